/*
 * Builds a 22 by 22 vector icon the first time this GraphicstopGroup extension property is read
 * and caches it, so each later read returns that instance. Six paths are painted in declaration
 * order, and each one covers the ones before it where they overlap. Together they form an upright
 * open band and a flat open band, each with a triangular arrowhead at its opening, and a filled
 * disk drawn last at the center. The upright band and its head use one fill color; the flat band
 * and its heads use the other.
 */
package com.jalnevia.component.ico.icons.graphicstop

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
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the getter first runs; the null check below uses it to skip rebuilding.
 */
private var _threeDOrbitNavigation: ImageVector? = null

public val GraphicstopGroup.ThreeDOrbitNavigation: ImageVector
    get() {
        if (_threeDOrbitNavigation != null) {
            return _threeDOrbitNavigation!!
        }
        // A 22dp default size over a 22-unit viewport gives one dp per path unit at default size.
        _threeDOrbitNavigation = Builder(
            name = "ThreeDOrbitNavigation", defaultWidth = 22.0.dp, defaultHeight =
            22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f
        ).apply {
            // This triangle lies entirely inside the fifth path's triangle, which is drawn later
            // in the same color, so that later path covers it.
            path(
                fill = SolidColor(Color(0xFF41CC9E)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                moveTo(8.4354f, 14.7223f)
                lineTo(10.4627f, 16.216f)
                lineTo(7.9844f, 17.206f)
                lineTo(8.4354f, 14.7223f)
                close()
            }
            // Upright band as one closed contour: it follows the inner edge from the top, steps
            // out at the right-hand opening and comes back along the outer edge to a rounded end
            // near the top.
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = EvenOdd
            ) {
                moveTo(7.9111f, 4.0439f)
                curveTo(7.0379f, 5.8026f, 6.4839f, 8.2737f, 6.4944f, 11.0347f)
                curveTo(6.505f, 13.7956f, 7.0779f, 16.2581f, 7.9645f, 18.0034f)
                curveTo(8.8708f, 19.7874f, 9.9945f, 20.6366f, 11.0366f, 20.6287f)
                curveTo(12.0787f, 20.6208f, 13.1959f, 19.7544f, 14.0884f, 17.9567f)
                curveTo(14.9617f, 16.1981f, 15.5157f, 13.727f, 15.5051f, 10.966f)
                curveTo(15.4937f, 7.9676f, 14.8193f, 5.3265f, 13.8044f, 3.5717f)
                // Straight step of about 1.33 units that joins the inner and outer edges at the
                // band's end beside the arrowhead.
                lineTo(14.9542f, 2.9038f)
                curveTo(16.1117f, 4.9052f, 16.8205f, 7.7873f, 16.8326f, 10.9559f)
                curveTo(16.8438f, 13.8791f, 16.2604f, 16.563f, 15.277f, 18.5435f)
                curveTo(14.313f, 20.4851f, 12.8544f, 21.9424f, 11.0417f, 21.9562f)
                curveTo(9.229f, 21.97f, 7.7593f, 20.535f, 6.7805f, 18.6082f)
                curveTo(5.782f, 16.6428f, 5.1781f, 13.968f, 5.1669f, 11.0448f)
                curveTo(5.1557f, 8.1216f, 5.7392f, 5.4377f, 6.7225f, 3.4571f)
                curveTo(7.6866f, 1.5156f, 9.1452f, 0.0583f, 10.9579f, 0.0444f)
                curveTo(11.6761f, 0.039f, 12.35f, 0.2665f, 12.9553f, 0.6608f)
                curveTo(13.262f, 0.8606f, 13.3477f, 1.2717f, 13.1468f, 1.5791f)
                curveTo(12.9459f, 1.8865f, 12.5344f, 1.9738f, 12.2278f, 1.774f)
                curveTo(11.8062f, 1.4994f, 11.3832f, 1.3688f, 10.9629f, 1.372f)
                curveTo(9.9208f, 1.3799f, 8.8037f, 2.2462f, 7.9111f, 4.0439f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Arrowhead in the upright band's color, placed at that band's opening, with
                // corners at x 13.79 to 16.58 and y 2.01 to 5.54.
                moveTo(13.7874f, 2.0146f)
                lineTo(16.5796f, 4.1667f)
                lineTo(13.8797f, 5.5448f)
                lineTo(13.7874f, 2.0146f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF41CC9E)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = EvenOdd
            ) {
                // Flat band, painted after the upright one so it lies over it where they cross;
                // its opening runs along the lower side from x about 9.1 to 13.3.
                moveTo(4.043f, 7.9111f)
                curveTo(5.8017f, 7.0379f, 8.2727f, 6.4839f, 11.0337f, 6.4944f)
                curveTo(13.7947f, 6.505f, 16.2571f, 7.0779f, 18.0024f, 7.9645f)
                curveTo(19.7864f, 8.8708f, 20.6357f, 9.9945f, 20.6277f, 11.0366f)
                curveTo(20.6209f, 11.9284f, 19.9925f, 12.8734f, 18.6582f, 13.6994f)
                curveTo(17.3414f, 14.5146f, 15.4544f, 15.1305f, 13.249f, 15.3818f)
                curveTo(12.8846f, 15.4233f, 12.6217f, 15.7523f, 12.6619f, 16.1165f)
                curveTo(12.702f, 16.4807f, 13.03f, 16.7423f, 13.3943f, 16.7008f)
                curveTo(15.7394f, 16.4336f, 17.8281f, 15.7719f, 19.3539f, 14.8274f)
                curveTo(20.8622f, 13.8936f, 21.9434f, 12.5968f, 21.9553f, 11.0417f)
                curveTo(21.9691f, 9.229f, 20.534f, 7.7593f, 18.6073f, 6.7805f)
                curveTo(16.6418f, 5.782f, 13.967f, 5.1781f, 11.0438f, 5.1669f)
                curveTo(8.1206f, 5.1557f, 5.4367f, 5.7392f, 3.4562f, 6.7225f)
                curveTo(1.5146f, 7.6866f, 0.0573f, 9.1452f, 0.0435f, 10.9579f)
                curveTo(0.0312f, 12.573f, 1.1748f, 13.9175f, 2.766f, 14.8736f)
                curveTo(4.3789f, 15.8427f, 6.5919f, 16.509f, 9.0684f, 16.7415f)
                lineTo(9.1975f, 15.4198f)
                curveTo(6.865f, 15.2008f, 4.8555f, 14.5777f, 3.4529f, 13.735f)
                curveTo(2.0287f, 12.8792f, 1.364f, 11.8894f, 1.371f, 10.9629f)
                curveTo(1.3789f, 9.9208f, 2.2453f, 8.8037f, 4.043f, 7.9111f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF41CC9E)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Corners span x 7.80 to 11.20 and y 14.52 to 17.50, so this head fills the flat
                // band's opening.
                moveTo(11.2044f, 16.5772f)
                lineTo(8.343f, 14.518f)
                lineTo(7.7955f, 17.4994f)
                lineTo(11.2044f, 16.5772f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Pen starts at the center (10.9996, 11.0001); the relative move shifts it to the
                // circle's left edge at x 7.876.
                moveTo(10.9996f, 11.0001f)
                moveToRelative(-3.1236f, 0.0f)
                // An arc cannot end where it begins, so the circle is drawn as two half-circles of
                // radius 3.1236, each moving one diameter (6.2473), first right and then back
                // left.
                arcToRelative(3.1236f, 3.1236f, 0.0f, true, true, 6.2473f, 0.0f)
                arcToRelative(3.1236f, 3.1236f, 0.0f, true, true, -6.2473f, 0.0f)
            }
        }
            .build()
        // Not null here, because the value was assigned just above.
        return _threeDOrbitNavigation!!
    }
