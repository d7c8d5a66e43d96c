/*
 * Turns taps on the switch into animated moves of the swipeable state to anchor 0 or 1. Each tap
 * launches its animation in the given coroutine scope, so the tap detector is not held up while it
 * runs. The width is read from the shared size state at each tap, so that state has to hold the
 * measured size. While it is still zero, the threshold is 0 and any tap with x above 0 moves to 1.
 */
package com.jalnevia.component.rsswitch

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
internal class RSSwitchTapHandler(
    private val coroutineScope: CoroutineScope,
    private val size: MutableState<IntSize>,
    private val swipeableState: SwipeableState<Int>
) : PointerInputEventHandler {
    // A tap right of the first third of the width animates to 1, any other tap to 0.
    override suspend fun PointerInputScope.invoke(): Unit = detectTapGestures(
        onTap = {
            when {
                // The third is truncated to whole pixels: for a width of 100 the threshold is 33,
                // so a tap at x = 33 moves to 0 and one at x = 34 moves to 1.
                it.x > (this@RSSwitchTapHandler.size.value.width / 3f).toInt() -> {
                    coroutineScope.launch {
                        // Both branches use the same 200 ms linear tween, so a move takes the same
                        // time in either direction.
                        swipeableState.animateTo(
                            targetValue = 1,
                            anim = tween(
                                durationMillis = 200,
                                easing = LinearEasing
                            )
                        )
                    }
                }
                else -> {
                    coroutineScope.launch {
                        swipeableState.animateTo(
                            targetValue = 0,
                            anim = tween(
                                durationMillis = 200,
                                easing = LinearEasing
                            )
                        )
                    }
                }
            }
        }
    )
}
