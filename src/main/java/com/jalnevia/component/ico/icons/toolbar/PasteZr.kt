/*
 * Supplies a 20-by-20 vector icon built from two rounded squares, cached in _pasteZr on the first
 * read and reused on later reads. A blue outlined square is drawn first. A larger gray filled
 * square is drawn over it, so the blue shows only where it lies outside the gray.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

val ToolbarGroup.PasteZr: ImageVector
    get() {
        // A set cache means the vector was built before, so it is returned directly.
        if (_pasteZr != null) {
            return _pasteZr!!
        }
        _pasteZr = ImageVector.Builder(
            name = "PasteZr",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            // Blue rounded square from 4.6 to 19.4 on both axes; the 1.2-wide stroke extends 0.6
            // to each side, so its outer edge spans 4.0 to 20.0 and just meets the viewport's
            // right and bottom borders.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF409EFF)),
                strokeLineWidth = 1.2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(5.5f, 4.6f)
                lineTo(18.5f, 4.6f)
                // Each arc has radius 0.9, no rotation, the small-arc flag off and the sweep flag
                // on, giving one quarter-circle corner per call.
                arcTo(0.9f, 0.9f, 0.0f, false, true, 19.4f, 5.5f)
                lineTo(19.4f, 18.5f)
                arcTo(0.9f, 0.9f, 0.0f, false, true, 18.5f, 19.4f)
                lineTo(5.5f, 19.4f)
                arcTo(0.9f, 0.9f, 0.0f, false, true, 4.6f, 18.5f)
                lineTo(4.6f, 5.5f)
                arcTo(0.9f, 0.9f, 0.0f, false, true, 5.5f, 4.6f)
                close()
            }
            // A gray filled square covering 0 to 16 with corner radius 1.5, painted second, so it
            // hides the blue square's stroke inside that range and leaves only the right and
            // bottom parts of the blue border visible.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(1.5f, 0.0f)
                lineTo(14.5f, 0.0f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 16.0f, 1.5f)
                lineTo(16.0f, 14.5f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 14.5f, 16.0f)
                lineTo(1.5f, 16.0f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 0.0f, 14.5f)
                lineTo(0.0f, 1.5f)
                arcTo(1.5f, 1.5f, 0.0f, false, true, 1.5f, 0.0f)
                close()
            }
        }.build()

        return _pasteZr!!
    }

/**
 * Stays null until PasteZr is first read, then holds the built vector.
 */
private var _pasteZr: ImageVector? = null
