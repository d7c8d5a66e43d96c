/*
 * Composable that binds the shared state's bottomFloor to a ZXSelect over floorName, writing each
 * new selection straight back into that state.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
internal fun BottomFloorSelector(
    floorName: List<String>,
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    ZXSelect(
        floorName,
        state.bottomFloor.value,
        { state.bottomFloor.value = it },
        enableCreateRoom
    )
}
