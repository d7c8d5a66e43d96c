/*
 * Provides a 14 by 14 dp icon as an ImageVector on TreeGroup. It is built on first access and
 * cached in the file-private _ramp field, so later reads return the same object. The vector holds
 * two filled paths in a 14 by 14 viewport. The first is a translucent outlined mark in the upper
 * right. The second, drawn after it, is a dark right triangle with rounded corners filling the
 * lower-left half.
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

public val TreeGroup.Ramp: ImageVector
    get() {
        // Returns the cached vector when present, skipping the Builder and all path data below.
        if (_ramp != null) {
            return _ramp!!
        }
        _ramp = Builder(name = "Ramp", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
                viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // fillAlpha 0.6 scales the color's opacity, so the mark shows at 60 percent over
            // whatever lies beneath. EvenOdd is needed because the outer and inner contours below
            // wind in the same direction. Under NonZero the inner contour would add to the winding
            // count and the shape would fill solid. EvenOdd treats points inside both contours as
            // outside and leaves only the band between them.
            path(fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(11.6139f, 6.2942f)
                verticalLineTo(2.6619f)
                horizontalLineTo(10.5522f)
                verticalLineTo(1.2283f)
                lineTo(11.0732f, 1.2502f)
                curveTo(11.3806f, 1.263f, 11.5289f, 1.2003f, 11.5977f, 1.1463f)
                curveTo(11.6551f, 1.1011f, 11.7257f, 1.0081f, 11.7437f, 0.7742f)
                lineTo(11.7792f, 0.3125f)
                horizontalLineTo(13.1584f)
                verticalLineTo(6.2942f)
                horizontalLineTo(11.6139f)
                close()
                // Inner contour inset by 0.5 from the outer one, for example right edge 12.6584
                // against 13.1584 and bottom 5.7942 against 6.2942. This gives an outline band
                // about 0.5 wide.
                moveTo(12.6584f, 5.7942f)
                horizontalLineTo(12.1139f)
                verticalLineTo(2.3797f)
                curveTo(12.1139f, 2.322f, 12.091f, 2.2666f, 12.0501f, 2.2257f)
                curveTo(12.0093f, 2.1849f, 11.9539f, 2.1619f, 11.8961f, 2.1619f)
                horizontalLineTo(11.0522f)
                verticalLineTo(1.7497f)
                curveTo(11.1197f, 1.7526f, 11.1844f, 1.7526f, 11.2462f, 1.7497f)
                curveTo(11.4163f, 1.7419f, 11.5648f, 1.7127f, 11.6915f, 1.6619f)
                curveTo(11.9137f, 1.573f, 12.0693f, 1.4181f, 12.1584f, 1.1967f)
                curveTo(12.2031f, 1.0854f, 12.2311f, 0.9574f, 12.2422f, 0.8125f)
                horizontalLineTo(12.6584f)
                verticalLineTo(5.7942f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Triangle with corners near (0,14), (0,0) and (14,14). The diagonal from
                // (0.813,0.136) to (13.8636,13.187) rises 13.0506 for a run of 13.0506, so it is
                // parallel to y = x and the fill covers the half of the viewport below it.
                moveTo(13.5252f, 14.0f)
                horizontalLineTo(0.4785f)
                // The bottom-left corner is rounded with a radius of about 0.48 by these two
                // curves before the left edge runs straight up.
                curveTo(0.3516f, 14.0f, 0.2299f, 13.9496f, 0.1401f, 13.8599f)
                curveTo(0.0504f, 13.7701f, 0.0f, 13.6484f, 0.0f, 13.5215f)
                lineTo(0.0f, 0.4748f)
                // These curves round the top-left vertex and turn the outline onto the diagonal.
                curveTo(0.0007f, 0.381f, 0.029f, 0.2894f, 0.0814f, 0.2115f)
                curveTo(0.1338f, 0.1336f, 0.2079f, 0.0728f, 0.2946f, 0.0367f)
                curveTo(0.3812f, 0.0007f, 0.4766f, -0.0091f, 0.5688f, 0.0086f)
                curveTo(0.661f, 0.0263f, 0.7459f, 0.0708f, 0.813f, 0.1364f)
                lineTo(13.8636f, 13.187f)
                // These curves round the bottom-right vertex and bring the outline back to its
                // start at (13.5252,14).
                curveTo(13.9292f, 13.2541f, 13.9737f, 13.3391f, 13.9914f, 13.4312f)
                curveTo(14.0091f, 13.5234f, 13.9993f, 13.6188f, 13.9633f, 13.7054f)
                curveTo(13.9272f, 13.7921f, 13.8664f, 13.8662f, 13.7885f, 13.9186f)
                curveTo(13.7106f, 13.971f, 13.619f, 13.9993f, 13.5252f, 14.0f)
                close()
            }
        }
                .build()
        // The field was assigned just above, so the non-null assertion holds on this first-build
        // path.
        return _ramp!!
    }

/**
 * Cache for the getter. It stays null until the first read and is not cleared anywhere in this
 * file.
 */
private var _ramp: ImageVector? = null
