/*
 * Mirrors a VelocityCorrectionEntity's pairs and initial value as Compose state so an editor can
 * observe them, and refreshes that state when the entity reports a change. Each pair of doubles
 * becomes two separate MutableStates held in a snapshot list.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState

class VelocityCorrectionAccessorState(
    mainWindowState: MainWindowState,
    override val entity: VelocityCorrectionEntity,
    ownerState: ValueModiferSelectorState,
    index: Int
) : ValueModiferEntityBaseState(mainWindowState, entity, ownerState, index) {
    /**
     * Filled from entity.values once at construction; later entity changes reach it only through
     * onEntityUpdate.
     */
    val list: SnapshotStateList<Pair<MutableState<Double>, MutableState<Double>>> =
        entity.values.map { Pair(mutableStateOf(it.first), mutableStateOf(it.second)) }.toMutableStateList()
    val initValue = mutableStateOf(entity.initValue)
    /**
     * Starts at 0 and is not moved by this class, even when list is rebuilt.
     */
    val currentSelectedDiscreteRow = mutableStateOf(0)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, out Any?>) {
        (message as EntityMessage<*>).let {
            (it.owner as? VelocityCorrectionEntity)?.let {
                // Messages from other owner types are ignored; a "values" change rebuilds the
                // whole list with fresh states, and other property names change nothing.
                when (message.property.name) {
                    "values" -> {
                        println("pp")
                        list.clear()
                        list.addAll(it.values.map { Pair(mutableStateOf(it.first), mutableStateOf(it.second)) })
                    }
                    "initValue" -> {
                        initValue.value = it.initValue
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
