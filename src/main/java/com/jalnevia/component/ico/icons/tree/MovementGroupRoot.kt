/*
 * Builds a 16×16 vector icon on first access and then keeps reusing it, exposed as an extension
 * property on TreeGroup. The getter checks a file-private nullable field and returns it if it is
 * already set. Otherwise it assembles an ImageVector from two filled paths, stores it in that
 * field and returns it, so every later read gets the same instance. The first path is a full white
 * square and the second is a rounded square in color 0xFFF5B207 that holds several inner shapes.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Stays null until the getter below first runs. It is private to this file, so only that getter
 * ever assigns it.
 */
private var _movementGroupRoot: ImageVector? = null

/**
 * The TreeGroup receiver is never read, so every receiver shares the one cached vector held in the
 * field above.
 */
val TreeGroup.MovementGroupRoot: ImageVector
    get() {
        // Once the field is set, this early return skips the whole build, so the path data below
        // is assembled only once.
        if (_movementGroupRoot != null) {
            return _movementGroupRoot!!
        }
        // Default size and viewport are both 16, so one path unit maps to one dp at the default
        // size. Drawn at 32.dp, each unit becomes 2dp.
        _movementGroupRoot = Builder(
            name = "MovementGroupRoot", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            //bg
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Covers the whole 0..16 viewport with relative moves. It comes first, so the
                // colored path below paints over it.
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            //icon
            path(fill = SolidColor(Color(0xFFF5B207)), fillAlpha = 1.0f, stroke = null, strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Outer outline: a 16-unit square whose corners are cut to a radius of about 2.15
                // units, each corner made of two cubic curves. It runs left along the top edge,
                // then down the left side.
                moveTo(13.8489f, 0.0f)
                horizontalLineTo(2.1511f)
                curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                lineTo(0.0f, 13.8489f)
                curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                horizontalLineTo(13.8489f)
                curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                verticalLineTo(2.1511f)
                curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                close()
                // Round subpath from y 4.9867 down to 7.7906, about 2.8 units tall, so its radius
                // is about 1.4. It is traced top, right, bottom, left, the opposite turn to the
                // outer outline, so under NonZero filling it leaves a hole where the white
                // background shows.
                moveTo(12.0f, 4.9867f)
                curveTo(12.361f, 5.017f, 12.6963f, 5.1858f, 12.9358f, 5.4575f)
                curveTo(13.1754f, 5.7293f, 13.3006f, 6.0831f, 13.2854f, 6.4451f)
                curveTo(13.2702f, 6.8071f, 13.1157f, 7.1491f, 12.8543f, 7.3999f)
                curveTo(12.5928f, 7.6506f, 12.2445f, 7.7906f, 11.8822f, 7.7906f)
                curveTo(11.5199f, 7.7906f, 11.1717f, 7.6506f, 10.9102f, 7.3999f)
                curveTo(10.6487f, 7.1491f, 10.4942f, 6.8071f, 10.479f, 6.4451f)
                curveTo(10.4638f, 6.0831f, 10.5891f, 5.7293f, 10.8286f, 5.4575f)
                curveTo(11.0681f, 5.1858f, 11.4034f, 5.017f, 11.7644f, 4.9867f)
                curveTo(11.8428f, 4.9801f, 11.9216f, 4.9801f, 12.0f, 4.9867f)
                close()
                // Larger round subpath from y 3.4267 to about 7.69, traced in the same direction
                // as the one at 54, so it also stays unfilled.
                moveTo(8.1244f, 3.4267f)
                curveTo(8.5829f, 3.4547f, 9.0198f, 3.6315f, 9.3687f, 3.9303f)
                curveTo(9.7176f, 4.229f, 9.9595f, 4.6335f, 10.0578f, 5.0822f)
                curveTo(10.1561f, 5.5309f, 10.1053f, 5.9994f, 9.9132f, 6.4166f)
                curveTo(9.7212f, 6.8339f, 9.3982f, 7.1771f, 8.9934f, 7.3942f)
                curveTo(8.5886f, 7.6114f, 8.1241f, 7.6905f, 7.6702f, 7.6197f)
                curveTo(7.2164f, 7.5489f, 6.798f, 7.332f, 6.4785f, 7.002f)
                curveTo(6.1591f, 6.6719f, 5.956f, 6.2466f, 5.9002f, 5.7907f)
                curveTo(5.8443f, 5.3347f, 5.9386f, 4.873f, 6.1689f, 4.4756f)
                curveTo(6.3654f, 4.1364f, 6.6523f, 3.8587f, 6.9977f, 3.6734f)
                curveTo(7.3431f, 3.4882f, 7.7333f, 3.4027f, 8.1244f, 3.4267f)
                close()
                // Same outline as the subpath at 54 shifted left by 7.5556 units (12.0 − 4.4444 =
                // 12.361 − 4.8054).
                moveTo(4.4444f, 4.9867f)
                curveTo(4.8054f, 5.017f, 5.1407f, 5.1858f, 5.3803f, 5.4575f)
                curveTo(5.6198f, 5.7293f, 5.7451f, 6.0831f, 5.7299f, 6.4451f)
                curveTo(5.7147f, 6.8071f, 5.5602f, 7.1491f, 5.2987f, 7.3999f)
                curveTo(5.0372f, 7.6506f, 4.6889f, 7.7906f, 4.3267f, 7.7906f)
                curveTo(3.9644f, 7.7906f, 3.6161f, 7.6506f, 3.3546f, 7.3999f)
                curveTo(3.0931f, 7.1491f, 2.9387f, 6.8071f, 2.9235f, 6.4451f)
                curveTo(2.9083f, 6.0831f, 3.0335f, 5.7293f, 3.2731f, 5.4575f)
                curveTo(3.5126f, 5.1858f, 3.8479f, 5.017f, 4.2089f, 4.9867f)
                curveTo(4.2873f, 4.9801f, 4.3661f, 4.9801f, 4.4444f, 4.9867f)
                close()
                // Smaller lower shape on the left, spanning roughly x 1.78 to 5.47 and y 8.17 to
                // 11.02.
                moveTo(3.8622f, 11.0222f)
                curveTo(3.8622f, 11.0444f, 3.8311f, 11.0222f, 3.8044f, 11.0222f)
                curveTo(2.7378f, 10.9778f, 1.7778f, 10.6667f, 1.7778f, 10.1333f)
                curveTo(1.7778f, 8.9111f, 2.8711f, 8.1733f, 4.2178f, 8.1733f)
                curveTo(4.6446f, 8.1682f, 5.0679f, 8.2499f, 5.4622f, 8.4133f)
                curveTo(5.468f, 8.421f, 5.4711f, 8.4304f, 5.4711f, 8.44f)
                curveTo(5.4711f, 8.4496f, 5.468f, 8.459f, 5.4622f, 8.4667f)
                curveTo(4.9873f, 8.6837f, 4.5851f, 9.0331f, 4.3036f, 9.473f)
                curveTo(4.0222f, 9.9128f, 3.8736f, 10.4245f, 3.8756f, 10.9467f)
                curveTo(3.8756f, 10.9911f, 3.88f, 11.0044f, 3.8622f, 11.0222f)
                close()
                // Wide lower shape in the middle, spanning x 4.3245 to 11.68 and y 8.23 to about
                // 12.6.
                moveTo(11.6578f, 11.28f)
                curveTo(11.44f, 13.0089f, 4.5467f, 13.0089f, 4.3289f, 11.28f)
                curveTo(4.3245f, 11.252f, 4.3245f, 11.2235f, 4.3289f, 11.1956f)
                curveTo(4.3265f, 10.6607f, 4.4815f, 10.1369f, 4.7747f, 9.6896f)
                curveTo(5.0679f, 9.2423f, 5.4864f, 8.8912f, 5.9778f, 8.68f)
                curveTo(6.6095f, 8.3806f, 7.301f, 8.2286f, 8.0f, 8.2356f)
                curveTo(8.7019f, 8.2285f, 9.3963f, 8.3804f, 10.0311f, 8.68f)
                curveTo(10.5211f, 8.8918f, 10.9384f, 9.2425f, 11.2315f, 9.6887f)
                curveTo(11.5245f, 10.135f, 11.6804f, 10.6573f, 11.68f, 11.1911f)
                curveTo(11.6752f, 11.2213f, 11.6678f, 11.2511f, 11.6578f, 11.28f)
                close()
                // Lower shape on the right, spanning roughly x 10.55 to 14.24 and y 8.2 to 11.04.
                moveTo(12.1778f, 11.04f)
                horizontalLineTo(12.1289f)
                curveTo(12.1289f, 11.04f, 12.1289f, 11.0044f, 12.1289f, 10.9733f)
                curveTo(12.1312f, 10.4534f, 11.9841f, 9.9437f, 11.7052f, 9.5049f)
                curveTo(11.4263f, 9.066f, 11.0273f, 8.7165f, 10.5556f, 8.4978f)
                curveTo(10.5498f, 8.4901f, 10.5467f, 8.4807f, 10.5467f, 8.4711f)
                curveTo(10.5467f, 8.4615f, 10.5498f, 8.4521f, 10.5556f, 8.4444f)
                curveTo(10.9468f, 8.2811f, 11.3672f, 8.1994f, 11.7911f, 8.2044f)
                curveTo(13.1244f, 8.2044f, 14.2356f, 8.9422f, 14.2356f, 10.1644f)
                curveTo(14.2222f, 10.6667f, 13.2533f, 10.9822f, 12.1778f, 11.04f)
                close()
            }
        }.build()
        // The assignment just above has set the field, so the non-null assertion holds on this
        // first-build path.
        return _movementGroupRoot!!
    }
