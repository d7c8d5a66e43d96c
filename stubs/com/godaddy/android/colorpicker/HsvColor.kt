// Stand-in for com.godaddy.android.colorpicker (compose-color-picker), which Maven Central serves
// only as an Android aar: the HSV colour the picker reports. Only what the tree calls.
package com.godaddy.android.colorpicker

import androidx.compose.ui.graphics.Color

/**
 * A colour as hue (0..360), saturation, value and alpha (0..1).
 */
data class HsvColor(val hue: Float, val saturation: Float, val value: Float, val alpha: Float) {

    fun toColor(): Color = Color.hsv(hue.coerceIn(0f, 360f), saturation.coerceIn(0f, 1f), value.coerceIn(0f, 1f), alpha.coerceIn(0f, 1f))

    companion object {
        fun from(color: Color): HsvColor {
            val max = maxOf(color.red, color.green, color.blue)
            val min = minOf(color.red, color.green, color.blue)
            val delta = max - min
            val hue = when {
                delta == 0f -> 0f
                max == color.red -> 60f * (((color.green - color.blue) / delta) % 6f)
                max == color.green -> 60f * ((color.blue - color.red) / delta + 2f)
                else -> 60f * ((color.red - color.green) / delta + 4f)
            }.let { if (it < 0f) it + 360f else it }
            val saturation = if (max == 0f) 0f else delta / max
            return HsvColor(hue, saturation, max, color.alpha)
        }
    }
}
