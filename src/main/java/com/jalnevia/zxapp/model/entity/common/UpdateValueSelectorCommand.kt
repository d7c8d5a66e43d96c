/*
 * Undoable command that edits a ValueSelector, which getFunc looks up from owner. It can change
 * the selector's selected index, the value of one ConstantValueProviderEntity in its provider
 * list, or both. Every optional field holds an (old, new) pair, and a null field is skipped.
 * execute writes the second elements and undo writes the first. Each can run inside
 * notifyInitiative blocks, and each then fires its callback.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateValueSelectorCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val getFunc: (BaseEntity) -> ValueSelector
) : BaseUpdateCommand<BaseEntity>(owner) {
    /**
     * Pair of (old, new) indexes. For example, with (0, 3) execute selects 3 and undo selects 0
     * again.
     */
    var selectedIndex: Pair<Int, Int>? = null
    /**
     * Required whenever value is non-null, because the !! below throws otherwise.
     */
    var index: Int? = null
    var value: Pair<Double, Double>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        if (selectedIndex != null) {
            val current = when (vt) {
                ValueType.Old -> selectedIndex!!.first
                ValueType.New -> selectedIndex!!.second
            }
            getFunc(owner).selectedIndex = current
        }
        if (value != null) {
            val current = when (vt) {
                ValueType.Old -> value!!.first
                ValueType.New -> value!!.second
            }
            val theEntity =
                getFunc(owner).listOfValueProvider[index!!] as ConstantValueProviderEntity
            if (isNotifyInitiative) {
                theEntity.notifyInitiative {
                    this.value = current
                }
            } else {
                theEntity.value = current
            }
        }


    }

    override fun execute() {
        // selector is used only to open the outer notifyInitiative block.
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        executeCallBack?.invoke()
    }

    override fun undo() {
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        } else {
            valueSetter(ValueType.Old)
        }
        // The callback runs once the old values are back in place.
        undoCallBack?.invoke()
    }
}
