/*
 * Composes the elevator entity's side panels and the two floor editors they use.
 * elevatorEntityView registers the state as a listener on the main window while it is shown and
 * stacks three collapsible panels. floorPropertyView and floorSortedView take plain data and
 * callbacks. Both wrap their rows in key(needUpdate), so flipping that flag rebuilds the rows
 * after the entity changed in place.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.elevator.FloorData
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Entry point for the elevator's property view; apart from the listener effect, it renders only
 * the three panels.
 */
@Composable
fun elevatorEntityView(state: ElevatorEntityState) {
    // Keyed on state, so registration happens when the view enters or the state changes. The
    // returned object is the effect's dispose step for that state.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        ElevatorEntityListenerDisposable(state)
    }
    CollapsiblePanel(localZhiXingStrings.current.elevator) { ElevatorEntityPropertiesContent(state).invoke(this) }
    CollapsiblePanel(localZhiXingStrings.current.floor) { ElevatorEntityFloorContent(state)(this) }
    CollapsiblePanel(localZhiXingStrings.current.floorPriority) { ElevatorEntityFloorPriorityContent(state).invoke(this) }
}

/**
 * Per floor: its delay and its door open+close time. An edit hands the floor and its new data to
 * onChange; needUpdate flips when the entity's map changed in place.
 */
@Composable
fun floorPropertyView(
    floorData: Map<FloorEntity, FloorData>,
    needUpdate: Boolean,
    onChange: (FloorEntity, FloorData) -> Unit
) {
    // A change of needUpdate makes Compose drop and recreate everything inside, so the inputs
    // re-read their values even when the map object is the same.
    key(needUpdate) {
        floorData.forEach { (floor, data) ->
            TitleColumnCell(floor.name)
            TitleColumnCell(localZhiXingStrings.current.delay) {
                // Negative delays are rejected and zero passes. The copy keeps the floor's other
                // field, so editing one value never resets the other.
                ZXFloatInput(
                    value = data.delay,
                    unit = "s",
                    validator = { it >= 0f },
                    onChanged = { _, new -> onChange(floor, data.copy(delay = new)) }
                )
            }
            TitleColumnCell(localZhiXingStrings.current.openCloseTime) {
                ZXFloatInput(
                    value = data.openCloseTime,
                    unit = "s",
                    validator = { it >= 0f },
                    onChanged = { _, new -> onChange(floor, data.copy(openCloseTime = new)) }
                )
            }
        }
    }
}

/**
 * The floors in priority order; the selected one moves up or down by swapping it with its
 * neighbour (onMove(src, target)), and onReset restores the default order.
 */
@Composable
fun floorSortedView(
    priority: List<FloorEntity>?,
    needUpdate: Boolean,
    onMove: (Int, Int) -> Unit,
    onReset: () -> Unit
) {
    val floors = priority ?: emptyList()
    // -1 means nothing is selected. It is not keyed on the list, so the index stays where it is
    // when the order changes from outside.
    val selected = remember { mutableStateOf(-1) }
    key(needUpdate) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 5.dp)) {
            floors.forEachIndexed { index, floor ->
                Row(
                    Modifier.fillMaxWidth().height(24.dp)
                        .background(if (index == selected.value) Color(217, 236, 255) else Color.Transparent)
                        .clickable { selected.value = index },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("${index + 1}. ${floor.name}", fontSize = 12.sp)
                }
            }
        }
    }
    Row(
        Modifier.fillMaxWidth().padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.End)
    ) {
        // Read once per composition, and the button lambdas capture this value. With three floors,
        // index 0 enables only move down, index 2 enables only move up, and -1 disables both.
        val index = selected.value
        ZXStandardButtonWhite(localZhiXingStrings.current.moveUp, {
            onMove(index, index - 1)
            // The selection follows the moved floor, so repeated clicks keep moving the same
            // floor.
            selected.value = index - 1
        }, index in 1 until floors.size)
        ZXStandardButtonWhite(localZhiXingStrings.current.moveDown, {
            onMove(index, index + 1)
            selected.value = index + 1
        }, index in 0 until floors.size - 1)
        // Reset leaves the selection index as it was.
        ZXStandardButtonWhite(localZhiXingStrings.current.reset, onReset)
    }
}
