/*
 * Holds Compose-observable copies of a refuge-room action entity's type and chosen rooms, stairs
 * and ramps, plus the refuge rooms, stairs and ramps offered as choices. The view registers this
 * object as a listener while it is shown. onEntityUpdate then copies the changed property of an
 * updated entity into the matching copy here, so composables that read it recompose.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToRefugeRoomsActionState(mainWindowState: MainWindowState, override val entity: GoToRefugeRoomsActionEntity)
    : EntityState(mainWindowState, entity) {

    val goToRefugeRoomsType: MutableState<GoToRefugeRoomsType> = mutableStateOf(entity.goToRefugeRoomsType)
    val specifyRooms = entity.specifyRooms.toMutableStateList()
    val specifyStairs = entity.specifyStairs.toMutableStateList()
    val specifyRamps = entity.specifyRamps.toMutableStateList()

    /**
     * Filtered to isRefuge entries once at construction. onEntityUpdate never touches these three
     * lists, so later domain changes do not show up here.
     */
    val allRefugeRooms = mutableStateListOf<RoomEntity>().apply {
        addAll(mainWindowState.domain.roomManager.allRoomEntity.filter { it.isRefuge } )
    }
    val allStairs = mutableStateListOf<StairEntity>().apply {
        addAll(mainWindowState.domain.stairManager.allStairEntity.filter { it.isRefuge } )
    }
    val allRamps = mutableStateListOf<RampEntity>().apply {
        addAll(mainWindowState.domain.rampManager.allRampEntity.filter { it.isRefuge } )
    }

    /**
     * Assumes every message is an EntityMessage; any other type throws ClassCastException.
     * Messages whose owner is not a GoToRefugeRoomsActionEntity are ignored.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>): Unit = with(message as EntityMessage<*>) {
        (owner as? GoToRefugeRoomsActionEntity)?.run {
            // Dispatches on the changed property's name. For example, a change to specifyRamps
            // refills only specifyRamps, and unknown names do nothing.
            when(message.property.name) {
                GoToRefugeRoomsActionEntity::specifyStairs.name -> {
                    // Inside run the entity is the innermost receiver, so bare specifyStairs reads
                    // the entity's list while the label selects this state's copy. Clearing first
                    // replaces the contents instead of appending.
                    this@GoToRefugeRoomsActionState.specifyStairs.clear()
                    this@GoToRefugeRoomsActionState.specifyStairs.addAll(specifyStairs)
                }
                GoToRefugeRoomsActionEntity::specifyRamps.name -> {
                    this@GoToRefugeRoomsActionState.specifyRamps.clear()
                    this@GoToRefugeRoomsActionState.specifyRamps.addAll(specifyRamps)
                }
                GoToRefugeRoomsActionEntity::specifyRooms.name -> {
                    this@GoToRefugeRoomsActionState.specifyRooms.clear()
                    this@GoToRefugeRoomsActionState.specifyRooms.addAll(specifyRooms)
                }
                GoToRefugeRoomsActionEntity::goToRefugeRoomsType.name -> {
                    // A plain MutableState, so setting value is enough to notify readers.
                    this@GoToRefugeRoomsActionState.goToRefugeRoomsType.value = goToRefugeRoomsType
                }
                else -> Unit
            }
        }
    }
}
