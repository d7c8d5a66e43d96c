/*
 * Holds optional old/new value pairs for a WaitUntilActionEntity and writes one side into it to
 * execute or undo an edit. valueSetter applies each non-null pair, taking first for Old and second
 * for New. execute uses New and undo uses Old, wrapped in entity.notifyInitiative when
 * isNotifyInitiative is true, then fires the matching callback.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType.New
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType.Old
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateWaitUntilActionCommand(actionEntity: WaitUntilActionEntity, val isNotifyInitiative: Boolean) : BaseUpdateCommand<WaitUntilActionEntity>(actionEntity) {

    var waitMode: Pair<WaitMode, WaitMode>? = null
    var waitUntilMode: Pair<WaitUntilActionEntity.WaitUntilMode, WaitUntilActionEntity.WaitUntilMode>? = null
    /**
     * Each side holds a whole list, so undo restores the full previous list rather than single
     * items.
     */
    var waitScheduledTime: Pair<List<Double>, List<Double>>? = null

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
        waitUntilMode?.let {
            val value = when(vt) {
                Old -> it.first
                New -> it.second
            }
            entity.waitUntilMode = value
        }
        waitScheduledTime?.let {
            val value = when(vt) {
                Old -> it.first
                New -> it.second
            }
            // The list goes through setWaitScheduledTimeValue rather than a property assignment
            // like the other two fields.
            entity.setWaitScheduledTimeValue(value)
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
        // Runs after the old values are restored, outside any notifyInitiative block.
        undoCallBack?.invoke()
    }
}
