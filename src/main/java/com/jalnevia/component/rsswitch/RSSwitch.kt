package com.jalnevia.component.rsswitch

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.draw.scale
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * The library's switch; with a [size] the switch is scaled to fit it.
 */
@Composable
fun RSSwitch(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors = SwitchDefaults.colors(),
    size: RsSwitchSize? = null,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    if (size == null) {
        Switch(checked, onCheckedChange, modifier, enabled, interactionSource, colors)
    } else {
        // With a size, the Box takes the requested width and height, and the Switch is centred
        // inside it; unbounded wrapContentSize lets the Switch measure at its own size, ignoring
        // the Box constraints, and scale only changes how it is drawn, so the parent sees the Box
        // size.
        Box(modifier.size(size.width, size.height), contentAlignment = Alignment.Center) {
            Switch(
                checked, onCheckedChange,
                Modifier.wrapContentSize(unbounded = true).scale(size.scale),
                enabled, interactionSource, colors
            )
        }
    }
}

/**
 * Only 1 maps to true; 0, 2 or -1 all give false.
 */
fun intToBoolean(value: Int): Boolean {
    return value == 1
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RSSwitchTest(
    modifier: Modifier = Modifier,
    initialValue: Int,
    onCheckedChange: ((Boolean) -> Unit)?
) {
    // Holds the track size measured by onSizeChanged, starting at zero, so the first composition
    // derives a zero thumb size and top offset.
    val sizeState = remember { mutableStateOf(IntSize.Zero) }
    val thumbSizeState = remember(sizeState.value) {
        // The thumb diameter is the track height divided by 1.2 and truncated, e.g. height 120 px
        // gives 100 px.
        mutableStateOf((sizeState.value.height / 1.2f).toInt())
    }
    val thumbTopState = remember(sizeState.value,thumbSizeState.value) {
        // Vertical thumb offset: with height 120 and thumb 100 this is 100 - 83.33 = 16.67,
        // truncated to 16 px.
        mutableStateOf(((sizeState.value.height / 1.2f).toInt() - thumbSizeState.value  / 1.2f).toInt())
    }
    val swipeState = rememberSwipeableState(initialValue)
    // State 0 uses the first colour at full alpha and any other state uses the second at 0.20
    // alpha, with the change animated.
    val swipeColor by animateColorAsState(
        if (swipeState.currentValue == 0) Color(0xE0E0E0).copy(alpha = 1f) else Color(
            0x3662EC
        ).copy(0.20f)
    )
    val boxPadding = 4.dp
    // End anchor: track width minus the thumb and the padding
    val thumbSize = sizeState.value.width - (thumbSizeState.value * 1 + boxPadding.value * 1)
    // With width 240 and thumb 100 the end anchor is 240 - (100 + 4) = 136; before the first
    // measure it is 0 - (0 + 4) = -4.
    val anchors = mapOf(0f to 0, thumbSize.toFloat() to 1)
    val scope = rememberCoroutineScope()
    // Reruns on first composition and on every settled state change, so the callback also fires
    // for the initial value; a null callback skips it.
    LaunchedEffect(swipeState.currentValue) {
        if (onCheckedChange != null) {
            RSSwitchCheckedNotifier(onCheckedChange, swipeState)()
        }
    }
    // Remembered against scope and swipeState, so the same handler instance is passed to
    // pointerInput across recompositions.
    val boxTouchPosition = remember(scope, swipeState) {
        RSSwitchTapHandler(
            scope,
            sizeState, swipeState
        )
    }
    // aspectRatio(2f) makes the width twice the height; the size reported by onSizeChanged feeds
    // sizeState and recomputes the thumb and anchors.
    Box(
        modifier = modifier
            .aspectRatio(2f)
            .clip(CircleShape)
            .swipeable(
                state = swipeState,
                anchors = anchors,
                orientation = Orientation.Horizontal
            )
            .pointerInput(Unit, boxTouchPosition)
            .background(swipeColor)
            .onSizeChanged { sizeState.value = it },
        contentAlignment = Alignment.TopStart
    ) {
        val density = LocalDensity.current
        Box(
            modifier = Modifier
                .padding(start = 2.dp)
                .offset {
                    // This offset lambda reads the swipe offset during placement, so dragging
                    // moves the thumb without recomposing.
                    IntOffset(
                        swipeState.offset.value.roundToInt(),
                        thumbTopState.value
                    )
                }
                .size(density.run { thumbSizeState.value.toDp() })
                .clip(CircleShape)
                .background(Color.White)
        )
    }
}
