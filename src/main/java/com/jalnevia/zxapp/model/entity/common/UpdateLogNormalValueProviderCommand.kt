/*
 * Changes the bounds, location and scale of a log-normal value provider, taken by index from the
 * owner's ValueSelector, and can reverse the change. Each property has its own optional old/new
 * pair, so one command can touch any subset of the four. execute applies the second value of each
 * pair and undo the first, optionally inside notifyInitiative, and then the matching callback
 * runs.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateLogNormalValueProviderCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc:(owner: BaseEntity) -> ValueSelector
): BaseUpdateCommand<BaseEntity>(owner){
    /**
     * A null pair leaves that property as it is, so min = 0.0 to 1.0 with the rest null makes
     * execute set only min to 1.0 and undo set it back to 0.0.
     */
    var min: Pair<Double, Double>? = null
    var max: Pair<Double, Double>? = null
    var location: Pair<Double, Double>? = null
    var scale: Pair<Double, Double>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    override fun valueSetter(vt: ValueType) {
        // The forced unwrap and cast throw if the slot is empty or holds another provider type.
        val entity = (getFunc(owner).listOfValueProvider[index]!! as LogNormalValueProviderEntity)
        if (isNotifyInitiative) {
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: LogNormalValueProviderEntity, vt: ValueType) {
        // Properties are written one at a time, in the order min, max, location, scale.
        min?.also {
            providerEntity.min = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        max?.also {
            providerEntity.max = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        location?.also {
            providerEntity.location = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        scale?.also {
            providerEntity.scale = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
    }

    override fun execute() {
        val selector = getFunc(owner)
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
        // Runs after the old values are written, even if every pair was null.
        undoCallBack?.invoke()
    }
}
