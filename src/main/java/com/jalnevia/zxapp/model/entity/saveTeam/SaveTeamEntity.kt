/*
 * Holds a save team: a name, a description, a priority mode and an ordered list of people, each
 * kept as an observable property that reports changes. When saved, the people are stored by their
 * ids. On load, deserializer only keeps those ids, so restoreEntityById must run afterwards, once
 * the entity manager holds the people, to rebuild saveOrders.
 */
package com.jalnevia.zxapp.model.entity.saveTeam

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.utils.clearAndAddAll

class SaveTeamEntity(domain: Domain) : BaseEntity(domain) {
    var name: String by Observable(this, I18NUtil.currentSetting.defaultTeam)
    var desc by Observable(this, "")

    var saveOrders: MutableList<PeopleEntity> by Observable(
        this, ArrayList()
    )

    /**
     * Changes the list in place and then sends a single notice, because clear and addAll on the
     * list do not go through the property setter.
     */
    fun setSaveOrdersValue(doors: List<PeopleEntity>) {
        saveOrders.clear()
        saveOrders.addAll(doors)
        notify(::saveOrders, saveOrders)
    }

    var savePriorityType by Observable(
        this, SavePriorityType.Distance
    )

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = super.serializer(exporter)
        writer.write(
            "name", name
        )
        writer.write(
            "desc", desc
        )
        writer.write(
            "savePriorityType",
            savePriorityType.value
        )
        writer.writeList(
            "saveOrders",
            saveOrders.map {
                it.id.id
            },
        )
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        name = reader.read(
            "name", ""
        )
        desc = reader.read(
            "desc", desc
        )
        // The stored number is used as an index into the enum's values, which matches value
        // because Distance is 0 and Specify is 1. Any other stored number throws an index error.
        savePriorityType = SavePriorityType.values()[
                reader.read(
                    "savePriorityType", 0
                )
        ]
        saveOrdersId.clearAndAddAll(
            reader.readList<Long>(
                "saveOrders", -1L
            )
        )
    }

    // Entity ids read by deserializer, resolved into saveOrders in restoreEntityById
    private val saveOrdersId = ArrayList<Long>()
    /**
     * Any id for which the entity manager returns null is skipped, so saveOrders can end up
     * shorter than the saved id list. No change notice is sent here.
     */
    override fun restoreEntityById() {
        saveOrders.clear()
        for (stairId in saveOrdersId) {
            (domain.entityManager.getEntity(
                stairId
            ) as PeopleEntity?)?.let {
                saveOrders.add(it)
            }
        }
    }


    enum class SavePriorityType(val value: Int) {
        Distance(0),
        Specify(1);

        override fun toString(): String {
            return when (this) {
                Distance -> I18NUtil.currentSetting.distanceToAssistants
                Specify -> I18NUtil.currentSetting.specifyInTheListBelow
            }
        }
    }


    override fun clone(): BaseEntity {
        return SaveTeamEntity(
            domain
        ).also {
            it.name = name
            it.desc = desc
            // The clone gets its own list holding the same PeopleEntity objects, so the people are
            // shared, not copied.
            it.saveOrders.addAll(saveOrders)
            it.savePriorityType = savePriorityType
        }
    }

}
