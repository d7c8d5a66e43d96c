/*
 * Holds Compose-observable float copies of a change-profile action entity's weights: one for the
 * no-change rate and one per people profile. Both are seeded from the entity at construction and
 * refreshed when the main window reports an update to it. After each such refresh the percentage
 * sum in total is recomputed.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class ChangeProfileActionState(mainWindowState: MainWindowState, override val entity: ChangeProfileActionEntity) :
    EntityState(mainWindowState, entity) {
    val notChangeRate: MutableState<Float> = mutableStateOf(entity.notChangeRate.toFloat())
    val rates: SnapshotStateMap<PeopleProfileEntity, MutableState<Float>> = mutableStateMapOf()
    init {
        entity.profiles.forEach { (profile, weight) ->
            rates[profile] = mutableStateOf(weight.toFloat())
        }
    }
    /**
     * Computed at construction and again after every entity update.
     */
    val total = mutableStateOf(calcTotal())
    /**
     * Scales each rate by 100 and sums them, so notChangeRate 0.2 with profile rates 0.3 and 0.5
     * gives 100.0; the current state values are read, so unsaved UI edits count.
     */
    fun calcTotal(): Double {
        var total = 0.0
        total += notChangeRate.value * 100
        rates.forEach { (_, rate) ->
            total += rate.value * 100
        }
        return total
    }
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        // Updates whose owner is not a ChangeProfileActionEntity return here and leave total
        // unchanged.
        val entity = (message as EntityMessage<*>).owner as? ChangeProfileActionEntity ?: return
        when (message.property.name) {
            "notChangeRate" -> {
                notChangeRate.value = entity.notChangeRate.toFloat()
                println("notChangeV=$notChangeRate")
            }
            "profiles" -> {
                // Clearing first drops profiles removed from the entity, and every rate gets a
                // fresh MutableState.
                rates.clear()
                entity.profiles.forEach { (profile, weight) ->
                    rates[profile] = mutableStateOf(weight.toFloat())
                }
            }
        }
        total.value = calcTotal()
    }
}
