/*
 * Builds the same 24-unit outlined frame as the left-hand icon and caches it in its own top-level
 * variable. Here the stroke-less parallelogram sits on the right and is added before the framed
 * path. Later paths draw over earlier ones, so the parallelogram shows only where it falls inside
 * the frame's holes. The getter follows the same order: it checks the cache, builds on a miss,
 * stores the result and returns it.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * This cache is separate from the left-hand icon's, so each icon is built on its own first read
 * and reused after that.
 */
private var _resetRightView: ImageVector? = null

val GraphicstopGroup.ResetRightView: ImageVector
    get() {
        // Reads after the first stop here and return the stored instance without touching the
        // builder.
        if (_resetRightView != null) {
            return _resetRightView!!
        }
        // Name, default size and viewport match the left-hand icon, so one path unit is one dp at
        // the default size.
        _resetRightView = ImageVector.Builder(
            name = "ResetRightView",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // This path is drawn first, so the framed path added after it covers it wherever the
            // frame is solid.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The vertices are (18,6), (21,9.2727), (21,18) and (18,14.7273). The vertical
                // edges are 8.7273 long and the slanted edges rise 3.2727 over 3 units.
                moveTo(18.0F, 6.0F)
                lineTo(21.0F, 9.2727F)
                verticalLineTo(18.0F)
                // Worked case at x 18: the shape spans y 6 to 14.7273. The part from 6 to 6.6895
                // shows through the corner triangle hole, the part from 6.6895 to 8.0473 is hidden
                // by the solid bar, and the rest shows through the right panel hole.
                lineTo(18.0F, 14.7273F)
                verticalLineTo(6.0F)
                close()
            }
            // The outline, fill, 0.2 stroke and holes are the same as in the left-hand icon; only
            // the place of this path in the draw order differs.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFB5B5B6)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(17.2251F, 0.9F)
                lineTo(17.3251F, 0.9F)
                verticalLineTo(0.9622F)
                lineTo(23.038F, 6.6894F)
                horizontalLineTo(23.1F)
                verticalLineTo(6.7895F)
                verticalLineTo(23.0F)
                verticalLineTo(23.1F)
                horizontalLineTo(23.0F)
                horizontalLineTo(15.5881F)
                verticalLineTo(23.1F)
                horizontalLineTo(15.4881F)
                horizontalLineTo(6.7749F)
                horizontalLineTo(6.6749F)
                verticalLineTo(23.0378F)
                lineTo(0.962F, 17.3105F)
                horizontalLineTo(0.9F)
                verticalLineTo(17.2105F)
                verticalLineTo(1.0F)
                verticalLineTo(0.9F)
                horizontalLineTo(1.0F)
                horizontalLineTo(8.2091F)
                lineTo(17.2251F, 0.9F)
                close()
                moveTo(8.2091F, 21.7421F)
                horizontalLineTo(20.7876F)
                lineTo(16.3694F, 17.3105F)
                horizontalLineTo(8.0299F)
                verticalLineTo(21.7421F)
                horizontalLineTo(8.1091F)
                verticalLineTo(21.7421F)
                horizontalLineTo(8.2091F)
                close()
                moveTo(8.2091F, 15.9526F)
                horizontalLineTo(15.9701F)
                verticalLineTo(8.0474F)
                horizontalLineTo(8.0299F)
                verticalLineTo(15.9526F)
                horizontalLineTo(8.1091F)
                verticalLineTo(15.9526F)
                horizontalLineTo(8.2091F)
                close()
                moveTo(8.2091F, 6.6894F)
                horizontalLineTo(15.9701F)
                verticalLineTo(2.258F)
                horizontalLineTo(3.2124F)
                lineTo(7.6307F, 6.6895F)
                horizontalLineTo(8.1091F)
                verticalLineTo(6.6894F)
                horizontalLineTo(8.2091F)
                close()
                moveTo(21.1236F, 6.6895F)
                lineTo(17.3251F, 2.8804F)
                verticalLineTo(6.6895F)
                horizontalLineTo(21.1236F)
                close()
                // The right panel hole runs from x 17.3251 to 21.745 and from y 8.0473 down to a
                // slanted bottom edge. At x 21 that edge lies near y 20.03, so the parallelogram's
                // lower corner at (21, 18) stays visible.
                moveTo(21.745F, 8.0473F)
                horizontalLineTo(17.3251F)
                verticalLineTo(16.3505F)
                lineTo(21.745F, 20.7816F)
                verticalLineTo(8.0473F)
                close()
                moveTo(2.8764F, 17.3105F)
                lineTo(6.6749F, 21.1197F)
                verticalLineTo(17.3105F)
                horizontalLineTo(2.8764F)
                close()
                // This left panel hole stays empty here, because the parallelogram in this icon is
                // on the right.
                moveTo(2.255F, 15.9526F)
                horizontalLineTo(6.6749F)
                verticalLineTo(7.6495F)
                lineTo(2.255F, 3.2184F)
                verticalLineTo(15.9526F)
                close()
            }
        }.build()
        // The assignment above has just set the cache, so the non-null assertion holds.
        return _resetRightView!!
    }
