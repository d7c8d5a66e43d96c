/*
 * Builds a 20 by 20 vector icon once and caches it. The extension getter on ToolbarGroup checks a
 * file-private nullable field. Only while that field is null does it run ImageVector.Builder to
 * stack four paths, store the result and return it. Paths paint in order, so later ones cover
 * earlier ones where they overlap: an outlined circle at the lower right, a tick inside that
 * circle, a rounded panel with a curved notch and a square hole, and three cube faces inside that
 * hole.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

public val ToolbarGroup.Result3dGreen: ImageVector
    get() {
        // Once the field holds a value, the builder below is skipped and the stored ImageVector is
        // returned, because nothing in this file sets the field back to null.
        if (_result3dGreen != null) {
            return _result3dGreen!!
        }
        // The viewport has 20 units over 20.dp, so one path unit equals one dp at default size; a
        // coordinate of 15 lands 15 dp from the top-left corner.
        _result3dGreen = Builder(
            name = "Result3dGreen",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // A transparent fill with a 1-unit gray stroke draws only the ring of the circle, not
            // its inside.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFF666666)),
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Two relative arcs of radius 4.5 trace a full circle about (15, 15): the start
                // shifts to x 10.5, the first arc sweeps 9 units right to x 19.5, and the second
                // returns 9 units to x 10.5.
                moveTo(15f, 15f)
                moveToRelative(-4.5f, 0f)
                arcToRelative(4.5f, 4.5f, 0f, true, true, 9f, 0f)
                arcToRelative(4.5f, 4.5f, 0f, true, true, -9f, 0f)
            }
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The tick dips from about (12.2, 14.6) to its lowest point near (14.4, 17), then
                // rises to about (17.8, 13.5), staying within the circle's span of 10.5 to 19.5.
                moveTo(14.8351f, 16.8398f)
                curveTo(14.7327f, 16.942f, 14.5884f, 17f, 14.4369f, 17f)
                curveTo(14.2855f, 17f, 14.1412f, 16.942f, 14.0388f, 16.8398f)
                lineTo(12.161f, 15.0202f)
                curveTo(11.9463f, 14.8004f, 11.9463f, 14.4678f, 12.161f, 14.248f)
                curveTo(12.2594f, 14.1531f, 12.3944f, 14.0971f, 12.5373f, 14.0924f)
                curveTo(12.6958f, 14.0853f, 12.8493f, 14.1422f, 12.9579f, 14.248f)
                lineTo(14.4369f, 15.6818f)
                lineTo(17.0427f, 13.1565f)
                curveTo(17.1464f, 13.0565f, 17.2904f, 13f, 17.4409f, 13f)
                curveTo(17.5913f, 13f, 17.7353f, 13.0565f, 17.839f, 13.1565f)
                curveTo(18.0537f, 13.3762f, 18.0537f, 13.7085f, 17.839f, 13.9282f)
                lineTo(14.8351f, 16.8398f)
                close()
            }
            // EvenOdd is needed because both subpaths below run in the same rotational direction;
            // under NonZero the inner square would be filled instead of cut out.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // The outline is a 20-unit square with corners of radius 3, except at the lower
                // right. There it leaves the edges near (11, 19.6) and (19.6, 11) and curves
                // inward from (9, 15) to (15, 9), a quarter circle of radius 6 about the ring's
                // centre, which is 1.5 units wider than the ring's radius.
                moveTo(3f, 0f)
                curveTo(1.3431f, 0f, 0f, 1.3431f, 0f, 3f)
                verticalLineTo(17f)
                curveTo(0f, 18.6569f, 1.3431f, 20f, 3f, 20f)
                horizontalLineTo(10.6352f)
                curveTo(10.8367f, 20f, 11f, 19.8367f, 11f, 19.6352f)
                curveTo(11f, 19.5315f, 10.9554f, 19.4331f, 10.88f, 19.3618f)
                curveTo(9.7224f, 18.268f, 9f, 16.7183f, 9f, 15f)
                curveTo(9f, 11.6863f, 11.6863f, 9f, 15f, 9f)
                curveTo(16.7184f, 9f, 18.268f, 9.7223f, 19.3619f, 10.88f)
                curveTo(19.4331f, 10.9554f, 19.5315f, 11f, 19.6353f, 11f)
                curveTo(19.8367f, 11f, 20f, 10.8367f, 20f, 10.6353f)
                verticalLineTo(3f)
                curveTo(20f, 1.3431f, 18.6569f, 0f, 17f, 0f)
                horizontalLineTo(3f)
                close()
                // The inner rounded square spans (1, 1) to (10, 10) with corners of radius 2.5,
                // and it becomes the hole that holds the cube.
                moveTo(3.5f, 1f)
                curveTo(2.1193f, 1f, 1f, 2.1193f, 1f, 3.5f)
                verticalLineTo(7.5f)
                curveTo(1f, 8.8807f, 2.1193f, 10f, 3.5f, 10f)
                horizontalLineTo(7.5f)
                curveTo(8.8807f, 10f, 10f, 8.8807f, 10f, 7.5f)
                verticalLineTo(3.5f)
                curveTo(10f, 2.1193f, 8.8807f, 1f, 7.5f, 1f)
                horizontalLineTo(3.5f)
                close()
            }
            // The three closed subpaths are the cube's top, left and right faces. Thin gaps keep
            // them apart: the left face ends at x 5.29 and the right face starts at x 5.68, so the
            // hole shows through as edges.
            path(
                fill = SolidColor(Color(0xFF666666)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(8.6011f, 3.6835f)
                lineTo(5.4992f, 5.2143f)
                lineTo(2.3972f, 3.6835f)
                curveTo(2.2269f, 3.5933f, 2.2378f, 3.379f, 2.4082f, 3.3006f)
                lineTo(5.2723f, 2.0506f)
                curveTo(5.4123f, 1.9831f, 5.5751f, 1.9831f, 5.7151f, 2.0506f)
                lineTo(8.5783f, 3.2888f)
                curveTo(8.7723f, 3.379f, 8.7723f, 3.5933f, 8.6011f, 3.6835f)
                close()
                moveTo(4.8742f, 8.9415f)
                lineTo(2.2496f, 7.5228f)
                curveTo(2.0911f, 7.4444f, 2f, 7.3086f, 2f, 7.1517f)
                verticalLineTo(4.3026f)
                curveTo(2f, 4.1339f, 2.2159f, 4.0318f, 2.3753f, 4.1221f)
                lineTo(5.2934f, 5.5964f)
                verticalLineTo(8.7778f)
                curveTo(5.3035f, 8.9355f, 5.0732f, 9.0646f, 4.8742f, 8.9415f)
                close()
                moveTo(6.1359f, 8.9415f)
                lineTo(8.7613f, 7.5228f)
                curveTo(8.9089f, 7.4444f, 9f, 7.3086f, 9f, 7.1517f)
                verticalLineTo(4.3026f)
                curveTo(9f, 4.1339f, 8.7841f, 4.0318f, 8.6247f, 4.1221f)
                lineTo(5.683f, 5.5947f)
                verticalLineTo(8.7753f)
                curveTo(5.683f, 8.944f, 5.92f, 9.0831f, 6.1351f, 8.9415f)
                // This short line covers the 0.0008-unit step from the curve's end at x 6.1351 to
                // the subpath's start at x 6.1359 before closing.
                horizontalLineTo(6.1359f)
                close()
            }
        }.build()
        // The non-null assertion holds because the field was assigned just above in this same
        // call.
        return _result3dGreen!!
    }

/**
 * This cache backs the getter above, and because it is file-private, only that getter writes to
 * it.
 */
private var _result3dGreen: ImageVector? = null
