/*
 * Builds a 15 by 15 vector icon from three paths and returns it through an extension property on
 * GraphicsleftGroup. The getter checks a file-private cache first, so only the first read runs the
 * Builder and each later read returns that same ImageVector. The first path fills a shape in the
 * upper right of the viewport. The second strokes a contour set just outside that shape, in the
 * same color and alpha. The third fills a triangle with rounded corners across the lower left.
 * Paths are painted in the order they are added.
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

/**
 * Holds the built icon and stays null until the getter below first runs; that getter is the only
 * code in the file that writes it.
 */
private var _rampTwo: ImageVector? = null

val GraphicsleftGroup.RampTwo: ImageVector
    get() {
        // A non-null cache means the paths were already built, so all the Builder work below is
        // skipped.
        if (_rampTwo != null) {
            return _rampTwo!!
        }
        // The default size equals the viewport, so one path unit maps to one dp when the icon is
        // drawn at 15 dp; at 30 dp each unit becomes 2 dp.
        _rampTwo = Builder(
            name = "RampTwo", defaultWidth = 15.0.dp, defaultHeight =
                15.0.dp, viewportWidth = 15.0f, viewportHeight = 15.0f
        ).apply {
            // Filled at 0.6 alpha with no stroke, this shape spans roughly x 10.0 to 13.85 and y
            // 1.0 to 6.0.
            path(
                fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f,
                stroke = null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                // Starts at the bottom left corner (10.048, 6.0). The last horizontalLineTo comes
                // back to this same x on y 6.0, so close() adds no visible segment.
                moveTo(x = 10.048f, y = 6.0f)
                verticalLineTo(y = 5.5533f)
                curveTo(
                    x1 = 11.784f, y1 = 4.2733f, x2 = 12.68f, y2 = 3.32f, x3 = 12.68f, y3 =
                    2.5133f
                )
                curveTo(
                    x1 = 12.68f, y1 = 1.98f, x2 = 12.336f, y2 = 1.6133f, x3 = 11.68f, y3 =
                    1.6133f
                )
                curveTo(
                    x1 = 11.216f, y1 = 1.6133f, x2 = 10.832f, y2 = 1.86f, x3 = 10.52f, y3 =
                    2.16f
                )
                // A short straight segment from about (10.52, 2.16) to (10.0, 1.7333) joins two
                // runs of curves. The outline path below wraps it with a short series of lineTo
                // steps.
                lineTo(x = 10.0f, y = 1.7333f)
                curveTo(
                    x1 = 10.504f, y1 = 1.28f, x2 = 11.024f, y2 = 1.0f, x3 = 11.792f, y3 =
                    1.0f
                )
                curveTo(
                    x1 = 12.872f, y1 = 1.0f, x2 = 13.568f, y2 = 1.5867f, x3 = 13.568f, y3 =
                    2.4733f
                )
                curveTo(
                    x1 = 13.568f, y1 = 3.42f, x2 = 12.664f, y2 = 4.4f, x3 = 11.416f, y3 =
                    5.3933f
                )
                curveTo(
                    x1 = 11.72f, y1 = 5.3667f, x2 = 12.088f, y2 = 5.3467f, x3 = 12.376f, y3 =
                    5.3467f
                )
                // The bottom edge runs along y 5.3467 to x 13.848, drops to y 6.0, then goes back
                // left to x 10.048.
                horizontalLineTo(x = 13.848f)
                verticalLineTo(y = 6.0f)
                horizontalLineTo(x = 10.048f)
                close()
            }
            // The fill color has an alpha byte of 0, so the fill paints nothing and only the
            // 0.3-wide stroke shows. The contour sits 0.15 outside the first path, which is half
            // the stroke width. For example, the start x 9.898 is 10.048 − 0.15 and the bottom y
            // 6.15 is 6.0 + 0.15. So the stroke's inner edge meets the fill's edge rather than
            // covering it.
            path(
                fill = SolidColor(Color(0x00000000)), fillAlpha = 1.0f, stroke =
                SolidColor(Color(0xFF42CC6F)), strokeAlpha = 0.6f, strokeLineWidth =
                    0.3f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
            ) {
                // Begins at the offset bottom left corner, dips to y 6.15, and runs right past x
                // 13.848 to 13.998 before climbing the right side.
                moveTo(x = 9.898f, y = 6.0f)
                verticalLineTo(y = 6.15f)
                horizontalLineTo(x = 10.048f)
                horizontalLineTo(x = 13.848f)
                horizontalLineTo(x = 13.998f)
                verticalLineTo(y = 6.0f)
                verticalLineTo(y = 5.3467f)
                verticalLineTo(y = 5.1967f)
                horizontalLineTo(x = 13.848f)
                horizontalLineTo(x = 12.376f)
                curveTo(
                    x1 = 12.2237f, y1 = 5.1967f, x2 = 12.05f, y2 = 5.2021f, x3 = 11.8753f,
                    y3 = 5.2112f
                )
                curveTo(
                    x1 = 12.3499f, y1 = 4.8108f, x2 = 12.7639f, y2 = 4.4093f, x3 = 13.0781f,
                    y3 = 4.0083f
                )
                curveTo(
                    x1 = 13.4697f, y1 = 3.5086f, x2 = 13.718f, y2 = 2.9946f, x3 = 13.718f,
                    y3 = 2.4733f
                )
                curveTo(
                    x1 = 13.718f, y1 = 1.9876f, x2 = 13.5258f, y2 = 1.5762f, x3 = 13.181f,
                    y3 = 1.2889f
                )
                curveTo(
                    x1 = 12.8389f, y1 = 1.0038f, x2 = 12.358f, y2 = 0.85f, x3 = 11.792f,
                    y3 = 0.85f
                )
                curveTo(
                    x1 = 10.9775f, y1 = 0.85f, x2 = 10.4233f, y2 = 1.1508f, x3 = 9.8997f,
                    y3 = 1.6218f
                )
                // These lineTo steps wrap around the outside of the filled shape's straight join
                // near (10.0, 1.73), where the curves of the contour give way to a sharp turn.
                lineTo(x = 9.7699f, y = 1.7386f)
                lineTo(x = 9.9049f, y = 1.8493f)
                lineTo(x = 10.4249f, y = 2.276f)
                lineTo(x = 10.5279f, y = 2.3605f)
                lineTo(x = 10.624f, y = 2.2681f)
                curveTo(
                    x1 = 10.9239f, y1 = 1.9797f, x2 = 11.2723f, y2 = 1.7633f, x3 = 11.68f,
                    y3 = 1.7633f
                )
                curveTo(
                    x1 = 11.9806f, y1 = 1.7633f, x2 = 12.1899f, y2 = 1.847f, x3 = 12.3231f,
                    y3 = 1.9725f
                )
                curveTo(
                    x1 = 12.4555f, y1 = 2.0972f, x2 = 12.53f, y2 = 2.2796f, x3 = 12.53f,
                    y3 = 2.5133f
                )
                curveTo(
                    x1 = 12.53f, y1 = 2.8614f, x2 = 12.3355f, y2 = 3.2665f, x3 = 11.9026f,
                    y3 = 3.7565f
                )
                curveTo(
                    x1 = 11.4722f, y1 = 4.2437f, x2 = 10.8243f, y2 = 4.7946f, x3 = 9.959f,
                    y3 = 5.4326f
                )
                lineTo(x = 9.898f, y = 5.4776f)
                verticalLineTo(y = 5.5533f)
                verticalLineTo(y = 6.0f)
                close()
            }
            // Drawn last, in an opaque color with no stroke. It outlines a triangle whose flat
            // bottom lies on y 15.0 and whose slanted side runs from near (0.81, 1.14) to (13.86,
            // 14.19). Short curves round each corner instead of letting the edges meet in a point.
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Starts at the right end of the bottom edge and heads left along y 15.0 toward
                // the bottom left corner.
                moveTo(x = 13.5252f, y = 15.0f)
                horizontalLineTo(x = 0.4785f)
                curveTo(
                    x1 = 0.3516f, y1 = 15.0f, x2 = 0.2299f, y2 = 14.9496f, x3 = 0.1401f, y3 =
                    14.8599f
                )
                curveTo(
                    x1 = 0.0504f, y1 = 14.7701f, x2 = 0.0f, y2 = 14.6484f, x3 = 0.0f, y3 =
                    14.5215f
                )
                // The left side runs straight up along x 0 from y 14.52 to 1.47; the next four
                // curves turn the top corner onto the slanted side.
                lineTo(x = 0.0f, y = 1.4748f)
                curveTo(
                    x1 = 0.0007f, y1 = 1.381f, x2 = 0.029f, y2 = 1.2894f, x3 = 0.0814f, y3 =
                    1.2115f
                )
                curveTo(
                    x1 = 0.1338f, y1 = 1.1336f, x2 = 0.2079f, y2 = 1.0728f, x3 = 0.2946f,
                    y3 = 1.0367f
                )
                curveTo(
                    x1 = 0.3812f, y1 = 1.0007f, x2 = 0.4766f, y2 = 0.9909f, x3 = 0.5688f, y3 =
                    1.0086f
                )
                curveTo(
                    x1 = 0.661f, y1 = 1.0263f, x2 = 0.7459f, y2 = 1.0708f, x3 = 0.813f, y3 =
                    1.1364f
                )
                // The slanted side runs straight to near the bottom right corner. The remaining
                // curves bend back to exactly (13.5252, 15.0), so close() draws nothing extra.
                lineTo(x = 13.8636f, y = 14.187f)
                curveTo(
                    x1 = 13.9292f, y1 = 14.2541f, x2 = 13.9737f, y2 = 14.3391f, x3 = 13.9914f,
                    y3 = 14.4312f
                )
                curveTo(
                    x1 = 14.0091f, y1 = 14.5234f, x2 = 13.9993f, y2 = 14.6188f, x3 = 13.9633f,
                    y3 = 14.7054f
                )
                curveTo(
                    x1 = 13.9272f, y1 = 14.7921f, x2 = 13.8664f, y2 = 14.8662f, x3 = 13.7885f,
                    y3 = 14.9186f
                )
                curveTo(
                    x1 = 13.7106f, y1 = 14.971f, x2 = 13.619f, y2 = 14.9993f, x3 = 13.5252f,
                    y3 = 15.0f
                )
                close()
            }
        }
            .build()
        // The Builder result was assigned just above, so the non-null assertion holds on this
        // path.
        return _rampTwo!!
    }
