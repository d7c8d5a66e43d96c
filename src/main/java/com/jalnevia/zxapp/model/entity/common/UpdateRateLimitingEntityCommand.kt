/*
 * Switches a rate limiting entity between recorded old and new values lists and init values as an
 * undoable command. Execute passes New and undo passes Old to valueSetter. That method finds the
 * entity at index in the selector that getFunc returns for the owner and calls its setters with
 * the matching halves.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateRateLimitingEntityCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc: (BaseEntity) -> ValueModiferSelector,
) : BaseUpdateCommand<BaseEntity>(owner) {

    /**
     * Undo restores the first list and execute applies the second; a null pair leaves the values
     * untouched, as does a null initValue.
     */
    var values: Pair<List<Pair<Double,Double>>,List<Pair<Double,Double>>>? = null
    var initValue : Pair<Double,Double>? = null

    override fun valueSetter(vt: ValueType) {
        // Throws if the entry at index is null or is not a RateLimitingEntity.
        val entity = getFunc(owner).listOfValueProvider[index]!! as RateLimitingEntity
        if (isNotifyInitiative) {
            entity.notifyInitiative { cmdImp(entity, vt) }
        } else {
            cmdImp(entity, vt)
        }
    }

    private fun cmdImp(providerEntity: RateLimitingEntity, vt: ValueType) {
        values?.let {
            providerEntity.setValuesValue(when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            })
        }
        initValue?.let {
            providerEntity.setInitValueValue(when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }.toDouble())
        }
    }

    var executeCallBack: (() -> Unit)? = null
    override fun execute() {
        val selector = getFunc(owner)
        // When notification is on it wraps twice: the selector here, and the entity inside
        // valueSetter.
        if (isNotifyInitiative) {
            selector.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        // Runs only after the new values are written.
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
