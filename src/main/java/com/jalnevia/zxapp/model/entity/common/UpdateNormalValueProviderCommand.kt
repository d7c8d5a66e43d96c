/*
 * Applies recorded old or new min, max, mean and stdDev values to a normal value provider as an
 * undoable command. Execute and undo differ only in the ValueType they pass to valueSetter. That
 * method fetches the provider at index from the selector that getFunc returns for the owner, then
 * copies the matching half of each pair that is set.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateNormalValueProviderCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc: (BaseEntity) -> ValueSelector,
) : BaseUpdateCommand<BaseEntity>(owner) {

    /**
     * Pairs are (old, new): a min of (0.0, 5.0) writes 5.0 on execute and 0.0 on undo, and a null
     * pair is skipped.
     */
    var min: Pair<Double, Double>? = null
    var max: Pair<Double, Double>? = null
    var mean: Pair<Double, Double>? = null
    var stdDev: Pair<Double, Double>? = null


    override fun valueSetter(vt: ValueType) {
        // Throws if the entry at index is null or is not a NormalValueProviderEntity.
        val entity = getFunc(owner).listOfValueProvider[index]!! as NormalValueProviderEntity
        if (isNotifyInitiative) {
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: NormalValueProviderEntity, vt: ValueType) {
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
        mean?.let {
            providerEntity.mean = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.toDouble()
        }
        stdDev?.let {
            providerEntity.stdDev = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.toDouble()
        }
    }

    var executeCallBack: (() -> Unit)? = null
    override fun execute() {
        val selector = getFunc(owner)
        // With notification on, the selector is wrapped here and the provider is wrapped again
        // inside valueSetter.
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        // Runs after the write and any notify block have returned.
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
        undoCallBack?.invoke()
    }

}
