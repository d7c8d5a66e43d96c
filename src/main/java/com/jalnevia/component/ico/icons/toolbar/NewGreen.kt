/*
 * Builds a 20 by 20 dp vector icon on the first read of ToolbarGroup.NewGreen and caches it in a
 * file-private var, so later reads return the same ImageVector. It draws a grey stroked ring and a
 * green plus sign made of two rounded bars on top of it.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

public val ToolbarGroup.NewGreen: ImageVector
    get() {
        // The cache is null only until the first read, and nothing in this file resets it.
        if (newGreenCache != null) {
            return newGreenCache!!
        }
        // The viewport matches the default size, so one path unit equals one dp.
        newGreenCache = Builder(name = "NewGreen", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF666666)),
                    strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The path starts at the centre (10,10) and steps 9 left to (1,10). Two radius-9
                // half arcs then go to (19,10) and back, since an arc that ends at its own start
                // draws nothing. The 2-unit stroke covers radius 8 to 10, which reaches the
                // viewport edge.
                moveTo(10.0f, 10.0f)
                moveToRelative(-9.0f, 0.0f)
                arcToRelative(9.0f, 9.0f, 0.0f, true, true, 18.0f, 0.0f)
                arcToRelative(9.0f, 9.0f, 0.0f, true, true, -18.0f, 0.0f)
            }
            path(fill = SolidColor(Color(0xFF42CC6F)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // This is a horizontal bar from x 4 to 16 and y 8.5 to 11. Its corner radius of
                // 1.25 is half its 2.5 height, so each end is a semicircle and the repeated lineTo
                // points add nothing.
                moveTo(5.25f, 8.5f)
                lineTo(14.75f, 8.5f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 16.0f, 9.75f)
                lineTo(16.0f, 9.75f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 14.75f, 11.0f)
                lineTo(5.25f, 11.0f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 4.0f, 9.75f)
                lineTo(4.0f, 9.75f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 5.25f, 8.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF42CC6F)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The same 2.5 by 12 bar is turned upright, at x 8.7998 to 11.2998 and y 4 to 16.
                moveTo(8.7998f, 14.75f)
                lineTo(8.7998f, 5.25f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 10.0498f, 4.0f)
                lineTo(10.0498f, 4.0f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 11.2998f, 5.25f)
                lineTo(11.2998f, 14.75f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 10.0498f, 16.0f)
                lineTo(10.0498f, 16.0f)
                arcTo(1.25f, 1.25f, 0.0f, false, true, 8.7998f, 14.75f)
                close()
            }
        }.build()
        return newGreenCache!!
    }

private var newGreenCache: ImageVector? = null
