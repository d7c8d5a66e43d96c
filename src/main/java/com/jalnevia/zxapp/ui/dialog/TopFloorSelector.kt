/*
 * Composable that binds the shared state's topFloor to a ZXSelect over floorName, passing
 * enableCreateRoom through unchanged.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
internal fun TopFloorSelector(
    floorName: List<String>,
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
    ZXSelect(
        floorName,
        state.topFloor.value,
        { state.topFloor.value = it },
        enableCreateRoom
    )
}
