/*
 * Keeps a normal provider's min, max, mean and standard deviation as Compose states refreshed per
 * property by onEntityUpdate, and uses showTip to flag whether the starting mean lies outside the
 * min–max range.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.NormalValueProviderEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class NormalValueAccessorState(
    mainWindowState: MainWindowState,
    entity: NormalValueProviderEntity,
    ownerState: ValueSelectorState,
    index: Int,
) : ValueProviderEntityBaseState(mainWindowState, entity, ownerState, index) {
    val min = mutableStateOf(entity.min)
    val max = mutableStateOf(entity.max)
    val mean = mutableStateOf(entity.mean)
    val stdDev = mutableStateOf(entity.stdDev)

    fun checkMean(
        curMin: Double, curMax: Double, curMean: Double
    ): Boolean {
        // Both bounds are inclusive: with min 0 and max 10, a mean of 10 passes and 10.5 fails.
        return curMin <= curMean && curMean <= curMax
    }

    /**
     * Declared after min, max and mean because its initializer reads them; it is set once here,
     * and the update handler below leaves it unchanged.
     */
    val showTip = mutableStateOf(!checkMean(min.value, max.value, mean.value))

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val owner = (message as EntityMessage<*>).owner as? NormalValueProviderEntity
        if (owner != null) {
            when (message.property.name) {
                "stdDev" -> {
                    stdDev.value = owner.stdDev
                }
                "max" -> {
                    max.value = owner.max
                }
                "min" -> {
                    min.value = owner.min
                }
                "mean" -> {
                    mean.value = owner.mean
                }
            }
        }
    }
}
