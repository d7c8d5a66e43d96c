/*
 * Mirrors a go-to-rooms action entity's room list in a Compose snapshot list and offers rooms,
 * ramps and stairs together as choices. onEntityUpdate refreshes the mirror when that entity's
 * rooms property changes.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToRoomsActionState(mainWindowState: MainWindowState, override val entity: GoToRoomsActionEntity)
    : EntityState(mainWindowState, entity) {

    val rooms = entity.rooms.toMutableStateList()

    /**
     * Concatenated as rooms, then ramps, then stairs, and copied once at construction.
     */
    val allRooms = (mainWindowState.domain.roomManager.allRoomEntity +
            mainWindowState.domain.rampManager.allRampEntity +
            mainWindowState.domain.stairManager.allStairEntity).toMutableStateList()

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>): Unit = with(message as EntityMessage<*>) {
        (owner as? GoToRoomsActionEntity)?.run {
            // Applies only messages whose owner equals this state's entity, as judged by the
            // entity's equals.
            if (this == this@GoToRoomsActionState.entity) {
                when(message.property.name) {
                    GoToRoomsActionEntity::rooms.name -> {
                        // Clear then addAll replaces the whole list; bare rooms here is the
                        // entity's list.
                        this@GoToRoomsActionState.rooms.clear()
                        this@GoToRoomsActionState.rooms.addAll(rooms)
                    }
                    else -> Unit
                }
            }
        }
    }
}
