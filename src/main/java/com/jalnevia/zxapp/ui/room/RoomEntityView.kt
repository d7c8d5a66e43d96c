/*
 * Shows the property panels for a room entity in Compose, together with the name and color editors
 * that those panels use. roomEntityView registers the state as a listener on the main window state
 * while it is shown, then stacks collapsible panels. A level entity gets only the room panel. Name
 * and color edits are not written to the entity directly: each builds an UpdateRoomCommand holding
 * an old/new pair and runs it through the history command manager.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.room.UpdateRoomCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun roomEntityView(state: RoomEntityState) {
    // Keyed on state, so a new state object registers itself again; disposal unregisters it.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        RoomEntityDisposableEffect(state)
    }
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CollapsiblePanel(localZhiXingStrings.current.room) {
            // RoomEntityViewContent(state) returns a function, which is then called with the
            // panel's own scope as its argument.
            RoomEntityViewContent(state)(this)
        }
        if (state.roomEntity !is LevelEntity) {
            CollapsiblePanel(localZhiXingStrings.current.addOccupantToRoom, false) {
                RoomEntityPanelContent(state)
            }
        }
        // The elevator panel needs two conditions: the entity is not a level, and checkUI returns
        // false for DISABLE_ELEVATOR.
        if (state.roomEntity !is LevelEntity && !state.mainWindowState.domain.productTypeManager.checkUI(
                ZxCheckPoint.DISABLE_ELEVATOR
            )
        ) {
            CollapsiblePanel(localZhiXingStrings.current.createElevator, false) {
                RoomEntityCreateButtonContent(state)
            }
        }

    }
}

@Composable
fun RowScope.RoomEntityNameLabel(state: RoomEntityState) {
    // The value-change callback is empty, so typing alone changes nothing here. Only onChanged
    // records a rename, passing both the old and the new name into the command.
    ZXTextInput(state.name.value, {}, onChanged = { oldName, newName ->
        val updateRoomCommand = UpdateRoomCommand(state.roomEntity)
        updateRoomCommand.name = Pair(oldName, newName)
        state.mainWindowState.domain.historyCommandManager.executeCommand(
            updateRoomCommand
        )
    })
}

@Composable
fun RowScope.RoomEntityColorLabel(state: RoomEntityState) {
    val roundShape = RoundedCornerShape(6.dp)
    Box(
        modifier = Modifier.background(state.color.value, roundShape)
            .clip(roundShape)
            .height(20.dp).width(50.dp)
            .border(1.dp, Color(171, 173, 179))
            .clickable {
                // The picker starts from the displayed color, state.color.value.
                state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(state.color.value) {
                    val updateRoomCommand = UpdateRoomCommand(state.roomEntity)
                    // The old half of the pair is read from the entity's stored color, not from
                    // the color the picker was opened with.
                    updateRoomCommand.color = Pair(state.roomEntity.color, it)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(
                        updateRoomCommand
                    )
                }
            })
}
