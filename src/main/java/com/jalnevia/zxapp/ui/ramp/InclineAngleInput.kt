package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput

// Read-only display; edits are ignored
@Composable
internal fun RowScope.inclineAngleInput(state: RampEntityState){
    // Empty change callback and readOnly keep this value display-only, so the ramp is never
    // updated from here.
    ZXFloatInput(
        state.inclineAngle.value,
        { },
        readOnly = true
    )
}
