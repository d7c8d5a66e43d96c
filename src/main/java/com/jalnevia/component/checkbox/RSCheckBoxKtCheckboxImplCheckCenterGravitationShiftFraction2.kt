package com.jalnevia.component.checkbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

// Transition spec for the checkmark's center gravitation shift in CheckboxImpl.
internal val checkCenterGravitationShiftFractionSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Leaving Off jumps straight to the final shift, so no shift is animated while the mark is
        // being drawn in.
        initialState == ToggleableState.Off -> snap()
        // Going to Off holds the current shift for 100 ms, matching the 100 ms snap of the draw
        // fraction, then jumps.
        targetState == ToggleableState.Off -> snap(delayMillis = 100)
        else -> tween(durationMillis = 100)
    }
}
