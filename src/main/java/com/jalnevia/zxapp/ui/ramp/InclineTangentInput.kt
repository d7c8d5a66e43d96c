/*
 * Shows a ramp's incline tangent from RampEntityState in a read-only float field with no unit.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

// Read-only display; edits are ignored
@Composable
internal fun RowScope.inclineTangentInput(state: RampEntityState) {
    ZXFloatInput(
        state.inclineTangent.value,
        { },
        readOnly = true
    )
}
