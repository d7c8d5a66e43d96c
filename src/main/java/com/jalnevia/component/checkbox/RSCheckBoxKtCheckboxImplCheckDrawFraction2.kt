package com.jalnevia.component.checkbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.state.ToggleableState

// Transition spec for the checkmark's draw fraction in CheckboxImpl.
internal val checkDrawFractionSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Checking draws the mark over 100 ms, while the gravitation shift has already snapped
        // into place.
        initialState == ToggleableState.Off -> tween(durationMillis = 100)
        // Unchecking keeps the mark fully drawn for 100 ms and then removes it at once, so the box
        // color can fade first.
        targetState == ToggleableState.Off -> snap(100)
        else -> spring()
    }
}
