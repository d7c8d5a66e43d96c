/*
 * Sets a wait action's waitMode to the new mode on execute and back to the old one on undo.
 * Without a waitMode pair, both calls leave the mode unchanged. The notifyInitiative wrapper is
 * used only when isNotifyInitiative is true, and the matching callback, if set, runs last.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateWaitActionCommand(
    actionEntity: WaitActionEntity,
    val isNotifyInitiative: Boolean,

    ) : BaseUpdateCommand<WaitActionEntity>(actionEntity) {
    // Old wait mode to new wait mode
    var waitMode: Pair<WaitMode, WaitMode>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        waitMode?.let { wmp ->
            entity.waitMode = when (vt) {
                ValueType.Old -> wmp.first
                ValueType.New -> wmp.second
            }
        }
    }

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

    override fun undo() {
        if (isNotifyInitiative)
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        else {
            valueSetter(ValueType.Old)
        }
        // Runs after the mode is restored, so the callback sees the old value.
        undoCallBack?.invoke()
    }
}
