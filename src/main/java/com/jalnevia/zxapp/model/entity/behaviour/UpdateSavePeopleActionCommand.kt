/*
 * Switches a save-people action's team between two stored team ids as an undoable command, with
 * execute applying the new id and undo the old one. The write happens inside notifyInitiative only
 * when isNotifyInitiative is true, and that flag has no default here. The matching callback, if
 * set, follows the write.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity

class UpdateSavePeopleActionCommand(
    actionEntity: SavePeopleActionEntity,
    val isNotifyInitiative: Boolean
) : BaseUpdateCommand<SavePeopleActionEntity>(actionEntity) {
    // Old team id to new team id
    var team: Pair<Long, Long>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        team?.let { t ->
            entity.team = (when (vt) {
                ValueType.Old -> t.first
                ValueType.New -> t.second
            }).let { entity.domain.entityManager.getEntity(it)!! as SaveTeamEntity }

        }
    }

    override fun execute() {
        if (isNotifyInitiative)
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        else {
            valueSetter(ValueType.New)
        }
        executeCallBack?.invoke()

    }

    override fun undo() {
        if (isNotifyInitiative)
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        else {
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
