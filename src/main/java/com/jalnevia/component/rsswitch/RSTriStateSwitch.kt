/*
 * Draws a three-state switch on a Canvas. The state maps to a fraction that animates between 0,
 * 0.5 and 1, and that one fraction both moves the thumb and fades in the track. The switch never
 * stores a state of its own, so the caller must pass the reported state back in.
 */
package com.jalnevia.component.rsswitch

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

/**
 * A switch with three states: the thumb stands left for Off, right for On and in the middle for
 * Indeterminate. A click reports the next state: On gives Off, Off and Indeterminate give On.
 */
@Composable
fun RSTriStateSwitch(
    state: ToggleableState,
    onStateChange: ((ToggleableState) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // animateFloatAsState eases toward the new target whenever state changes, so the thumb slides
    // instead of jumping.
    val fraction by animateFloatAsState(
        when (state) {
            ToggleableState.Off -> 0f
            ToggleableState.Indeterminate -> 0.5f
            ToggleableState.On -> 1f
        }
    )
    // With a null callback the switch only displays its state: no toggleable modifier is added, so
    // it has no click handling and no switch semantics.
    val toggle = if (onStateChange != null) Modifier.triStateToggleable(state, enabled = enabled, role = Role.Switch) {
        onStateChange(if (state == ToggleableState.On) ToggleableState.Off else ToggleableState.On)
    } else Modifier
    val alpha = if (enabled) 1f else 0.5f
    Canvas(modifier.then(toggle).size(34.dp, 20.dp)) {
        // Track alpha grows with the fraction: 0.3 for Off, 0.65 in the middle and 1 for On, each
        // multiplied by 0.5 when disabled.
        val track = Color(0x36, 0x62, 0xEC).copy(alpha = alpha * (0.3f + 0.7f * fraction))
        val radius = size.height / 2
        drawRoundRect(Color(0xE0, 0xE0, 0xE0).copy(alpha = alpha), cornerRadius = CornerRadius(radius))
        drawRoundRect(track, cornerRadius = CornerRadius(radius))
        // The thumb centre runs from radius to width minus radius; at 34 x 20 dp that is 10 dp to
        // 24 dp, with Indeterminate at 17 dp.
        val x = radius + (size.width - 2 * radius) * fraction
        // The thumb radius is 2 dp less than half the height, which leaves a ring of track visible
        // around it.
        drawCircle(Color.White, radius - 2.dp.toPx(), Offset(x, radius))
    }
}
