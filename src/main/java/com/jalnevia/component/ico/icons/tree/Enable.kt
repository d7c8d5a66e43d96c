/*
 * Builds a 10 by 10 dp icon once, caches it in the private field below and returns that instance
 * on later reads. Both paths use a fully transparent fill, so only their strokes show: a diagonal
 * line inside a circle.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Enable: ImageVector
    get() {
        if (_enable != null) {
            return _enable!!
        }
        _enable = Builder(name = "Enable", defaultWidth = 10.0.dp, defaultHeight = 10.0.dp,
                viewportWidth = 10.0f, viewportHeight = 10.0f).apply {
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.7f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The line's ends lie about 3.54 from the centre, inside the circle's radius of
                // 3.675.
                moveTo(2.5f, 7.5f)
                lineTo(7.5f, 2.5f)
            }
            // Circle centred at (5, 5) with radius 3.675, drawn as two half arcs. Adding half the
            // 0.65 stroke puts its outer edge 4.0 from the centre, so it stays inside the
            // viewport.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.65f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(5.0f, 5.0f)
                moveToRelative(-3.675f, 0.0f)
                arcToRelative(3.675f, 3.675f, 0.0f, true, true, 7.35f, 0.0f)
                arcToRelative(3.675f, 3.675f, 0.0f, true, true, -7.35f, 0.0f)
            }
        }.build()
        return _enable!!
    }

private var _enable: ImageVector? = null
