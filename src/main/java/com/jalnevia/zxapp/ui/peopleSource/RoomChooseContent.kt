/*
 * Shows a 200 dp dropdown of room names, skipping LevelEntity rooms; picking one stores its
 * position in selectedRoomIdx.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
internal fun RowScope.RoomChooseContent(state: PeopleSourceOperationState) {
    // The stored index points into this filtered list, which the create button filters the same
    // way to look up the room.
    val roomList = state.mainWindowState.domain.roomManager.listOfRoomEntity.filter {
        it !is LevelEntity
    }.map { it.name }

    ZXSelect(
        roomList,
        state.selectedRoomIdx.value,
        onSelect = { state.selectedRoomIdx.value = it },
        modifier = Modifier.width(200.dp)
    )
}
