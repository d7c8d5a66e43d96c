package com.jalnevia.component.slider

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.gestureEnd(
    draggableState: SliderDraggableState,
    current: Float,
    target: Float,
    velocity: Float,
    onValueChangeFinished: (() -> Unit)?,
) {
    // Animate the thumb to the target before reporting that the change finished
    animateToTarget(draggableState, current, target, velocity)
    // Skipped when null, and never reached if animateToTarget throws.
    onValueChangeFinished?.invoke()
}
