/*
 * Two composables show a ramp's incline angle: a read-only field bound to RampEntityState, and an
 * editable field in InclineAngleInput that writes RampOperationStateTwo and passes each new value
 * to its listener.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

// Read-only display; edits are ignored
@Composable
internal fun RowScope.inclineAngleInput(state: RampEntityState){
    ZXFloatInput(
        state.inclineAngle.value,
        { },
        readOnly = true
    )
}

class InclineAngleInput(private val state: RampOperationStateTwo) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The stored value is converted because the field takes a Float.
        val inclineAngle = state.inclineAngle.value.toFloat()
        // useAngle only chooses whether the degree sign is shown.
        val useAngle = state.useAngle.value
        // Updates the state and notifies the listener of the new angle
        val onValueChange = remember(state) {
            { value: Float ->
                state.inclineAngle.value = value
                state.sendToListener("inclineAngle", value)
            }
        }

        ZXFloatInput(
            value = inclineAngle,
            onValueChange = onValueChange,
            unit = if (useAngle) "\u00b0" else ""
        )
    }
}
