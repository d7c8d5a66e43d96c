/*
 * Applies recorded old or new min and max bounds to a uniform value provider as an undoable
 * command. Undo writes the first value of each pair and execute writes the second. Both go through
 * valueSetter, which fetches the provider at index from the selector that getFunc returns for the
 * owner.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateUniformValueProviderCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc: (BaseEntity) -> ValueSelector,
) : BaseUpdateCommand<BaseEntity>(owner) {

    /**
     * For a min of (1.0, 3.0), execute sets 3.0 and undo sets 1.0; leaving max null keeps the
     * provider's max as it is.
     */
    var min: Pair<Double, Double>? = null
    var max: Pair<Double, Double>? = null


    override fun valueSetter(vt: ValueType) {
        // Throws if the entry at index is null or is not a UniformValueProviderEntity.
        val entity = getFunc(owner).listOfValueProvider[index]!! as UniformValueProviderEntity
        if (isNotifyInitiative) {
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: UniformValueProviderEntity, vt: ValueType) {
        min?.let {
            providerEntity.min = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.toDouble()
        }
        max?.let {
            providerEntity.max = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.toDouble()
        }
    }

    var executeCallBack: (() -> Unit)? = null
    override fun execute() {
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

    var undoCallBack: (() -> Unit)? = null
    override fun undo() {
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        } else {
            valueSetter(ValueType.Old)
        }
        // Runs only after the old values are written.
        undoCallBack?.invoke()
    }

}
