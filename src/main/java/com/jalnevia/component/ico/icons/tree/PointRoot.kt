/*
 * Supplies a 16 by 16 dp icon as an ImageVector exposed as an extension property on TreeGroup. The
 * icon is built once and cached. The getter checks the file-private _pointRoot field. Only when
 * that field is null does it run the Builder, which lays three filled paths into a 16 by 16
 * viewport, and then it stores and returns the result. Paths are painted in declaration order, so
 * the two white shapes sit on top of the rounded square drawn first. Every access after the first
 * returns the same stored instance without rebuilding.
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

public val TreeGroup.PointRoot: ImageVector
    get() {
        // Fast path: once the vector has been built, the stored object is returned and none of the
        // path data below is evaluated again.
        if (_pointRoot != null) {
            return _pointRoot!!
        }
        // Viewport units match the dp size one to one, so at default size a path coordinate of 8
        // lands 8 dp from the left or top edge.
        _pointRoot = Builder(name = "PointRoot", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Background: a 16 by 16 square whose corners are rounded by quarter arcs of radius 2.
            // Each straight edge stops 2 units short of the corner, so the arc, for example from
            // (14,0) to (16,2), joins the next edge smoothly.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            // Solid disc centered at (8,8). Its eight cubic segments run from x 5.4287 to 10.5716,
            // a radius of about 2.57, and approximate a circle with Bezier curves.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(5.4287f, 7.9999f)
                curveTo(5.4287f, 8.6819f, 5.6996f, 9.3359f, 6.1819f, 9.8182f)
                curveTo(6.6641f, 10.3004f, 7.3182f, 10.5713f, 8.0001f, 10.5713f)
                curveTo(8.6821f, 10.5713f, 9.3362f, 10.3004f, 9.8184f, 9.8182f)
                curveTo(10.3007f, 9.3359f, 10.5716f, 8.6819f, 10.5716f, 7.9999f)
                curveTo(10.5716f, 7.3179f, 10.3007f, 6.6639f, 9.8184f, 6.1816f)
                curveTo(9.3362f, 5.6994f, 8.6821f, 5.4285f, 8.0001f, 5.4285f)
                curveTo(7.3182f, 5.4285f, 6.6641f, 5.6994f, 6.1819f, 6.1816f)
                curveTo(5.6996f, 6.6639f, 5.4287f, 7.3179f, 5.4287f, 7.9999f)
                close()
            }
            // Ring around the disc with outer radius 6 (reaching 2 and 14) and inner radius 5.1429
            // (reaching 2.8571 and 13.1429). It is traced as one closed outline that runs along
            // both edges.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The outline starts on the outer edge at (14,8), climbs to about (13.63,5.92),
                // caps over to the inner edge and follows the inner circle. The stretch between
                // that cap and the one near (9.3,3.0) is never enclosed, so the upper right of the
                // ring stays unfilled.
                moveTo(14.0f, 8.0f)
                curveTo(14.0f, 7.2821f, 13.874f, 6.5814f, 13.6301f, 5.9214f)
                curveTo(13.5891f, 5.8171f, 13.5089f, 5.733f, 13.4066f, 5.6871f)
                curveTo(13.3043f, 5.6412f, 13.1881f, 5.6373f, 13.0829f, 5.6761f)
                curveTo(12.9778f, 5.7149f, 12.892f, 5.7933f, 12.844f, 5.8946f)
                curveTo(12.796f, 5.9959f, 12.7896f, 6.112f, 12.8261f, 6.218f)
                curveTo(13.0349f, 6.7837f, 13.1429f, 7.3841f, 13.1429f, 8.0f)
                // This detour, and the matching ones near (2.86,6.29) and (10.14,2.86), forms a
                // round knob of radius about 0.86 centered near (13.14,9.71). It runs from the
                // inner edge at x 12.2857 out to the outer edge at x 14, widening the ring
                // locally.
                curveTo(13.1429f, 8.2953f, 13.1124f, 8.5833f, 13.0644f, 8.8649f)
                curveTo(12.8521f, 8.8838f, 12.6544f, 8.9814f, 12.5104f, 9.1386f)
                curveTo(12.3663f, 9.2957f, 12.2862f, 9.5011f, 12.2857f, 9.7143f)
                curveTo(12.2857f, 9.9671f, 12.3971f, 10.1921f, 12.5716f, 10.349f)
                curveTo(11.7179f, 12.0067f, 9.9933f, 13.1429f, 8.0f, 13.1429f)
                curveTo(5.1599f, 13.1429f, 2.8571f, 10.8401f, 2.8571f, 8.0f)
                curveTo(2.8571f, 7.7047f, 2.8876f, 7.4167f, 2.9356f, 7.1351f)
                curveTo(3.1479f, 7.1162f, 3.3456f, 7.0186f, 3.4896f, 6.8614f)
                curveTo(3.6337f, 6.7043f, 3.7138f, 6.4989f, 3.7143f, 6.2857f)
                curveTo(3.7143f, 6.0329f, 3.6029f, 5.8079f, 3.4284f, 5.651f)
                curveTo(4.2821f, 3.9933f, 6.0067f, 2.8571f, 8.0f, 2.8571f)
                curveTo(8.4461f, 2.8571f, 8.8816f, 2.9206f, 9.3033f, 3.0307f)
                curveTo(9.3478f, 3.2372f, 9.4669f, 3.42f, 9.6377f, 3.5441f)
                curveTo(9.8086f, 3.6682f, 10.0192f, 3.725f, 10.2293f, 3.7035f)
                curveTo(10.4395f, 3.682f, 10.6342f, 3.5838f, 10.7764f, 3.4276f)
                curveTo(10.9186f, 3.2715f, 10.9982f, 3.0683f, 11.0f, 2.8571f)
                curveTo(11.0f, 2.6298f, 10.9097f, 2.4118f, 10.7489f, 2.251f)
                curveTo(10.5882f, 2.0903f, 10.3702f, 2.0f, 10.1429f, 2.0f)
                curveTo(9.9251f, 2.0f, 9.7284f, 2.084f, 9.5771f, 2.2177f)
                curveTo(9.0634f, 2.0755f, 8.533f, 2.0023f, 8.0f, 2.0f)
                curveTo(5.5854f, 2.0f, 3.5099f, 3.4293f, 2.558f, 5.4851f)
                curveTo(2.3945f, 5.5458f, 2.2534f, 5.655f, 2.1537f, 5.7981f)
                curveTo(2.0539f, 5.9411f, 2.0003f, 6.1113f, 2.0f, 6.2857f)
                curveTo(2.0f, 6.4541f, 2.0501f, 6.6101f, 2.1341f, 6.7426f)
                curveTo(2.0454f, 7.1558f, 2.0004f, 7.5773f, 2.0f, 8.0f)
                curveTo(2.0f, 11.3137f, 4.6863f, 14.0f, 8.0f, 14.0f)
                curveTo(10.4146f, 14.0f, 12.4901f, 12.5707f, 13.442f, 10.5149f)
                curveTo(13.6055f, 10.4542f, 13.7466f, 10.345f, 13.8464f, 10.2019f)
                curveTo(13.9461f, 10.0589f, 13.9997f, 9.8887f, 14.0f, 9.7143f)
                curveTo(14.0f, 9.5459f, 13.9499f, 9.3899f, 13.8659f, 9.2574f)
                curveTo(13.9524f, 8.8516f, 14.0f, 8.4316f, 14.0f, 8.0f)
                close()
            }
        }
                .build()
        // The field was assigned just above, so the non-null assertion holds on this first-build
        // path.
        return _pointRoot!!
    }

/**
 * Holds the built vector for the getter. It is null until the first access and is not reset
 * anywhere in this file afterwards.
 */
private var _pointRoot: ImageVector? = null
