/*
 * Models a behaviour action for going to an elevator, aimed at either any elevator or only a
 * chosen list. Chosen elevators are saved as ids. deserializer keeps them in readIds, and
 * restoreEntityById turns them back into objects, so it must run after loading.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity

class GoToElevatorActionEntity(domain: Domain, behaviour: BehaviourEntity) : BehaviourActionEntity(domain, behaviour) {
    override var name: String by Observable(I18NUtil.getCurrentSetting().goToElevator)

    var targetFloorIndex: MutableState<Int> = mutableStateOf(0)

    var goToElevatorType: GoToElevatorType by Observable(GoToElevatorType.Any)

    var specifyElevators: MutableList<ElevatorEntity> by Observable(mutableListOf())

    /**
     * Changes the list in place, so the observed property keeps the same reference and the change
     * is announced by hand.
     */
    fun setSpecifyElevatorsValue(elevators: List<ElevatorEntity>) {
        specifyElevators.clear()
        specifyElevators.addAll(elevators)
        notify(::specifyElevators, specifyElevators)
    }

    /**
     * Ids waiting to be resolved. If nothing has been loaded, this stays empty and a restore
     * leaves the list empty.
     */
    private var readIds: List<Long> = listOf()

    /**
     * Clearing first keeps a repeated call from adding elevators twice. Ids that getEntity returns
     * null for are dropped.
     */
    override fun restoreEntityById() {
        specifyElevators.clear()
        for (id in readIds) {
            val e = domain.entityManager.getEntity((id)) as ElevatorEntity?
            if (e != null) {
                specifyElevators.add(e)
            }
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).also {
            it.write("goToElevatorType", goToElevatorType.value)
            it.writeList("specifyElevators", specifyElevators.map { elevator -> return@map elevator.id.id })
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        // The stored number is used as an index into values(). This works because each value
        // equals its ordinal, so a stored 1 gives Specify.
        goToElevatorType = GoToElevatorType.values()[reader.read("goToElevatorType", 0)]
        readIds = reader.readList<Long>("specifyElevators", -1)
    }

    enum class GoToElevatorType(val value: Int) {
        Any(0),
        Specify(1),
    }

    override fun clone(): BaseEntity {
        return GoToElevatorActionEntity(domain, behaviour).also {
            cloneBaseFieldsFromOther(it, this)

            it.goToElevatorType = this.goToElevatorType
            // The clone gets a new list holding the same elevator objects, not copies.
            it.specifyElevators.addAll(this.specifyElevators)
        }
    }
}
