/*
 * Builds a 24 by 24 dp icon from a single filled path and caches it in a private file-level field,
 * so the first read of PerspectiveView builds it and later reads reuse it. The path's first
 * subpath is a square outline whose top-left and bottom-right corners are cut diagonally, and
 * seven more subpaths trace panels inside it. Each inner subpath runs in the opposite direction to
 * the outer one, so under the NonZero fill rule they cut holes and leave only the dividing bars
 * painted.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

public val GraphicstopGroup.PerspectiveView: ImageVector
    get() {
        // A cached instance from an earlier read skips rebuilding the path.
        if (_perspectiveView != null) {
            return _perspectiveView!!
        }
        // The viewport is 24 units across 24 dp, so coordinates map one to one to dp.
        _perspectiveView = Builder(name = "PerspectiveView", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            // Fill and stroke share one colour. The 0.2-wide stroke is centred on every edge, so
            // it adds 0.1 units outside the painted region and narrows each hole by the same
            // amount.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
            strokeLineWidth = 0.2f, strokeLineCap = Butt, strokeLineJoin = Miter,
            strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The outer contour runs down the left side, across the bottom, up the right side
                // and back along the top. Diagonals from (6.67, 0.96) to (0.96, 6.69) and from
                // (17.33, 23.04) to (23.04, 17.31) cut off the two corners.
                moveTo(6.7749f, 0.9f)
                lineTo(6.6749f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(0.962f, 6.6894f)
                horizontalLineTo(0.9f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(1.0f)
                horizontalLineTo(8.4119f)
                verticalLineTo(23.1f)
                horizontalLineTo(8.5119f)
                horizontalLineTo(17.2251f)
                horizontalLineTo(17.3251f)
                verticalLineTo(23.0378f)
                lineTo(23.038f, 17.3105f)
                horizontalLineTo(23.1f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                horizontalLineTo(23.0f)
                horizontalLineTo(15.7909f)
                lineTo(6.7749f, 0.9f)
                close()
                // First hole, a bottom panel between y 17.31 and 21.74 with a slanted left end. It
                // is traced leftward along its bottom edge, the reverse of the outer contour,
                // which is why NonZero leaves it empty.
                moveTo(15.7909f, 21.7421f)
                horizontalLineTo(3.2124f)
                lineTo(7.6306f, 17.3105f)
                horizontalLineTo(15.9701f)
                verticalLineTo(21.7421f)
                horizontalLineTo(15.8909f)
                verticalLineTo(21.7421f)
                horizontalLineTo(15.7909f)
                close()
                // Centre panel, spanning x 8.03 to 15.97 and y 8.05 to 15.95.
                moveTo(15.7909f, 15.9526f)
                horizontalLineTo(8.0299f)
                verticalLineTo(8.0474f)
                horizontalLineTo(15.9701f)
                verticalLineTo(15.9526f)
                horizontalLineTo(15.8909f)
                verticalLineTo(15.9526f)
                horizontalLineTo(15.7909f)
                close()
                // Top panel, spanning y 2.26 to 6.69, with its right end slanted out to (20.79,
                // 2.26).
                moveTo(15.7909f, 6.6894f)
                horizontalLineTo(8.0299f)
                verticalLineTo(2.258f)
                horizontalLineTo(20.7876f)
                lineTo(16.3693f, 6.6895f)
                horizontalLineTo(15.8909f)
                verticalLineTo(6.6894f)
                horizontalLineTo(15.7909f)
                close()
                // Small triangular hole beside the cut top-left corner.
                moveTo(2.8764f, 6.6895f)
                lineTo(6.6749f, 2.8804f)
                verticalLineTo(6.6895f)
                horizontalLineTo(2.8764f)
                close()
                // Left panel, spanning x 2.26 to 6.67, with its lower end slanted down to (2.26,
                // 20.78).
                moveTo(2.255f, 8.0473f)
                horizontalLineTo(6.6749f)
                verticalLineTo(16.3505f)
                lineTo(2.255f, 20.7816f)
                verticalLineTo(8.0473f)
                close()
                // Small triangular hole beside the cut bottom-right corner.
                moveTo(21.1236f, 17.3105f)
                lineTo(17.3251f, 21.1197f)
                verticalLineTo(17.3105f)
                horizontalLineTo(21.1236f)
                close()
                // Right panel, spanning x 17.33 to 21.75, with its upper end slanted up to (21.75,
                // 3.22). This is the last hole.
                moveTo(21.745f, 15.9526f)
                horizontalLineTo(17.3251f)
                verticalLineTo(7.6495f)
                lineTo(21.745f, 3.2184f)
                verticalLineTo(15.9526f)
                close()
            }
        }
        .build()
        // The value is non-null because the assignment above stored the built vector.
        return _perspectiveView!!
    }

/**
 * Backing cache for PerspectiveView. The getter sets it once, and nothing in this file resets it.
 */
private var _perspectiveView: ImageVector? = null
