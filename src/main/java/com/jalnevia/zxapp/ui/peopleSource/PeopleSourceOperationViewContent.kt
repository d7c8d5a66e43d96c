/*
 * Builds the people-source operation panel: a radio cell picks the source type, a chooser view for
 * that type is shown below it, and a right-aligned create button acts on the chosen type. Type 0
 * hands creation to the listener with "create"; types 1 and 2 create a people source from the
 * selected door or room through the history command manager, then send "finish".
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen

@Composable
fun ColumnPanelScope.PeopleSourceOperationViewContent(state: PeopleSourceOperationState) {
    // Selecting this cell sets type 0 and reports the new value to the listener under the
    // "fromType" key.
    RadioColumnCell(
        localZhiXingStrings.current.fromRectangle,
        RadioColumnState(state.fromType.value == 0) {
            state.fromType.value = 0
            state.sendToListener("fromType", state.fromType.value)
        },
        width = 70.dp,
        content = {
            PeopleSourceRowContent(state)(this)
        }
    )

    // Any other type value shows no chooser, only the spacer and button below.
    when (state.fromType.value) {
        0 -> {
            Spacer()
            cubeEntityOperationView(state)
        }

        1 -> {
            Spacer()
            doorChooseView(state)
        }

        2 -> {
            Spacer()
            roomChooseView(state)
        }
    }

    Spacer()
    // The lambda reads fromType when clicked, so it acts on whichever type is selected at that
    // moment.
    val onCreateClick = {
        if (state.fromType.value == 0) {
            state.sendToListener("create", 0)
        }
        if (state.fromType.value == 1) {
            // Implicit doors are filtered out, so selectedDoorIdx is a position in this filtered
            // list, not in listOfDoorEntity.
            val doorList = state.mainWindowState.domain.doorManager.listOfDoorEntity.filter { !it.isImplicitDoor }
            if (doorList.isNotEmpty()) {
                state.mainWindowState.domain.run {
                    historyCommandManager.executeCommand(
                        peopleSourceManager.createDoorPeopleSource(
                            doorList[state.selectedDoorIdx.value]
                        )
                    )
                }
            }
            // "finish" is sent even when the list was empty and no source was created.
            state.sendToListener("finish", 0)
        }
        if (state.fromType.value == 2) {
            // Same filter as RoomChooseContent, so the index chosen there names the same room
            // here; with rooms [L, A, B] where L is a LevelEntity, index 1 means B.
            val roomList = state.mainWindowState.domain.roomManager.listOfRoomEntity.filter { it !is LevelEntity }
            if (roomList.isNotEmpty()) {
                state.mainWindowState.domain.run {
                    historyCommandManager.executeCommand(
                        peopleSourceManager.createRoomPeopleSource(
                            roomList[state.selectedRoomIdx.value]
                        )
                    )
                }
            }
            state.sendToListener("finish", 0)
        }
    }
    Spacer(Modifier.height(20.dp))
    Box(modifier = Modifier.fillMaxSize().padding(end = 5.dp), contentAlignment = Alignment.CenterEnd) {
        ZXStandardButtonGreen(localZhiXingStrings.current.create, onCreateClick, true)
    }
}
