/*
 * Builds a grid icon once and caches it. The icon has four filled bars that cross to split a 22×22
 * square into a 3×3 mesh, with a rounded square outline stroked over them. The getter fills the
 * file-private cache on first read and returns that same instance on every later read. Paths are
 * drawn in order, so the outline paints over the ends of the bars.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon; it stays null until the getter first runs.
 */
private var _showMeshRs: ImageVector? = null

public val GraphicstopGroup.ShowMeshRs: ImageVector
    get() {
        // A non-null cache means the vector was already built, so the builder work is skipped.
        if (_showMeshRs != null) {
            return _showMeshRs!!
        }
        // The viewport matches the default size, so one path unit is one dp.
        _showMeshRs = ImageVector.Builder(
            name = "ShowMeshRs",
            defaultWidth = 22.0.dp,
            defaultHeight = 22.0.dp,
            viewportWidth = 22.0f,
            viewportHeight = 22.0f
        ).apply {
            // Top horizontal bar: the rectangle from (1,7) to (21,9), 20 units wide and 2 high.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(1.0f, 7.0f)
                horizontalLineToRelative(20.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-20.0f)
                close()
            }
            // Left vertical bar: the rectangle from x 7 to 9, y 1 to 21, traced upward from the
            // bottom-left corner.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(7.0f, 21.0f)
                lineToRelative(0.0f, -20.0f)
                lineToRelative(2.0f, -0.0f)
                lineToRelative(0.0f, 20.0f)
                close()
            }
            // Right vertical bar, the same shape as the left one moved 6 units right to x 13–15.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(13.0f, 21.0f)
                lineToRelative(0.0f, -20.0f)
                lineToRelative(2.0f, -0.0f)
                lineToRelative(0.0f, 20.0f)
                close()
            }
            // Bottom horizontal bar from (1,13) to (21,15). Together with the vertical bars it
            // leaves cells 6 units wide between and beside the bars.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(1.0f, 13.0f)
                horizontalLineToRelative(20.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(-20.0f)
                close()
            }
            // Stroke-only rounded square; the fill alpha is zero. With width 1.6 the stroke
            // reaches 0.8 each side of its path, so the edges at 0.8 and 21.2 spread to exactly 0
            // and 22, the viewport bounds.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF409EFF)),
                strokeLineWidth = 1.6f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(2.0f, 0.8f)
                lineTo(20.0f, 0.8f)
                // Each corner is a quarter arc of radius 1.2 centred at (20,2), (20,20), (2,20) or
                // (2,2), joining the straight edges.
                arcTo(1.2f, 1.2f, 0.0f, false, true, 21.2f, 2.0f)
                lineTo(21.2f, 20.0f)
                arcTo(1.2f, 1.2f, 0.0f, false, true, 20.0f, 21.2f)
                lineTo(2.0f, 21.2f)
                arcTo(1.2f, 1.2f, 0.0f, false, true, 0.8f, 20.0f)
                lineTo(0.8f, 2.0f)
                arcTo(1.2f, 1.2f, 0.0f, false, true, 2.0f, 0.8f)
                close()
            }
        }.build()

        // The field was set just above, so the non-null assertion holds here.
        return _showMeshRs!!
    }
