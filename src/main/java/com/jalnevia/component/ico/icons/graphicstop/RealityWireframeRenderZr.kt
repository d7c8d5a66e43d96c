/*
 * Builds a 23 by 24 vector icon on first read, stores it in the file-private
 * _realityWireframeRenderZr and returns that same ImageVector on later reads. It paints three
 * filled paths in order: an outlined box in one color, then two bands in a second color laid over
 * it, one across the front and one slanting up the side.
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

val GraphicstopGroup.RealityWireframeRenderZr: ImageVector
    get() {
        if (_realityWireframeRenderZr != null) {
            return _realityWireframeRenderZr!!
        }
        // Viewport and default size match, so one path unit is one dp.
        _realityWireframeRenderZr = Builder(name = "RealityWireframeRenderZr", defaultWidth = 23.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 23.0f, viewportHeight = 24.0f).apply {
            // Fill and stroke share one color. The 0.2 stroke spreads 0.1 past each edge, so outer
            // edges at 0.1 and 22.3 reach 0 and 22.4 once drawn, the same extent as the bands.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.2f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(5.9748f, 0.9f)
                lineTo(5.8748f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(0.1619f, 6.6894f)
                horizontalLineTo(0.1f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(0.2f)
                lineTo(16.425f, 23.1f)
                horizontalLineTo(16.525f)
                verticalLineTo(23.0378f)
                lineTo(22.238f, 17.3105f)
                horizontalLineTo(22.3f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                lineTo(22.2f, 0.9f)
                lineTo(5.9748f, 0.9f)
                close()
                // This subpath and the next two wind opposite to the outer contour. Under NonZero
                // each of them cancels to zero, so the top, front and side faces stay unfilled
                // inside the outline.
                moveTo(2.0764f, 6.6895f)
                lineTo(6.0021f, 2.7528f)
                lineTo(6.0426f, 2.7154f)
                lineTo(6.539f, 2.258f)
                horizontalLineTo(7.1298f)
                horizontalLineTo(19.9875f)
                lineTo(15.5693f, 6.6895f)
                lineTo(7.1298f, 6.6895f)
                horizontalLineTo(5.9749f)
                horizontalLineTo(2.0764f)
                close()
                // The front face is about 13.87 wide by 13.85 tall (15.1701 - 1.3, 21.9 - 8.0473).
                moveTo(15.1701f, 8.0474f)
                verticalLineTo(21.9f)
                horizontalLineTo(1.3f)
                verticalLineTo(8.0473f)
                lineTo(15.1701f, 8.0474f)
                close()
                moveTo(20.945f, 16.596f)
                lineTo(20.3421f, 17.2918f)
                lineTo(16.525f, 21.1197f)
                verticalLineTo(7.6495f)
                lineTo(20.945f, 3.2184f)
                verticalLineTo(16.596f)
                close()
            }
            // It is painted after the outline, so it covers it. The band climbs 5.5 over a run of
            // 6.2, from (16.2,14) to (22.4,8.5), and stays 1.5 thick.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(16.2f, 14.0f)
                lineTo(22.4f, 8.5f)
                verticalLineTo(10.0f)
                lineTo(16.2f, 15.5f)
                verticalLineTo(14.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Its right end at x 16.2 meets the slanted band's left end, so the two form one
                // stripe.
                moveTo(0.0f, 14.0f)
                horizontalLineTo(16.2f)
                verticalLineTo(15.5f)
                horizontalLineTo(0.0f)
                verticalLineTo(14.0f)
                close()
            }
        }
        .build()
        // This is non-null because it was assigned just above.
        return _realityWireframeRenderZr!!
    }

private var _realityWireframeRenderZr: ImageVector? = null
