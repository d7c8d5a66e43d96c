/*
 * Provides a 20 by 20 dp vector icon on ToolbarGroup and caches it in a private file-level
 * variable on first read. Every later read returns that one ImageVector. Four gray (0xFF666666)
 * paths are drawn in order: a stroked ring at the lower right, a filled check mark inside the
 * ring, a filled rounded square at the upper left, and a body shape. The body is a rounded 20 by
 * 20 plate with a round notch cut around the ring and a square hole framing the small square.
 */
package com.jalnevia.component.ico.icons.toolbar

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
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Stays null until the getter first builds the icon; all ToolbarGroup receivers share it.
 */
private var _result2dGreen: ImageVector? = null

val ToolbarGroup.Result2dGreen: ImageVector
    get() {
        if (_result2dGreen != null) {
            return _result2dGreen!!
        }
        // Viewport equals the default size, so path units are dp.
        _result2dGreen = Builder(
            name = "Result2dGreen", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
            viewportWidth = 20.0f, viewportHeight = 20.0f
        ).apply {
            // Ring: transparent fill with a 1-unit gray stroke, so a circle of radius 4.5 centred
            // on (15, 15) paints a band between radii 4 and 5.
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(15.0f, 15.0f)
                // Moves from the centre to the left edge of the circle at (10.5, 15).
                moveToRelative(-4.5f, 0.0f)
                // A single arc cannot end where it starts, because an arc whose end point equals
                // its start point draws nothing. The circle is therefore two half arcs: right 9
                // units to (19.5, 15), then back 9 units.
                arcToRelative(4.5f, 4.5f, 0.0f, true, true, 9.0f, 0.0f)
                arcToRelative(4.5f, 4.5f, 0.0f, true, true, -9.0f, 0.0f)
            }
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Check mark: down-right from the short arm at about (12.2, 14.2) to the corner at
                // (14.44, 15.68), then up-right to about (17.6, 13.2), with rounded ends.
                moveTo(14.8351f, 16.8398f)
                curveTo(14.7327f, 16.942f, 14.5884f, 17.0f, 14.4369f, 17.0f)
                curveTo(14.2855f, 17.0f, 14.1412f, 16.942f, 14.0388f, 16.8398f)
                lineTo(12.161f, 15.0202f)
                curveTo(11.9463f, 14.8004f, 11.9463f, 14.4678f, 12.161f, 14.248f)
                curveTo(12.2594f, 14.1531f, 12.3944f, 14.0971f, 12.5373f, 14.0924f)
                curveTo(12.6958f, 14.0853f, 12.8493f, 14.1422f, 12.9579f, 14.248f)
                lineTo(14.4369f, 15.6818f)
                lineTo(17.0427f, 13.1565f)
                curveTo(17.1464f, 13.0565f, 17.2904f, 13.0f, 17.4409f, 13.0f)
                curveTo(17.5913f, 13.0f, 17.7353f, 13.0565f, 17.839f, 13.1565f)
                curveTo(18.0537f, 13.3762f, 18.0537f, 13.7085f, 17.839f, 13.9282f)
                lineTo(14.8351f, 16.8398f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Solid square from 2.3 to 9.7 on both axes, with corners of radius 1.7 (4.0 minus
                // 2.3).
                moveTo(4.0f, 2.3f)
                horizontalLineTo(8.0f)
                curveTo(8.9389f, 2.3f, 9.7f, 3.0611f, 9.7f, 4.0f)
                verticalLineTo(8.0f)
                curveTo(9.7f, 8.9389f, 8.9389f, 9.7f, 8.0f, 9.7f)
                horizontalLineTo(4.0f)
                curveTo(3.0611f, 9.7f, 2.3f, 8.9389f, 2.3f, 8.0f)
                verticalLineTo(4.0f)
                curveTo(2.3f, 3.0611f, 3.0611f, 2.3f, 4.0f, 2.3f)
                close()
            }
            // EvenOdd makes the second subpath below a hole in the first rather than a second
            // layer of fill.
            path(
                fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = EvenOdd
            ) {
                // Outer plate: a rounded rectangle from 0 to 20 with corner radius 3. At the lower
                // right the edge turns inward along a circle of radius 6 about (15, 15), since the
                // curve passes (9, 15) and (15, 9). That leaves a 1-unit gap outside the ring,
                // whose outer edge is at radius 5.
                moveTo(3.0f, 0.0f)
                curveTo(1.3431f, 0.0f, 0.0f, 1.3431f, 0.0f, 3.0f)
                verticalLineTo(17.0f)
                curveTo(0.0f, 18.6569f, 1.3431f, 20.0f, 3.0f, 20.0f)
                horizontalLineTo(10.6352f)
                curveTo(10.8367f, 20.0f, 11.0f, 19.8367f, 11.0f, 19.6352f)
                curveTo(11.0f, 19.5315f, 10.9554f, 19.4331f, 10.88f, 19.3618f)
                curveTo(9.7224f, 18.268f, 9.0f, 16.7183f, 9.0f, 15.0f)
                curveTo(9.0f, 11.6863f, 11.6863f, 9.0f, 15.0f, 9.0f)
                curveTo(16.7184f, 9.0f, 18.268f, 9.7223f, 19.3619f, 10.88f)
                curveTo(19.4331f, 10.9554f, 19.5315f, 11.0f, 19.6353f, 11.0f)
                curveTo(19.8367f, 11.0f, 20.0f, 10.8367f, 20.0f, 10.6353f)
                verticalLineTo(3.0f)
                curveTo(20.0f, 1.3431f, 18.6569f, 0.0f, 17.0f, 0.0f)
                horizontalLineTo(3.0f)
                close()
                // Hole: a rounded square from 1.5 to 10.5 with radius 2.5. Because the solid
                // square spans 2.3 to 9.7, a transparent gap 0.8 units wide separates it from the
                // plate.
                moveTo(1.5f, 4.0f)
                curveTo(1.5f, 2.6193f, 2.6193f, 1.5f, 4.0f, 1.5f)
                horizontalLineTo(8.0f)
                curveTo(9.3807f, 1.5f, 10.5f, 2.6193f, 10.5f, 4.0f)
                verticalLineTo(8.0f)
                curveTo(10.5f, 9.3807f, 9.3807f, 10.5f, 8.0f, 10.5f)
                horizontalLineTo(4.0f)
                curveTo(2.6193f, 10.5f, 1.5f, 9.3807f, 1.5f, 8.0f)
                verticalLineTo(4.0f)
                close()
            }
        }.build()
        // Non-null because the assignment above has just stored the built vector.
        return _result2dGreen!!
    }
