/*
 * Swaps the value list of a discrete value provider, picked by index from the owner's
 * ValueSelector, between a saved old list and a new one. execute and undo share one path through
 * valueSetter and cmdImp. They differ only in which half of the pair is applied and which callback
 * fires afterwards.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateDiscreteValueProviderCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc:(owner: BaseEntity) -> ValueSelector
): BaseUpdateCommand<BaseEntity>(owner){
    /**
     * first holds the list undo restores and second the list execute applies; while this is null,
     * execute and undo leave the entity unchanged but still fire their callbacks.
     */
    var values: Pair<List<Pair<Double, Double>>,List<Pair<Double, Double>>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        val entity = (getFunc(owner).listOfValueProvider[index]!! as DiscreteValueProviderEntity)
        if (isNotifyInitiative) {
            // With isNotifyInitiative set, this wrap nests inside the selector-level
            // notifyInitiative opened by execute or undo.
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: DiscreteValueProviderEntity, vt: ValueType) {
        values?.also {
            providerEntity.setValuesValue(
                when (vt) {
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }
            )
        }
    }

    override fun execute() {
        val selector = getFunc(owner)
        // getFunc is called here and again inside valueSetter, so it must return the selector
        // holding the same entry both times.
        if (isNotifyInitiative) {
            selector.notifyInitiative { valueSetter(ValueType.New) }
        }else{
            valueSetter(ValueType.New)
        }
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
