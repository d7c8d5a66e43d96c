/*
 * Shows a modal window of 3D model choices for a vehicle shape and keeps the pending pick in local
 * state. Only OK turns that pick into an UpdateVehicleShapeCommand, which runs through the
 * domain's history manager. The grid cells get the shared selection state and update it, and the
 * window never touches the vehicle until OK.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.vehicleShape.UpdateVehicleShapeCommand
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.vehicle.VehicleShapeEntityState
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * The vehicle shape's 3D model picker: "隐藏" (none), "<形状>" (the fitted shape) and the vehicle
 * models the domain registers for instancing. OK writes the pick into the shape's model3D as one
 * undoable command; closing the window or OK clears the dialog state.
 */
@Composable
fun vehicleShapeModel3DDialog(state: VehicleShapeEntityState) {
    val items = listOf("隐藏", "<形状>", "HospitalBed", "WheelChair")
    // Keyed on state, so opening the dialog for another vehicle shape starts from that shape's
    // current model rather than the previous pick.
    val selected3DModel = remember(state) { mutableStateOf(state.model3D.value) }
    // Closing the window only clears the dialog state, so a pick made without pressing OK is
    // dropped.
    DialogWindow(
        onCloseRequest = { MainWindowState.vehicleShapeModel3DDialogState.value = null },
        state = rememberDialogState(position = WindowPosition(Alignment.Center), size = DpSize(500.dp, 420.dp)),
        title = LocalZhiXingStrings.current.threeDModel,
        icon = painterResource("icons/icon_title_green.png"),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Four fixed columns put the four choices in one row, and weight(1f) gives the grid
            // all the height left above the button row.
            LazyVerticalGrid(columns = GridCells.Fixed(4), modifier = Modifier.fillMaxWidth().weight(1f)) {
                items(items.size) { index ->
                    VehicleShapeItemContent(items, selected3DModel)(this, index)
                }
            }
            Row(modifier = Modifier.fillMaxWidth().padding(10.dp), horizontalArrangement = Arrangement.End) {
                ZXStandardButtonGreen(LocalZhiXingStrings.current.ok, {
                    UpdateVehicleShapeCommand(state.vehicle).apply {
                        // The old value comes from the vehicle itself and the new one from the
                        // local pick, so undo restores whatever model the vehicle had when OK was
                        // pressed.
                        model3D = Pair(state.vehicle.model3D, selected3DModel.value)
                    }.let { state.mainWindowState.domain.historyCommandManager.executeCommand(it) }
                    MainWindowState.vehicleShapeModel3DDialogState.value = null
                })
            }
        }
    }
}
