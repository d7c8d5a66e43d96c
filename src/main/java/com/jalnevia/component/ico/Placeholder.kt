/*
 * Builds a plain coloured icon for a name and caches it in placeholders, so repeated calls with
 * the same name return the same ImageVector.
 */
package com.jalnevia.component.ico

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private val placeholders = mutableMapOf<String, ImageVector>()

/**
 * An icon that has no drawing: one solid rounded square in a colour taken from its name, so
 * different icons tell apart. Built once per name.
 */
internal fun placeholderIcon(name: String): ImageVector = placeholders.getOrPut(name) {
    // Masking the sign bit keeps the hash non-negative, so the hue lies in 0..359. For example, a
    // hashCode of -1 becomes 2147483647, and 2147483647 % 360 gives hue 127.
    val hue = (name.hashCode() and 0x7fffffff) % 360
    ImageVector.Builder(
        name = name, defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
        viewportWidth = 14.0f, viewportHeight = 14.0f
    ).apply {
        path(fill = SolidColor(Color.hsv(hue.toFloat(), 0.6f, 0.75f))) {
            // Traces a square from 1 to 13 on each axis, with each corner rounded by a quadratic
            // curve of radius 2.
            moveTo(3f, 1f)
            lineTo(11f, 1f)
            quadTo(13f, 1f, 13f, 3f)
            lineTo(13f, 11f)
            quadTo(13f, 13f, 11f, 13f)
            lineTo(3f, 13f)
            quadTo(1f, 13f, 1f, 11f)
            lineTo(1f, 3f)
            quadTo(1f, 1f, 3f, 1f)
            close()
        }
    }.build()
}
