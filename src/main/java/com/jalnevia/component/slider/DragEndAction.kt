/*
 * Passes a drag's final value to whatever callback gestureEndAction currently holds.
 */
package com.jalnevia.component.slider

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.dragEnd(
    gestureEndAction: State<(Float) -> Unit>,
    value: Float,
) {
    gestureEndAction.value.invoke(value)
}
