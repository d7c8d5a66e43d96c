/*
 * Builds a row-scoped composable that edits the start door width in metres, writing each change
 * straight into the ramp state without notifying any listener.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun RampOperationViewOneStartDoorWidthInput(state: RampOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            value = state.startDoorWidth.value,
            onValueChange = { state.startDoorWidth.value = it },
            unit = "m",
        )
}
