/*
 * Lazily builds and caches a 16×16 single-colour icon as a TreeGroup extension property, with the
 * same check-build-store pattern as BehaviorRoot. It draws a solid square in the lower left and an
 * L-shaped bar along the top and right edges, with a gap between them.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

val TreeGroup.Border: ImageVector
    get() {
        if (_border != null) {
            return _border!!
        }
        _border = Builder(name = "Border", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // A 12-unit square from (0,4) to (12,16), flush with the left and bottom edges.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 4.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(12.0f)
                horizontalLineToRelative(-12.0f)
                close()
            }
            // This contour does not cross itself, so EvenOdd fills it the same as NonZero would.
            // The band is about 1.88 units thick (16 − 14.1176).
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(14.1176f, 1.8823f)
                horizontalLineTo(1.8823f)
                verticalLineTo(0.0f)
                horizontalLineTo(16.0f)
                // The right arm stops 2.66 units above the bottom edge. Its inner edge at x
                // 14.1176 sits 2.1176 units right of the square.
                verticalLineTo(13.3426f)
                horizontalLineTo(14.1176f)
                verticalLineTo(1.8823f)
                close()
            }
        }
                .build()
        return _border!!
    }

private var _border: ImageVector? = null
