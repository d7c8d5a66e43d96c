/*
 * Undoable command that changes the VelocityCorrectionEntity stored at a fixed index in a
 * ValueModiferSelector's provider list. execute chooses the New (second) half of each pair and
 * undo chooses the Old (first) half. valueSetter then casts the provider and hands it to cmdImp.
 * With isNotifyInitiative set, the work is nested inside notifyInitiative on the selector and
 * again on the entity. Null pairs are skipped, and the callbacks run last.
 */
package com.jalnevia.zxapp.model.entity.common

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateVelocityCorrectionCommand(
    val owner: BaseEntity,
    val isNotifyInitiative: Boolean,
    val index: Int,
    val getFunc: (BaseEntity) -> ValueModiferSelector
) : BaseUpdateCommand<BaseEntity>(owner) {
    /**
     * Holds the old and new point lists, and the whole list is replaced at once. For example, with
     * ([(0,1)], [(0,1),(2,3)]) execute installs two points and undo goes back to one.
     */
    var values: Pair<List<Pair<Double,Double>>, List<Pair<Double, Double>>>? = null
    var initValue: Pair<Double, Double>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    override fun valueSetter(vt: ValueType) {
        // Throws if index is out of range or if the provider there is not a
        // VelocityCorrectionEntity.
        val theEntity = getFunc(owner).listOfValueProvider[index] as VelocityCorrectionEntity
        if (isNotifyInitiative) {
            theEntity.notifyInitiative {
                cmdImp(theEntity, vt)
            }
        } else {
            cmdImp(theEntity, vt)
        }
    }

    /**
     * Applies values before initValue, and each one only when its pair is non-null.
     */
    private fun cmdImp(providerEntity: VelocityCorrectionEntity, vt: ValueType) {
        if (values != null) {
            val current = when (vt) {
                ValueType.Old -> values!!.first
                ValueType.New -> values!!.second
            }
            providerEntity.setValuesValue(current)
        }
        if (initValue != null) {
            val current = when (vt) {
                ValueType.Old -> initValue!!.first
                ValueType.New -> initValue!!.second
            }
            providerEntity.setInitValueValue(current)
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
        // The callback runs after the entity has been reverted.
        undoCallBack?.invoke()
    }
}
