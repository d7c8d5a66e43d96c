/*
 * Undoable command that edits a ValueModiferSelector, which getFunc looks up from owner. It can
 * change the selector's selected index, the value of one ConstantValueProviderEntity in its
 * provider list, or both. Each optional field is an (old, new) pair: execute applies the second
 * element and undo applies the first, and then the matching callback runs. When isNotifyInitiative
 * is true, the selector change and the provider change each run inside their own notifyInitiative
 * block.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateValueModiferSelectorCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val getFunc: (BaseEntity) -> ValueModiferSelector
) : BaseUpdateCommand<BaseEntity>(owner) {
    /**
     * Pair of (old, new) indexes. For example, with (2, 5) execute selects 5 and undo restores 2.
     * When it is null, the selection is left alone.
     */
    var selectedIndex: Pair<Int, Int>? = null
    /**
     * Position in listOfValueProvider. It must be set whenever value is set, because the !! throws
     * if it is null.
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
            // getFunc is called at each use, so the selector is resolved from owner when the
            // command runs.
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
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        // The callback runs after the values have been written.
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
        // The callback runs after the old values have been restored.
        undoCallBack?.invoke()
    }
}
