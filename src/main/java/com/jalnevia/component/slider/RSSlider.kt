/*
 * Draws a horizontal slider on a Canvas and turns presses and drags into values. The thumb is held
 * as a pixel offset, rawOffset, that stays between minPx and maxPx, which sit one thumb radius in
 * from each edge. scaleToOffset and scaleToValue convert between that offset and the caller's
 * range. Presses, drags and the settle animation all feed deltas into one SliderDraggableState,
 * which clamps the offset and reports the new value. Its isDragging flag stops values set from
 * outside from moving the thumb while the user is dragging.
 */
package com.jalnevia.component.slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The thumb radius also sets how far each track end is inset and the slider's minimum size of 12 x
 * 12 dp.
 */
private val ThumbRadius = 6.dp
private val TrackHeight = 4.dp

/**
 * The slider's colours: thumb fill and border, the track left of the thumb (active) and right of
 * it (inactive); disabled sliders are drawn at half alpha.
 */
@Immutable
class RSSliderColors internal constructor(
    val thumbColor: Color,
    val thumbBorderColor: Color,
    val activeTrackColor: Color,
    val inactiveTrackColor: Color,
)

object RSSliderDefaults {
    fun colors(
        thumbColor: Color = Color.White,
        thumbBorderColor: Color = Color(0xFF3662EC),
        activeTrackColor: Color = Color(0xFF3662EC),
        inactiveTrackColor: Color = Color(0xFFD7E0FB),
    ): RSSliderColors = RSSliderColors(thumbColor, thumbBorderColor, activeTrackColor, inactiveTrackColor)
}

/**
 * The library's slider: the thumb follows a press or a drag on the track; each move reports the
 * value in [valueRange] through [onValueChange], the end of a drag [onValueChangeFinished].
 */
@Composable
fun RSSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChangeFinished: (() -> Unit)? = null,
    onValueChangedStart: (() -> Unit)? = null,
    colors: RSSliderColors = RSSliderDefaults.colors(),
) {
    // Because the drag state is remembered per valueRange, its lambda reads onValueChange through
    // this holder and so always calls the latest callback, not the one from the first composition.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    val scope = rememberCoroutineScope()
    BoxWithConstraints(
        modifier.requiredSizeIn(minWidth = ThumbRadius * 2, minHeight = ThumbRadius * 2)
    ) {
        val thumbRadiusPx = with(LocalDensity.current) { ThumbRadius.toPx() }
        val widthPx = constraints.maxWidth.toFloat()
        // The bounds live in remembered FloatRef holders that are rewritten on every composition.
        // toOffset and the drag lambda are built only once, yet they still see the current width.
        val minPx = remember { Ref.FloatRef() }
        val maxPx = remember { Ref.FloatRef() }
        minPx.element = thumbRadiusPx
        // maxOf stops the range from inverting when the box is narrower than one thumb: at 10 px
        // wide, min and max are both 6 px, so every value maps to the range start.
        maxPx.element = maxOf(widthPx - thumbRadiusPx, thumbRadiusPx)
        // toOffset is rebuilt only when valueRange changes; width changes reach it through minPx
        // and maxPx.
        val toOffset = remember(valueRange) { ScaleToOffsetFunction(valueRange, minPx, maxPx) }
        // Only the first value seeds the offset; later values reach it through the LaunchedEffect
        // below.
        var rawOffset by remember { mutableFloatStateOf(toOffset(value)) }
        val draggableState = remember(valueRange) {
            // Each delta is added to the offset, clamped to the track, and converted back to a
            // value. With range 0..100, min 6 px and max 206 px, an offset of 106 px reports 50.
            SliderDraggableState { delta ->
                rawOffset = (rawOffset + delta).coerceIn(minPx.element, maxPx.element)
                onValueChangeState.value(scaleToValue(valueRange, minPx, maxPx, rawOffset))
            }
        }
        // A value set from outside moves the thumb, except while the user drags it.
        LaunchedEffect(value, widthPx, valueRange) {
            // Width is a key as well, so resizing the slider places the thumb again for the same
            // value.
            if (!draggableState.isDragging) rawOffset = toOffset(value)
        }
        // onDragStopped reaches the newest closure through this holder, so it sees the current
        // rawOffset and onValueChangeFinished.
        val gestureEndAction = rememberUpdatedState<(Float) -> Unit> { velocity ->
            scope.launch {
                gestureEnd(draggableState, rawOffset, rawOffset, velocity, onValueChangeFinished)
            }
        }
        // Keyed on the state and enabled, so the pointer handler restarts when either changes; a
        // disabled slider installs no detector at all.
        val press = Modifier.pointerInput(draggableState, enabled) {
            // A press jumps the thumb to the pointer by dragging the whole distance from the
            // current offset in one step, clamped like any drag. onValueChangeFinished runs right
            // after that step, without waiting for release.
            if (enabled) detectTapGestures(onPress = { pos ->
                draggableState.drag(MutatePriority.UserInput) { dragBy(pos.x - rawOffset) }
                onValueChangeFinished?.invoke()
            })
        }
        // This drag and the press handler share draggableState, so both clamp and report through
        // the same lambda.
        val drag = Modifier.draggable(
            state = draggableState,
            orientation = Orientation.Horizontal,
            enabled = enabled,
            onDragStarted = { dragStart(onValueChangedStart, it) },
            onDragStopped = { velocity -> dragEnd(gestureEndAction, velocity) }
        )
        // A disabled slider keeps its colours at half alpha, and its input is switched off through
        // enabled on both modifiers.
        val alpha = if (enabled) 1f else 0.5f
        Canvas(Modifier.fillMaxWidth().requiredSizeIn(minHeight = ThumbRadius * 2).then(press).then(drag)) {
            val y = size.height / 2
            val track = TrackHeight.toPx()
            // The inactive line spans the whole track and the active line is drawn over it from
            // the left end to the thumb; round caps extend each line by half the track height.
            drawLine(colors.inactiveTrackColor.copy(alpha = alpha), Offset(minPx.element, y), Offset(maxPx.element, y), track, StrokeCap.Round)
            drawLine(colors.activeTrackColor.copy(alpha = alpha), Offset(minPx.element, y), Offset(rawOffset, y), track, StrokeCap.Round)
            // The thumb is filled first and its 2 dp border is stroked on top, both centred on
            // rawOffset.
            drawCircle(colors.thumbColor.copy(alpha = alpha), thumbRadiusPx, Offset(rawOffset, y))
            drawCircle(colors.thumbBorderColor.copy(alpha = alpha), thumbRadiusPx, Offset(rawOffset, y), style = Stroke(2.dp.toPx()))
        }
    }
}

/**
 * Drag state of the slider: each drag delta goes to [onDelta]; [isDragging] is true while a drag
 * or the settle animation runs.
 */
internal class SliderDraggableState(val onDelta: (Float) -> Unit) : DraggableState {
    /**
     * Backed by Compose state so that effects and composition see changes; only drag can set it.
     */
    var isDragging by mutableStateOf(false)
        private set

    private val dragScope = object : DragScope {
        // dragBy and dispatchRawDelta both go to onDelta, so deltas from every source are clamped
        // and reported the same way.
        override fun dragBy(pixels: Float) = onDelta(pixels)
    }

    override fun dispatchRawDelta(delta: Float) = onDelta(delta)

    /**
     * isDragging stays true only while block runs; the finally clears it even when block is
     * cancelled or throws, so the LaunchedEffect can resume syncing the thumb.
     */
    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit) {
        coroutineScope {
            isDragging = true
            try {
                dragScope.block()
            } finally {
                isDragging = false
            }
        }
    }
}

/** Moves the thumb from [current] to [target] in a short animation. */
internal suspend fun animateToTarget(draggableState: SliderDraggableState, current: Float, target: Float, velocity: Float) {
    // dragBy adds to the offset rather than setting it, so each animation frame sends only the
    // step since the previous frame.
    draggableState.drag {
        var latest = current
        // The tween lasts 100 ms and starts with the given velocity. Going from 40 to 100 with
        // frames at 55, 80 and 100 sends 15, 25 and 20, which add up to the 60 pixels.
        Animatable(current).animateTo(target, TweenSpec(100), velocity) {
            dragBy(this.value - latest)
            latest = this.value
        }
    }
}

/** The thumb's offset in pixels for [value] of [valueRange]. */
internal fun scaleToOffset(valueRange: ClosedFloatingPointRange<Float>, minPx: Ref.FloatRef, maxPx: Ref.FloatRef, value: Float): Float {
    val span = valueRange.endInclusive - valueRange.start
    // A zero-width range puts every value at the left end instead of dividing by zero, and values
    // outside the range are clamped: with 0..10, a value of 15 sits at maxPx.
    val fraction = if (span == 0f) 0f else ((value - valueRange.start) / span).coerceIn(0f, 1f)
    // Example: range 0..10, min 6 px, max 206 px and value 2.5 give fraction 0.25 and offset 56
    // px.
    return lerp(minPx.element, maxPx.element, fraction)
}

/** The value of [valueRange] at the thumb offset [offset] in pixels. */
internal fun scaleToValue(valueRange: ClosedFloatingPointRange<Float>, minPx: Ref.FloatRef, maxPx: Ref.FloatRef, offset: Float): Float {
    val span = maxPx.element - minPx.element
    // This is the inverse of scaleToOffset: offset 56 px with the same numbers gives back 2.5. A
    // track with no span returns the range start.
    val fraction = if (span == 0f) 0f else ((offset - minPx.element) / span).coerceIn(0f, 1f)
    return lerp(valueRange.start, valueRange.endInclusive, fraction)
}
