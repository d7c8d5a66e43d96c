/*
 * Applies a stored old/new pair to a constant value provider, found by index in the owner's
 * ValueSelector. execute writes the new value and undo restores the old one. Both resolve the
 * selector through getFunc, optionally wrap the change in notifyInitiative, and then fire the
 * matching callback.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateConstantValueProviderCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc:(owner: BaseEntity) -> ValueSelector
): BaseUpdateCommand<BaseEntity>(owner){

    /**
     * first is the value undo restores and second the value execute writes, so 1.0 to 2.5 sets 2.5
     * on execute and 1.0 on undo; while this is null, neither one changes the entity.
     */
    var value: Pair<Double, Double>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    override fun valueSetter(vt: ValueType) {
        // This throws if index is out of range, if the slot is null, or if the entry is not a
        // ConstantValueProviderEntity.
        val entity = (getFunc(owner).listOfValueProvider[index]!! as ConstantValueProviderEntity)
        if (isNotifyInitiative) {
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: ConstantValueProviderEntity, vt: ValueType) {
        value?.also {
            providerEntity.value = (
                when (vt) {
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }
            )
        }
    }

    override fun execute() {
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative { valueSetter(ValueType.New) }
        }else{
            valueSetter(ValueType.New)
        }
        // Runs even when value is null and nothing was written.
        executeCallBack?.invoke()
    }

    override fun undo() {
        val selector = getFunc(owner)
        if (isNotifyInitiative) {
            selector.notifyInitiative { valueSetter(ValueType.Old) }
        }else{
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
