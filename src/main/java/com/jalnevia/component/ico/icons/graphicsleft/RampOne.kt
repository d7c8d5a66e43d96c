/*
 * Builds a 14 by 14 two-colour vector icon the first time GraphicsleftGroup.RampOne is read, and
 * caches it in a file-private variable for every later read. A see-through path in the top-right
 * corner is drawn first, then a right triangle with rounded corners. The two never overlap: every
 * point of the first path has y less than x, while the triangle lies on the other side of the
 * diagonal from (0, 0) to (14, 14).
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

private var _rampOne: ImageVector? = null

public val GraphicsleftGroup.RampOne: ImageVector
    get() {
        if (_rampOne != null) {
            return _rampOne!!
        }
        // Size and viewport are both 14, so one path unit still maps to one dp at the default
        // size.
        _rampOne = ImageVector.Builder(
            name = "RampOne",
            defaultWidth = 14.dp,
            defaultHeight = 14.dp,
            viewportWidth = 14f,
            viewportHeight = 14f,
        ).apply {
            // fillAlpha 0.6 scales the colour's alpha, so this layer is partly transparent.
            // EvenOdd leaves any region enclosed by both subpaths unfilled, whatever their
            // direction.
            path(
                fill = SolidColor(Color(0xFF42CC6F)),
                fillAlpha = 0.6f,
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // The outer outline of the corner glyph spans x 10.5522 to 13.1584 and y 0.3125 to
                // 6.2942.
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
                // This subpath lies wholly inside the first one, so EvenOdd cuts it out. The glyph
                // therefore shows as an outline about 0.5 units thick, as with the right edges at
                // 13.1584 and 12.6584.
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
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The right angle is at the bottom-left: the bottom edge lies along y = 14, the
                // left edge along x = 0, and the hypotenuse runs from near (0, 0) to near (14,
                // 14). Short curves round every corner.
                moveTo(13.5252f, 14.0f)
                horizontalLineTo(0.4785f)
                curveTo(0.3516f, 14.0f, 0.2299f, 13.9496f, 0.1401f, 13.8599f)
                curveTo(0.0504f, 13.7701f, 0.0f, 13.6484f, 0.0f, 13.5215f)
                lineTo(0.0f, 0.4748f)
                curveTo(0.0007f, 0.381f, 0.029f, 0.2894f, 0.0814f, 0.2115f)
                curveTo(0.1338f, 0.1336f, 0.2079f, 0.0728f, 0.2946f, 0.0367f)
                curveTo(0.3812f, 0.0007f, 0.4766f, -0.0091f, 0.5688f, 0.0086f)
                curveTo(0.661f, 0.0263f, 0.7459f, 0.0708f, 0.813f, 0.1364f)
                lineTo(13.8636f, 13.187f)
                curveTo(13.9292f, 13.2541f, 13.9737f, 13.3391f, 13.9914f, 13.4312f)
                curveTo(14.0091f, 13.5234f, 13.9993f, 13.6188f, 13.9633f, 13.7054f)
                curveTo(13.9272f, 13.7921f, 13.8664f, 13.8662f, 13.7885f, 13.9186f)
                curveTo(13.7106f, 13.971f, 13.619f, 13.9993f, 13.5252f, 14.0f)
                close()
            }
        }.build()
        return _rampOne!!
    }
