/*
 * An action that waits for assistance. It holds a wait mode and a choice between any save team or
 * a given list of SaveTeamEntity. Teams are saved as ids. The deserializer only collects these ids
 * into saveTeamIds, and restoreEntityById later turns them back into entities through the domain's
 * entity manager. So restoreEntityById must run after the deserializer, and only once the
 * referenced teams can be looked up.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.utils.clearAndAddAll

class WaitForSaveActionEntity(domain: Domain, behaviour: BehaviourEntity) :
    BehaviourActionEntity(domain, behaviour) {
    override var name by Observable(I18NUtil.currentSetting.waitForAssistance)

    var waitMode by Observable(WaitMode.AvoidOthers)

    var saveTeamType by Observable(
        WaitForSaveActionEntity.SaveTeamType.Any
    )
    var specifySaveTeams by Observable(mutableListOf<SaveTeamEntity>())

    /**
     * Fills the existing list in place instead of assigning a new one, so the change is announced
     * with an explicit notify call.
     */
    fun setSpecifySaveTeamsValue(doors: List<SaveTeamEntity>){
        specifySaveTeams.clear()
        specifySaveTeams.addAll(doors)
        notify(this::specifySaveTeams, specifySaveTeams)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("waitMode",waitMode.value)
            write("saveTeamType",saveTeamType.value)
            writeList("specifySaveTeams",specifySaveTeams.map{it.id.id})
        }
    }

    // Ids read on deserialization, resolved to entities in restoreEntityById
    private val saveTeamIds = mutableListOf<Long>()

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        this.waitMode = WaitMode.values()[reader.read("waitMode", 0).toInt()]
        this.saveTeamType = WaitForSaveActionEntity.SaveTeamType.values()[reader.read("saveTeamType",0).toInt()]
        // Entries default to -1L. They stay ids until restoreEntityById runs.
        saveTeamIds.clearAndAddAll(reader.readList("specifySaveTeams", -1L))
    }

    override fun restoreEntityById() {
        specifySaveTeams.clear()
        // Ids whose lookup gives null are skipped, so a team that cannot be found is dropped from
        // the list.
        saveTeamIds.forEach {
            (domain.entityManager.getEntity(it) as SaveTeamEntity?)?.let { it ->
                specifySaveTeams.add(it)
            }
        }
    }

    override fun clone(): BaseEntity {
        return WaitForSaveActionEntity(domain, behaviour).also {
            cloneBaseFieldsFromOther(it, this)
            it.waitMode = waitMode
            it.saveTeamType = saveTeamType
            // The copy holds the same team entities, not copies of them, and its saveTeamIds stay
            // empty.
            it.specifySaveTeams.addAll(specifySaveTeams)
        }
    }

    enum class SaveTeamType(val value:Int){
        Any(0),
        Specify(1),
    }
}
