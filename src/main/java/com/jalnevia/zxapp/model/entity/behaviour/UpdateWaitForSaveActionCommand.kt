/*
 * Holds optional old/new value pairs for a WaitForSaveActionEntity and writes one side of each
 * into the entity, so an edit can be executed and undone. Only pairs that are non-null are
 * applied; first is the old value, second the new. execute writes the new side and undo the old,
 * both wrapped in entity.notifyInitiative when isNotifyInitiative is true, and each then runs its
 * callback.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType.New
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType.Old
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity

class UpdateWaitForSaveActionCommand(actionEntity: WaitForSaveActionEntity, val isNotifyInitiative: Boolean) : BaseUpdateCommand<WaitForSaveActionEntity>(actionEntity) {

    var waitMode: Pair<WaitMode, WaitMode>? = null
    var saveTeamType: Pair<WaitForSaveActionEntity.SaveTeamType, WaitForSaveActionEntity.SaveTeamType>? = null
    /**
     * Save teams are kept as entity ids on both sides and resolved to entities only when a side is
     * applied.
     */
    var specifySaveTeams: Pair<List<Long>, List<Long>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    override fun valueSetter(vt: ValueType) {
        waitMode?.let {
            val value = when(vt) {
                Old -> it.first
                New -> it.second
            }
            entity.waitMode = value
        }
        saveTeamType?.let {
            val value = when(vt) {
                Old -> it.first
                New -> it.second
            }
            entity.saveTeamType = value
        }
        specifySaveTeams?.let {
            val value = when(vt) {
                Old -> it.first
                New -> it.second
            }
            entity.setSpecifySaveTeamsValue(value.map {
                // Each id is looked up in the domain's entity manager; a missing id throws at !!
                // and a non-SaveTeamEntity result throws at the cast, after waitMode and
                // saveTeamType were already written.
                entity.domain.entityManager.getEntity(it)!! as SaveTeamEntity
            })
        }
    }

    override fun execute() {
        if(isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(New)
            }
        } else {
            valueSetter(New)
        }
        // Runs after the new values are written, outside any notifyInitiative block.
        executeCallBack?.invoke()
    }

    override fun undo() {
        if(isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(Old)
            }
        } else {
            valueSetter(Old)
        }
        undoCallBack?.invoke()
    }
}
