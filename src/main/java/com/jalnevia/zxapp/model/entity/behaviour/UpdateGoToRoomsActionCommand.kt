/*
 * Swaps a go-to-rooms action's room list between old and new as an undoable command. Execute
 * applies the new ids and undo the old ones, either directly or inside notifyInitiative, and then
 * the matching callback runs if it is set. With rooms left null, both calls leave the list
 * unchanged but still run the callbacks.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateGoToRoomsActionCommand(
    actionEntity: GoToRoomsActionEntity,
    val isNotifyInitiative: Boolean = false,

    ) : BaseUpdateCommand<GoToRoomsActionEntity>(actionEntity) {
    // Old room ids to new room ids
    var rooms: Pair<List<Long>, List<Long>>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        rooms?.let { r ->
            entity.setRoomsValue((when (vt) {
                ValueType.Old -> r.first
                ValueType.New -> r.second
            }).map { entity.domain.entityManager.getEntity(it)!! })
        }

    }

    override fun execute() {
        if (isNotifyInitiative)
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        else valueSetter(ValueType.New)
        executeCallBack?.invoke()

    }

    override fun undo() {
        if (isNotifyInitiative)
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        else valueSetter(ValueType.Old)
        undoCallBack?.invoke()
    }
}
