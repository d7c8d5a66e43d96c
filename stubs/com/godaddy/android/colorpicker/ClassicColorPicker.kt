// Stand-in for com.godaddy.android.colorpicker (compose-color-picker), which Maven Central serves
// only as an Android aar: its classic picker, a saturation/value square over a hue bar and an
// alpha bar. Only what the tree calls.
package com.godaddy.android.colorpicker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * Draws a saturation/value square, a hue bar and, if showAlphaBar is set, an alpha bar. A tap or
 * drag on any of them takes the pointer's position as a 0..1 fraction of that canvas and sets one
 * HSV field from it. The result is kept in local state, which resets whenever color changes, and
 * is passed to onColorChanged.
 */
@Composable
fun ClassicColorPicker(
    modifier: Modifier = Modifier,
    color: Color = Color.Red,
    showAlphaBar: Boolean = true,
    onColorChanged: (HsvColor) -> Unit
) {
    var hsv by remember(color) { mutableStateOf(HsvColor.from(color)) }
    fun update(new: HsvColor) {
        hsv = new
        onColorChanged(new)
    }
    // x and y of a pointer in a box of the given size, each as 0..1.
    fun fraction(p: Offset, size: IntSize) =
        (p.x / size.width).coerceIn(0f, 1f) to (p.y / size.height).coerceIn(0f, 1f)

    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val onSquare: (Offset, IntSize) -> Unit = { p, size ->
            val (x, y) = fraction(p, size)
            update(hsv.copy(saturation = x, value = 1f - y))
        }
        Canvas(
            Modifier.fillMaxWidth().weight(1f)
                .pointerInput(Unit) { detectTapGestures { onSquare(it, size) } }
                .pointerInput(Unit) { detectDragGestures { change, _ -> onSquare(change.position, size) } }
        ) {
            drawRect(Brush.horizontalGradient(listOf(Color.White, Color.hsv(hsv.hue, 1f, 1f))))
            drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            drawCircle(Color.White, 6.dp.toPx(), Offset(hsv.saturation * size.width, (1f - hsv.value) * size.height), style = Stroke(2.dp.toPx()))
        }
        val onHue: (Offset, IntSize) -> Unit = { p, size -> update(hsv.copy(hue = fraction(p, size).first * 360f)) }
        Canvas(
            Modifier.fillMaxWidth().height(16.dp)
                .pointerInput(Unit) { detectTapGestures { onHue(it, size) } }
                .pointerInput(Unit) { detectDragGestures { change, _ -> onHue(change.position, size) } }
        ) {
            drawRect(Brush.horizontalGradient((0..6).map { Color.hsv(it * 60f % 360f, 1f, 1f) }))
            drawCircle(Color.White, size.height / 2, Offset(hsv.hue / 360f * size.width, size.height / 2), style = Stroke(2.dp.toPx()))
        }
        if (showAlphaBar) {
            val onAlpha: (Offset, IntSize) -> Unit = { p, size -> update(hsv.copy(alpha = fraction(p, size).first)) }
            Canvas(
                Modifier.fillMaxWidth().height(16.dp)
                    .pointerInput(Unit) { detectTapGestures { onAlpha(it, size) } }
                    .pointerInput(Unit) { detectDragGestures { change, _ -> onAlpha(change.position, size) } }
            ) {
                drawRect(Brush.horizontalGradient(listOf(hsv.toColor().copy(alpha = 0f), hsv.toColor().copy(alpha = 1f))))
                drawCircle(Color.White, size.height / 2, Offset(hsv.alpha * size.width, size.height / 2), style = Stroke(2.dp.toPx()))
            }
        }
    }
}
