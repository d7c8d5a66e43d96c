/*
 * Lazily builds and caches a 22 by 22 dp vector icon, exposed as an extension property on
 * GraphicstopGroup. The getter returns the cached ImageVector when one exists; otherwise it
 * assembles five filled paths with Compose's ImageVector.Builder, stores the result in the
 * file-private backing field, and returns it. The first path draws a blue arrow-pointer shape, and
 * the other four draw grey L-shaped brackets with rounded ends, one in each corner of the
 * viewport.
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

public val GraphicstopGroup.ResetViewSelectObjectZr: ImageVector
    get() {
        // After the first access, every later call returns here, so the paths are built at most
        // once per cached instance.
        if (_resetViewSelectObjectZr != null) {
            return _resetViewSelectObjectZr!!
        }
        // Viewport and default size are both 22, so one path unit maps to one dp; drawn at 44 dp,
        // each unit becomes 2 dp.
        _resetViewSelectObjectZr = Builder(name = "ResetViewSelectObjectZr", defaultWidth =
                22.0.dp, defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight =
                22.0f).apply {
            // Opaque blue fill with no stroke, so the stroke width, cap, join and miter settings
            // here have no visible effect.
            path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outlines the pointer: its tip sits near (6.16, 4.12) at the top left, and its
                // tail runs down and right to about (15.3, 15.2), with short curves rounding each
                // corner.
                moveTo(12.3044f, 11.2972f)
                lineTo(15.315f, 15.1948f)
                curveTo(15.4595f, 15.4129f, 15.396f, 15.7005f, 15.1712f, 15.8429f)
                lineTo(13.5568f, 16.8731f)
                curveTo(13.332f, 17.0155f, 13.0376f, 16.9558f, 12.8929f, 16.7378f)
                lineTo(10.3932f, 12.7306f)
                lineTo(8.6864f, 16.0568f)
                curveTo(8.5254f, 16.2654f, 8.2273f, 16.3079f, 8.0146f, 16.1525f)
                curveTo(7.9134f, 16.0785f, 7.8477f, 15.9685f, 7.8298f, 15.8429f)
                lineTo(6.159f, 4.1158f)
                curveTo(6.1226f, 3.8602f, 6.3065f, 3.6219f, 6.569f, 3.5845f)
                curveTo(6.6892f, 3.5674f, 6.8065f, 3.5949f, 6.9066f, 3.6602f)
                lineTo(16.8716f, 10.2363f)
                curveTo(17.0921f, 10.3816f, 17.1468f, 10.67f, 16.9959f, 10.886f)
                curveTo(16.9282f, 10.984f, 16.8205f, 11.0568f, 16.7017f, 11.0825f)
                // This segment already returns to the starting point, so close() adds no visible
                // edge.
                lineTo(12.3044f, 11.2972f)
                close()
            }
            // Bottom-right bracket: both arms are 1.8 units thick (22 minus 20.2) and 9 units long
            // (13 to 22), the outer corner is rounded with radius 2, and the free ends are capped
            // with radius 0.9 curves.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.0f, 21.1f)
                curveTo(13.0f, 21.5971f, 13.4029f, 22.0f, 13.9f, 22.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1046f, 22.0f, 22.0f, 21.1046f, 22.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(22.0f, 13.4029f, 21.5971f, 13.0f, 21.1f, 13.0f)
                curveTo(20.6029f, 13.0f, 20.2f, 13.4029f, 20.2f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(20.2f, 20.1105f, 20.1105f, 20.2f, 20.0f, 20.2f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 20.2f, 13.0f, 20.6029f, 13.0f, 21.1f)
                close()
            }
            // Top-right bracket, the same shape as the bottom-right one mirrored across the
            // horizontal centre line y = 11.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.0f, 0.9f)
                curveTo(13.0f, 1.3971f, 13.4029f, 1.8f, 13.9f, 1.8f)
                horizontalLineTo(20.0f)
                curveTo(20.1105f, 1.8f, 20.2f, 1.8895f, 20.2f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(20.2f, 8.5971f, 20.6029f, 9.0f, 21.1f, 9.0f)
                curveTo(21.5971f, 9.0f, 22.0f, 8.5971f, 22.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(22.0f, 0.8954f, 21.1046f, 0.0f, 20.0f, 0.0f)
                horizontalLineTo(13.9f)
                curveTo(13.4029f, 0.0f, 13.0f, 0.4029f, 13.0f, 0.9f)
                close()
            }
            // Top-left bracket, the top-right one mirrored across the vertical centre line x = 11.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.1f, 0.0f)
                curveTo(8.5971f, 0.0f, 9.0f, 0.4029f, 9.0f, 0.9f)
                curveTo(9.0f, 1.3971f, 8.5971f, 1.8f, 8.1f, 1.8f)
                horizontalLineTo(2.0f)
                curveTo(1.8895f, 1.8f, 1.8f, 1.8895f, 1.8f, 2.0f)
                verticalLineTo(8.1f)
                curveTo(1.8f, 8.5971f, 1.3971f, 9.0f, 0.9f, 9.0f)
                curveTo(0.4029f, 9.0f, 0.0f, 8.5971f, 0.0f, 8.1f)
                verticalLineTo(2.0f)
                curveTo(0.0f, 0.8954f, 0.8954f, 0.0f, 2.0f, 0.0f)
                horizontalLineTo(8.1f)
                close()
            }
            // Bottom-left bracket, which completes the four-corner frame around the pointer.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.1f, 20.2f)
                curveTo(8.5971f, 20.2f, 9.0f, 20.6029f, 9.0f, 21.1f)
                curveTo(9.0f, 21.5971f, 8.5971f, 22.0f, 8.1f, 22.0f)
                horizontalLineTo(2.0f)
                curveTo(0.8954f, 22.0f, 0.0f, 21.1046f, 0.0f, 20.0f)
                verticalLineTo(13.9f)
                curveTo(0.0f, 13.4029f, 0.4029f, 13.0f, 0.9f, 13.0f)
                curveTo(1.3971f, 13.0f, 1.8f, 13.4029f, 1.8f, 13.9f)
                verticalLineTo(20.0f)
                curveTo(1.8f, 20.1105f, 1.8895f, 20.2f, 2.0f, 20.2f)
                horizontalLineTo(8.1f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion cannot fail on this path.
        return _resetViewSelectObjectZr!!
    }

/**
 * Cache backing the property; it starts null and is written only by the getter above.
 */
private var _resetViewSelectObjectZr: ImageVector? = null
