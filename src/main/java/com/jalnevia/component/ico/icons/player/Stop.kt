/*
 * Provides a lazily built, memoized 18 by 18 dp stop icon as an extension property on PlayerGroup.
 * The first read builds a stroked circle with a filled square on top, caches it privately, and
 * returns that cached instance on every later read.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.PlayerGroup

private var stopCache: ImageVector? = null

val PlayerGroup.Stop: ImageVector
    get() {
        if (stopCache != null) {
            return stopCache!!
        }
        stopCache = Builder(
            name = "Stop",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.3f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f
            ) {
                // Shifts left by the radius to (0.65, 9). Two half-circle arcs of 16.7 then draw
                // the full circle, and radius 8.35 plus half the 1.3 stroke equals 9, which
                // reaches the viewport edge.
                moveTo(9.0f, 9.0f)
                moveToRelative(-8.35f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, true, true, 16.7f, 0.0f)
                arcToRelative(8.35f, 8.35f, 0.0f, true, true, -16.7f, 0.0f)
            }
            path(
                fill = SolidColor(Color(0xFF000000))
            ) {
                // Draws a filled 6 by 6 square from (6, 6) to (12, 12), centred on the circle's
                // centre.
                moveTo(6.0f, 6.0f)
                horizontalLineToRelative(6.0f)
                verticalLineToRelative(6.0f)
                horizontalLineToRelative(-6.0f)
                close()
            }
        }.build()
        return stopCache!!
    }
