/*
 * Action that assigns a save team to assist occupants. The team is first a new SaveTeamEntity,
 * then replaced by the first listed team if there is one. Saving writes the team's id; loading
 * stores the id until restoreEntityById resolves it.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.BaseEntity.Observable
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity

class SavePeopleActionEntity(
    domain: Domain,
    behaviour: BehaviourEntity,
) : BehaviourActionEntity(domain, behaviour) {
    override var name: String by Observable(I18NUtil.currentSetting.assistOccupants)

    /**
     * A new SaveTeamEntity is built for each instance and kept only when the manager lists no
     * teams.
     */
    var team: SaveTeamEntity by Observable(SaveTeamEntity(domain))
    /**
     * Team id held between deserializer and restoreEntityById; -1 when absent.
     */
    private var teamId: Long = -1L

    init {
        // Default to the first available save team, if any
        domain.saveTeamManager.listOfSaveTeamEntity.firstOrNull()?.let { entity ->
            team = entity
        }
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        return super.serializer(exporter).apply {
            write("team", team.id.id)
        }
    }

    override fun deserializer(reader: ElementReader) {
        super.deserializer(reader)
        teamId = (reader.read("team", -1L) as Number).toLong()
    }

    /**
     * An id that does not resolve keeps the team chosen at construction.
     */
    override fun restoreEntityById() {
        (domain.entityManager.getEntity(teamId) as SaveTeamEntity?)?.let { entity ->
            team = entity
        }
    }

    override fun clone(): BaseEntity {
        return SavePeopleActionEntity(domain, behaviour).apply {
            cloneBaseFieldsFromOther(this, this@SavePeopleActionEntity)
            // The clone shares the same team object.
            team = this@SavePeopleActionEntity.team
        }
    }
}
