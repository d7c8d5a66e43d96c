/*
 * Defines a 12 by 12 dp vector icon as an extension property on Icons, built on first read and
 * cached in a private field. A single filled path draws a ring with a diagonal handle toward the
 * lower right. Later reads return the cached instance without rebuilding.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons

public val Icons.Search: ImageVector
    get() {
        if (_search != null) {
            return _search!!
        }
        _search = Builder(name = "Search", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
                viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            // An empty clip path leaves the group unclipped, so it only wraps the path.
            group(clipPathData = EmptyPath) {
                path(fill = SolidColor(Color(0xFFB3B3B3)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer edge leaves the handle at (9.168,8.574) and circles through the
                    // right, the top at y 0.6, the left at x 0.702 and the bottom. That is
                    // counterclockwise on screen, and the edge then runs out along the handle.
                    moveTo(11.142f, 10.542f)
                    lineTo(9.168f, 8.574f)
                    curveTo(9.924f, 7.698f, 10.338f, 6.594f, 10.338f, 5.424f)
                    curveTo(10.338f, 4.134f, 9.834f, 2.928f, 8.928f, 2.016f)
                    curveTo(8.022f, 1.104f, 6.81f, 0.6f, 5.526f, 0.6f)
                    curveTo(4.236f, 0.6f, 3.03f, 1.104f, 2.118f, 2.01f)
                    curveTo(1.206f, 2.922f, 0.702f, 4.134f, 0.702f, 5.424f)
                    curveTo(0.702f, 6.714f, 1.206f, 7.92f, 2.112f, 8.832f)
                    curveTo(3.024f, 9.744f, 4.236f, 10.242f, 5.52f, 10.242f)
                    curveTo(6.582f, 10.242f, 7.596f, 9.9f, 8.43f, 9.27f)
                    lineTo(10.422f, 11.262f)
                    // These curves round off the handle's end through (10.782,11.412) and come
                    // back to the start point.
                    curveTo(10.518f, 11.358f, 10.65f, 11.412f, 10.782f, 11.412f)
                    curveTo(10.914f, 11.412f, 11.04f, 11.364f, 11.142f, 11.262f)
                    curveTo(11.34f, 11.064f, 11.34f, 10.74f, 11.142f, 10.542f)
                    close()
                    // The inner circle, centered near (5.52,5.424) with radius about 3.8, winds
                    // opposite to the outer edge, so NonZero leaves it empty. With an outer radius
                    // of about 4.82, the ring is roughly 1 unit thick.
                    moveTo(1.716f, 5.424f)
                    curveTo(1.716f, 3.324f, 3.426f, 1.62f, 5.52f, 1.62f)
                    curveTo(7.62f, 1.62f, 9.324f, 3.33f, 9.324f, 5.424f)
                    curveTo(9.324f, 7.524f, 7.62f, 9.228f, 5.52f, 9.228f)
                    curveTo(3.42f, 9.228f, 1.716f, 7.518f, 1.716f, 5.424f)
                    close()
                }
            }
        }
        .build()
        return _search!!
    }

private var _search: ImageVector? = null
