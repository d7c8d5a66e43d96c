/*
 * Builds and caches a 22 by 22 vector image from two gray (0xFF50576A) filled paths: an oval with
 * an elliptical hole in the upper part, and a band shaped like an open trapezoid below it. The
 * extension getter builds the ImageVector on its first call and stores it in the private nullable
 * field. It then returns that same instance on later calls.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/*Graphicstop group*/

public val GraphicstopGroup.FirstPersonRemoteRs: ImageVector
    get() {
        // Once built, the cached vector is returned as is; the `!!` is needed because Kotlin
        // cannot smart-cast a mutable top-level var after a null check.
        if (_firstPersonRemoteRs != null) {
            return _firstPersonRemoteRs!!
        }
        // The viewport and default size are both 22, so one path unit maps to one dp at the
        // default size; the builder is filled in by apply and frozen by build().
        _firstPersonRemoteRs = ImageVector.Builder(
            name = "FirstPersonRemoteRs",
            defaultWidth = 22.dp,
            defaultHeight = 22.dp,
            viewportWidth = 22f,
            viewportHeight = 22f
        ).apply {
            // Fill only: stroke is null, so the stroke width, cap, join and miter arguments have
            // no visible effect.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer contour runs from the right tip (x 21.58) through the bottom (y
                // 13.15), the left tip (x 0.41) and the top (y 0), then back to the right,
                // enclosing the oval.
                moveTo(21.5819f, 6.5709f)
                curveTo(21.5844f, 6.9784f, 21.4036f, 7.2784f, 21.3932f, 7.2901f)
                curveTo(19.959f, 9.7639f, 17.287f, 11.3516f, 17.1759f, 11.4158f)
                curveTo(15.2611f, 12.554f, 13.1808f, 13.1331f, 11.0024f, 13.1366f)
                verticalLineTo(13.1494f)
                curveTo(8.8188f, 13.1459f, 6.7411f, 12.568f, 4.8237f, 11.4274f)
                curveTo(4.7151f, 11.3632f, 2.038f, 9.7755f, 0.609f, 7.3029f)
                curveTo(0.5986f, 7.29f, 0.4151f, 6.9912f, 0.4177f, 6.5837f)
                horizontalLineTo(0.4151f)
                curveTo(0.41f, 6.1728f, 0.596f, 5.8705f, 0.6064f, 5.8587f)
                curveTo(2.038f, 3.385f, 4.7126f, 1.7973f, 4.8211f, 1.733f)
                curveTo(6.7386f, 0.593f, 8.8162f, 0.0163f, 10.9972f, 0.0117f)
                verticalLineTo(-0.0f)
                curveTo(13.1808f, 0.0023f, 15.2611f, 0.5814f, 17.1785f, 1.7214f)
                curveTo(17.2896f, 1.7856f, 19.9616f, 3.3733f, 21.3958f, 5.8459f)
                curveTo(21.4061f, 5.8588f, 21.5896f, 6.16f, 21.5844f, 6.5709f)
                horizontalLineTo(21.5819f)
                close()
                // This is an inner ellipse centred near (11, 6.57) with radii of about 3.97 by
                // 3.59. It is traced opposite to the outer contour, so under NonZero the winding
                // numbers cancel (+1 and -1) and it stays unfilled as a hole.
                moveTo(10.9998f, 2.988f)
                curveTo(8.8084f, 2.988f, 7.0305f, 4.5933f, 7.0305f, 6.5744f)
                curveTo(7.0305f, 8.5555f, 8.8084f, 10.1608f, 10.9998f, 10.1608f)
                curveTo(13.1937f, 10.1608f, 14.969f, 8.5555f, 14.969f, 6.5744f)
                curveTo(14.969f, 4.5933f, 13.1937f, 2.988f, 10.9998f, 2.988f)
                close()
            }
            // The top edge of this lower shape sits at y 13.1494, the same y as the lowest point
            // of the oval, so the two shapes meet without a gap.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // One closed contour traces the outer edge down to the base at y 22 and then back
                // up along the inner edge. This gives a band 22 - 19.977 = 2.023 units thick at
                // the bottom rather than a filled trapezoid.
                moveTo(4.183f, 13.1494f)
                curveTo(3.7377f, 13.1494f, 3.3381f, 13.4227f, 3.1766f, 13.8377f)
                lineTo(0.5303f, 20.6373f)
                curveTo(0.2752f, 21.2929f, 0.7588f, 22.0f, 1.4622f, 22.0f)
                horizontalLineTo(20.5378f)
                curveTo(21.2412f, 22.0f, 21.7248f, 21.2929f, 21.4697f, 20.6373f)
                lineTo(18.8234f, 13.8377f)
                curveTo(18.6619f, 13.4227f, 18.2623f, 13.1494f, 17.817f, 13.1494f)
                verticalLineTo(13.1494f)
                // The inner edge starts here, sloping from (16.81, 14.61) down to (18.61, 19.44),
                // roughly parallel to the outer slanted side.
                curveTo(17.0632f, 13.1494f, 16.5413f, 13.9021f, 16.8055f, 14.608f)
                lineTo(18.6129f, 19.4368f)
                curveTo(18.7108f, 19.6982f, 18.5175f, 19.977f, 18.2383f, 19.977f)
                horizontalLineTo(3.7617f)
                curveTo(3.4825f, 19.977f, 3.2892f, 19.6982f, 3.3871f, 19.4368f)
                lineTo(5.1945f, 14.608f)
                curveTo(5.4587f, 13.9021f, 4.9368f, 13.1494f, 4.183f, 13.1494f)
                verticalLineTo(13.1494f)
                close()
            }
        }.build()

        return _firstPersonRemoteRs!!
    }

/**
 * Cache read and written only by the getter above; it is null until the first access builds the
 * image.
 */
private var _firstPersonRemoteRs: ImageVector? = null
