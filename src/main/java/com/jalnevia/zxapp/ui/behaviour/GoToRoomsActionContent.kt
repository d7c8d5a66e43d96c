/*
 * Lists every room in the state as a tick box and turns each tick into an
 * UpdateGoToRoomsActionCommand. The command's ids come from the entity's current rooms.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToRoomsActionCommand
import com.jalnevia.zxapp.model.entity.geometry.DoubleDoorBase
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * One tick box per room, ramp and stair; ticking one adds it to the action's rooms as an undoable
 * command.
 */
@Composable
fun goToRoomsActionContent(state: GoToRoomsActionState, mainWindowState: MainWindowState) {
    // Each room is widened to BaseEntity so that goToRoomName can choose the label by type. The
    // tick state comes from state.rooms.
    state.allRooms.map { it as BaseEntity }.forEach { room ->
        CheckboxColumnCell(goToRoomName(room), CheckboxColumnState(state.rooms.contains(room)) { checked ->
            val oldIds = state.entity.rooms.map { it.id.id }
            // Ticking appends the id, and unticking removes its first occurrence. The pair below
            // holds the list before and after the change.
            val newIds = if (checked) oldIds + room.id.id else oldIds - room.id.id
            mainWindowState.domain.historyCommandManager.executeCommand(
                UpdateGoToRoomsActionCommand(state.entity, true).apply {
                    rooms = Pair(oldIds, newIds)
                })
        })
    }
}

/**
 * Named entity types show their name, and any other BaseEntity falls back to its id.id as text.
 */
internal fun goToRoomName(room: BaseEntity): String = when (room) {
    is RoomEntity -> room.name
    is DoubleDoorBase -> room.name
    else -> room.id.id.toString()
}
