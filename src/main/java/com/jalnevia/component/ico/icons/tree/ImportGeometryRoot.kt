/*
 * Defines a 16 by 16 vector icon as an extension property on TreeGroup, built on first read and
 * kept in a file-private variable. The getter checks that variable and, if it is empty, runs
 * ImageVector.Builder with four filled paths. The first path is an opaque white square over the
 * whole viewport, and the other three share one blue colour. Later paths paint over earlier ones,
 * so the order of the path calls decides what shows on top.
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

/**
 * Holds the built icon; it stays null until the getter first runs, and the shown code only ever
 * assigns it a built vector.
 */
private var _importGeometryRoot: ImageVector? = null

/**
 * Returns the stored vector when there is one, so building happens once and every later read gets
 * that same ImageVector instance.
 */
public val TreeGroup.ImportGeometryRoot: ImageVector
    get() {
        if (_importGeometryRoot != null) {
            return _importGeometryRoot!!
        }
        // The viewport is 16 by 16 units and the default size is 16dp, so at default size one path
        // unit maps to one dp.
        _importGeometryRoot = Builder(name = "ImportGeometryRoot", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Opaque white fill with no stroke; the stroke width, cap, join and miter values only
            // matter when a stroke is set.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Relative moves trace the full square: from (0,0), right 16 to x=16, down 16 to
                // y=16, then left 16 back to x=0 before close.
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            // Blue diamond whose corners lie near (8,3), (4,5), (8,7) and (12,5), so it is 8 units
            // wide and 4 units tall.
            path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.2278f, 3.053f)
                curveTo(8.1565f, 3.0178f, 8.0773f, 2.9999f, 7.9971f, 3.001f)
                curveTo(7.9208f, 2.9959f, 7.8446f, 3.0106f, 7.7762f, 3.0436f)
                lineTo(4.0701f, 4.8937f)
                curveTo(4.0409f, 4.907f, 4.0184f, 4.9309f, 4.0074f, 4.9601f)
                curveTo(3.9964f, 4.9893f, 3.9977f, 5.0216f, 4.0112f, 5.0498f)
                curveTo(4.0242f, 5.0742f, 4.0448f, 5.094f, 4.0701f, 5.1066f)
                lineTo(7.7517f, 6.9472f)
                curveTo(7.8254f, 6.9855f, 7.9086f, 7.0035f, 7.9922f, 6.9993f)
                curveTo(8.0679f, 7.0033f, 8.1435f, 6.9903f, 8.2131f, 6.9614f)
                lineTo(11.9241f, 5.1113f)
                // Short cubic segments round the right tip of the diamond around x=12, where the
                // other corners use only one or two curves.
                curveTo(11.9394f, 5.1057f, 11.9534f, 5.0971f, 11.965f, 5.086f)
                curveTo(11.9767f, 5.0749f, 11.9858f, 5.0615f, 11.9918f, 5.0468f)
                curveTo(11.9978f, 5.0321f, 12.0006f, 5.0164f, 11.9999f, 5.0006f)
                curveTo(11.9992f, 4.9848f, 11.9952f, 4.9694f, 11.988f, 4.9552f)
                curveTo(11.982f, 4.9414f, 11.9733f, 4.9289f, 11.9624f, 4.9183f)
                curveTo(11.9514f, 4.9078f, 11.9384f, 4.8994f, 11.9241f, 4.8937f)
                lineTo(8.2278f, 3.053f)
                close()
            }
            // A four-sided blue shape whose left edge sits near x=9 and whose right edge sits near
            // x=13.
            path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.0023f, 9.2062f)
                // The left edge runs down from y=9.2062 to y=12.8931 before curving into the lower
                // edge.
                verticalLineTo(12.8931f)
                curveTo(9.0023f, 12.9205f, 9.0137f, 12.9468f, 9.034f, 12.9662f)
                curveTo(9.0544f, 12.9856f, 9.082f, 12.9965f, 9.1108f, 12.9965f)
                curveTo(9.1278f, 13.0012f, 9.1458f, 13.0012f, 9.1627f, 12.9965f)
                lineTo(12.8487f, 11.0946f)
                curveTo(12.8973f, 11.0627f, 12.9367f, 11.0196f, 12.9631f, 10.9693f)
                curveTo(12.9895f, 10.919f, 13.0021f, 10.8631f, 12.9997f, 10.8069f)
                // The right edge runs up from y=10.8069 to y=7.1109, so this shape's right side is
                // shorter than its left side.
                verticalLineTo(7.1109f)
                curveTo(13.0003f, 7.0974f, 12.9982f, 7.0838f, 12.9933f, 7.071f)
                curveTo(12.9884f, 7.0582f, 12.9809f, 7.0465f, 12.9713f, 7.0365f)
                curveTo(12.9616f, 7.0265f, 12.95f, 7.0183f, 12.9371f, 7.0126f)
                curveTo(12.9241f, 7.0069f, 12.9101f, 7.0036f, 12.8959f, 7.003f)
                curveTo(12.8772f, 6.999f, 12.8579f, 6.999f, 12.8392f, 7.003f)
                lineTo(9.158f, 8.9094f)
                curveTo(9.1044f, 8.9389f, 9.0611f, 8.9828f, 9.0334f, 9.0356f)
                curveTo(9.0057f, 9.0883f, 8.9949f, 9.1476f, 9.0023f, 9.2062f)
                close()
            }
            // Rounded square across the full viewport followed by three inner subpaths; under
            // NonZero, whether an inner subpath leaves a gap depends on its winding relative to
            // the outer outline.
            path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(13.8489f, 0.0f)
                horizontalLineTo(2.1511f)
                // Each rounded corner uses two cubic segments, for example (2.1511,0) to
                // (0.63,0.63) to (0,2.1511), which gives a corner size of 16 minus 13.8489, or
                // 2.1511.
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
                // First inner subpath: a left face that spans about x=2.01 to x=7.56, with its
                // upper edge near y=9.28 and its bottom near y=14.2.
                moveTo(7.5556f, 13.5956f)
                curveTo(7.5610f, 13.6965f, 7.5402f, 13.7971f, 7.4954f, 13.8876f)
                curveTo(7.4505f, 13.9782f, 7.3829f, 14.0556f, 7.2993f, 14.1124f)
                curveTo(7.2157f, 14.1692f, 7.1189f, 14.2034f, 7.0181f, 14.2117f)
                curveTo(6.9174f, 14.2201f, 6.8162f, 14.2023f, 6.7244f, 14.16f)
                lineTo(2.6222f, 11.9378f)
                curveTo(2.4341f, 11.8324f, 2.2781f, 11.678f, 2.1709f, 11.4909f)
                curveTo(2.0636f, 11.3038f, 2.0092f, 11.0911f, 2.0133f, 10.8756f)
                verticalLineTo(6.5556f)
                curveTo(2.0091f, 6.4799f, 2.02f, 6.4041f, 2.0453f, 6.3327f)
                curveTo(2.0705f, 6.2612f, 2.1097f, 6.1955f, 2.1606f, 6.1393f)
                curveTo(2.2114f, 6.0831f, 2.2729f, 6.0375f, 2.3414f, 6.0052f)
                curveTo(2.41f, 5.9729f, 2.4843f, 5.9545f, 2.56f, 5.9511f)
                curveTo(2.6514f, 5.947f, 2.7426f, 5.9637f, 2.8267f, 6.0f)
                lineTo(6.9289f, 8.2222f)
                curveTo(7.1193f, 8.3253f, 7.2782f, 8.4781f, 7.3886f, 8.6644f)
                curveTo(7.499f, 8.8507f, 7.5567f, 9.0635f, 7.5556f, 9.28f)
                verticalLineTo(13.5956f)
                close()
                // Second inner subpath: a diamond from about y=1.78 to y=7.32, centred near x=8.
                moveTo(7.3822f, 7.1644f)
                lineTo(3.2044f, 4.9911f)
                curveTo(3.1191f, 4.9542f, 3.0475f, 4.8915f, 2.9996f, 4.8118f)
                curveTo(2.9518f, 4.7321f, 2.9302f, 4.6393f, 2.9378f, 4.5467f)
                curveTo(2.9302f, 4.454f, 2.9518f, 4.3613f, 2.9996f, 4.2815f)
                curveTo(3.0475f, 4.2018f, 3.1191f, 4.1391f, 3.2044f, 4.1022f)
                lineTo(7.3822f, 1.9289f)
                curveTo(7.5771f, 1.8325f, 7.7915f, 1.7824f, 8.0089f, 1.7824f)
                curveTo(8.2263f, 1.7824f, 8.4407f, 1.8325f, 8.6356f, 1.9289f)
                lineTo(12.8133f, 4.1111f)
                curveTo(12.8987f, 4.148f, 12.9703f, 4.2107f, 13.0182f, 4.2904f)
                curveTo(13.066f, 4.3702f, 13.0876f, 4.4629f, 13.08f, 4.5556f)
                curveTo(13.0876f, 4.6482f, 13.066f, 4.741f, 13.0182f, 4.8207f)
                curveTo(12.9703f, 4.9004f, 12.8987f, 4.9631f, 12.8133f, 5.0f)
                lineTo(8.6356f, 7.1733f)
                curveTo(8.4407f, 7.2697f, 8.2263f, 7.3199f, 8.0089f, 7.3199f)
                curveTo(7.7915f, 7.3199f, 7.5771f, 7.2697f, 7.3822f, 7.1733f)
                // The last curve ends at y=7.1733, so this step moves 0.0089 units back to the
                // subpath's start at y=7.1644 before close.
                verticalLineTo(7.1644f)
                close()
                // Third inner subpath: a right face from about x=8.44 to x=14.02, which mirrors
                // the left face across x=8.
                moveTo(14.0222f, 10.8578f)
                curveTo(14.025f, 11.0731f, 13.9699f, 11.2852f, 13.8628f, 11.472f)
                curveTo(13.7557f, 11.6588f, 13.6005f, 11.8135f, 13.4133f, 11.92f)
                lineTo(9.3111f, 14.1422f)
                curveTo(9.2325f, 14.1873f, 9.1439f, 14.2117f, 9.0533f, 14.2133f)
                curveTo(8.9744f, 14.2151f, 8.8959f, 14.2012f, 8.8224f, 14.1723f)
                curveTo(8.7488f, 14.1434f, 8.6818f, 14.1002f, 8.6251f, 14.0452f)
                curveTo(8.5685f, 13.9902f, 8.5233f, 13.9245f, 8.4923f, 13.8519f)
                curveTo(8.4613f, 13.7793f, 8.445f, 13.7012f, 8.4444f, 13.6222f)
                // This vertical edge runs from y=13.6222 up to y=9.2889 on the inner side near
                // x=8.44.
                verticalLineTo(9.2889f)
                curveTo(8.4403f, 9.0733f, 8.4947f, 8.8606f, 8.602f, 8.6735f)
                curveTo(8.7092f, 8.4865f, 8.8652f, 8.332f, 9.0533f, 8.2267f)
                lineTo(13.1556f, 6.0044f)
                curveTo(13.2326f, 5.9602f, 13.32f, 5.9372f, 13.4089f, 5.9378f)
                curveTo(13.4883f, 5.9412f, 13.5662f, 5.9602f, 13.6383f, 5.9938f)
                curveTo(13.7103f, 6.0274f, 13.775f, 6.0749f, 13.8287f, 6.1335f)
                curveTo(13.8823f, 6.1921f, 13.9239f, 6.2608f, 13.951f, 6.3355f)
                curveTo(13.9781f, 6.4102f, 13.9902f, 6.4895f, 13.9867f, 6.5689f)
                // This edge returns to the subpath's start, moving x from 13.9867 to 14.0222 over
                // about 4.29 units of height.
                lineTo(14.0222f, 10.8578f)
                close()
            }
        }.build()
        // The cache was assigned on the lines above, so the non-null assertion holds when the
        // builder completes.
        return _importGeometryRoot!!
    }
