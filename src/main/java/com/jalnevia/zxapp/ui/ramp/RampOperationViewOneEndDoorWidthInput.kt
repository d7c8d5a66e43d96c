/*
 * Builds a row-scoped composable that edits the end door width in metres, writing each change
 * straight into the ramp state without notifying any listener.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

fun RampOperationViewOneEndDoorWidthInput(state: RampOperationState): @Composable RowScope.() -> Unit = {
        ZXFloatInput(
            value = state.endDoorWidth.value,
            onValueChange = { state.endDoorWidth.value = it },
            unit = "m",
        )
}
