/*
 * Applies or reverts a change to an abandon-people-targets action's target type by writing one
 * side of a stored old/new pair, optionally inside notifyInitiative. An optional callback runs
 * after each apply or revert.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import kotlin.Pair

class UpdateAbandonPeopleTargetActionCommand(
    actionEntity: AbandonPeopleTargetsActionEntity,
    val isNotifyInitiative: Boolean
) : BaseUpdateCommand<AbandonPeopleTargetsActionEntity>(actionEntity) {
    /**
     * First is the value undo restores and second the value execute sets; while null, execute and
     * undo change nothing but still run their callbacks.
     */
    var targetType: Pair<AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType, AbandonPeopleTargetsActionEntity.AbandonPeopleTargetsType>? =
        null

    override fun valueSetter(vt: ValueType) {
        targetType?.let { value ->
            entity.targetType = when (vt) {
                ValueType.Old -> value.first
                ValueType.New -> value.second
            }
        }
    }

    var executeCallBack: (() -> Unit)? = null

    /**
     * The callback runs only after the new value is written, in either branch.
     */
    override fun execute() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        executeCallBack?.invoke()
    }

    var undoCallBack: (() -> Unit)? = null

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        } else {
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
