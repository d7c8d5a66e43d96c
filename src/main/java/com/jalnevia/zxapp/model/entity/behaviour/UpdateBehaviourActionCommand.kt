/*
 * Applies or reverts a rename of a behaviour action by writing one side of a stored old/new pair,
 * optionally inside notifyInitiative, then runs an optional callback.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import kotlin.Pair

class UpdateBehaviourActionCommand(
    actionEntity: BehaviourActionEntity,
    val isNotifyInitiative: Boolean = false
) : BaseUpdateCommand<BehaviourActionEntity>(actionEntity) {
    /**
     * Pair order is (old, new): with name = Pair("A", "B"), execute sets the name to "B" and undo
     * sets it back to "A"; null means no write.
     */
    var name: Pair<String, String>? = null

    override fun valueSetter(vt: ValueType) {
        name?.let {
            entity.name = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
    }

    var executeCallBack: (() -> Unit)? = null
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

    /**
     * Undo writes the old value first and only then invokes undoCallBack.
     */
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
