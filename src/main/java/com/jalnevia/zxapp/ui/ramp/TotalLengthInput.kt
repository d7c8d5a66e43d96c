/*
 * Shows a ramp's total length from RampEntityState in a read-only float field labelled in metres.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

// Read-only display; edits are ignored
@Composable
internal fun RowScope.totalLengthInput(state: RampEntityState) {
    ZXFloatInput(
        state.totalLength.value,
        { },
        "m",
        readOnly = true
    )
}
