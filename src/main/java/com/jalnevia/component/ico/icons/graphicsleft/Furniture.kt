/*
 * Builds a 24 by 24 dp vector icon from three filled paths and caches it on first read, so later
 * reads of GraphicsleftGroup.Furniture return the same ImageVector. Paths are added to the builder
 * in order, and later ones paint over earlier ones: a rounded top panel, a smaller rounded middle
 * panel in a second color, then a U-shaped frame with two feet below it.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.Furniture: ImageVector
    get() {
        // Only the first read reaches the builder; once _furniture is set, this branch returns it
        // without rebuilding the paths.
        if (_furniture != null) {
            return _furniture!!
        }
        // The viewport matches the default size, so at 24 dp one path unit is one dp; apply adds
        // the paths in order and build turns them into the cached value.
        _furniture = Builder(name = "Furniture", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Each arcTo here has radius 1 and an end point 1 unit away on both axes, so it draws
            // a quarter-circle corner; for example (17.2855, 1) to (18.2855, 2) rounds the top
            // right of a panel spanning x 5.7141 to 18.2855.
            path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(6.7141f, 1.0f)
                lineTo(17.2855f, 1.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 18.2855f, 2.0f)
                lineTo(18.2855f, 8.3809f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 17.2855f, 9.3809f)
                lineTo(6.7141f, 9.3809f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 5.7141f, 8.3809f)
                lineTo(5.7141f, 2.0f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 6.7141f, 1.0f)
                close()
            }
            // Same width and corners as the first panel but spans y 10.4286 to 15.1429, leaving a
            // gap of about 1.05 units below the first panel's bottom edge at 9.3809.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(6.7141f, 10.4286f)
                lineTo(17.2855f, 10.4286f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 18.2855f, 11.4286f)
                lineTo(18.2855f, 14.1429f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 17.2855f, 15.1429f)
                lineTo(6.7141f, 15.1429f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 5.7141f, 14.1429f)
                lineTo(5.7141f, 11.4286f)
                arcTo(1.0f, 1.0f, 0.0f, false, true, 6.7141f, 10.4286f)
                close()
            }
            // The arms run x 1 to 4.6667 and 19.3333 to 23 and are joined by a bottom band from y
            // 16.1905 to 20.3809, with feet 1.5714 wide dropping to 22.4762. Corner curves use
            // control offsets of 0.2761, about 0.5523 times their 0.5 radius, so each approximates
            // a quarter circle.
            path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(19.3333f, 7.4714f)
                curveTo(19.3333f, 7.1953f, 19.5572f, 6.9714f, 19.8333f, 6.9714f)
                horizontalLineTo(22.5f)
                curveTo(22.7761f, 6.9714f, 23.0f, 7.1953f, 23.0f, 7.4714f)
                verticalLineTo(19.8809f)
                curveTo(23.0f, 20.1571f, 22.7761f, 20.3809f, 22.5f, 20.3809f)
                horizontalLineTo(20.6953f)
                verticalLineTo(21.9762f)
                curveTo(20.6953f, 22.2523f, 20.4714f, 22.4762f, 20.1953f, 22.4762f)
                horizontalLineTo(19.6239f)
                curveTo(19.3477f, 22.4762f, 19.1239f, 22.2523f, 19.1239f, 21.9762f)
                verticalLineTo(20.3809f)
                horizontalLineTo(4.981f)
                verticalLineTo(21.9762f)
                curveTo(4.981f, 22.2523f, 4.7572f, 22.4762f, 4.481f, 22.4762f)
                horizontalLineTo(3.9096f)
                curveTo(3.6334f, 22.4762f, 3.4096f, 22.2523f, 3.4096f, 21.9762f)
                verticalLineTo(20.3809f)
                horizontalLineTo(1.5f)
                curveTo(1.2239f, 20.3809f, 1.0f, 20.1571f, 1.0f, 19.8809f)
                verticalLineTo(7.4714f)
                curveTo(1.0f, 7.1953f, 1.2239f, 6.9714f, 1.5f, 6.9714f)
                horizontalLineTo(4.1667f)
                curveTo(4.4428f, 6.9714f, 4.6667f, 7.1953f, 4.6667f, 7.4714f)
                verticalLineTo(16.1905f)
                horizontalLineTo(19.3333f)
                verticalLineTo(7.4714f)
                close()
            }
        }
        .build()
        return _furniture!!
    }

/**
 * Private at top level, so this cache is visible only inside this file and kept apart from other
 * icons' caches.
 */
private var _furniture: ImageVector? = null
