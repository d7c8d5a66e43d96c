/*
 * Builds an icon as a Compose ImageVector the first time the TreeGroup extension property is read,
 * and keeps it in a file-private variable so that later reads return that same object. The vector
 * uses a 14 by 14 viewport and one group that holds three filled paths, all in one opaque colour
 * and none with a stroke. The first path is a solid panel in the lower left. The second covers the
 * top and the third the lower right, and each of these two also has an inner contour that cuts a
 * hole.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Cache for the built vector. It is null until the getter first runs and is never reset
 * afterwards.
 */
private var _importGeometry: ImageVector? = null

/**
 * Each read goes through this getter. Only the first read pays for the build; later reads return
 * the cached instance.
 */
val TreeGroup.ImportGeometry: ImageVector
    get() {
        // A non-null cache means the vector was already built, so it is returned without
        // rebuilding.
        if (_importGeometry != null) {
            return _importGeometry!!
        }
        // Default size and viewport are both 14, so at the default size one viewport unit is one
        // dp. Drawn at 28dp, every coordinate below doubles, so the point (7, 0) lands at 14dp,
        // 0dp.
        _importGeometry = ImageVector.Builder(
            name = "ImportGeometry",
            defaultWidth = 14.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 14.0f,
            viewportHeight = 14.0f
        ).apply {
            // The clip path has no commands. Compose only clips a group whose clip path data is
            // non-empty, so the three paths draw unclipped and the group only holds them together.
            group(
                clipPathData = PathData {
                    // Empty
                }
            ) {
                // All three paths use the same ARGB fill with alpha FF, so they are fully opaque.
                // Because stroke is null, the stroke width, cap, join and miter settings have no
                // visible effect.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The left panel's outline starts at its top-right corner, runs down-left to
                    // the outer edge and rounds that corner with four short Béziers.
                    moveTo(5.7945f, 7.2448f)
                    lineTo(1.1668f, 4.7481f)
                    curveTo(1.0644f, 4.6993f, 0.9511f, 4.678f, 0.838f, 4.6863f)
                    curveTo(0.7249f, 4.6946f, 0.616f, 4.7322f, 0.5218f, 4.7953f)
                    curveTo(0.4276f, 4.8585f, 0.3515f, 4.9451f, 0.301f, 5.0466f)
                    curveTo(0.2504f, 5.1481f, 0.2271f, 5.261f, 0.2334f, 5.3742f)
                    // The straight left edge runs from y 5.37 down to 10.24, so the panel's outer
                    // side is vertical.
                    verticalLineTo(10.2392f)
                    curveTo(0.2294f, 10.4828f, 0.2921f, 10.7229f, 0.4148f, 10.9333f)
                    curveTo(0.5375f, 11.1438f, 0.7155f, 11.3166f, 0.9295f, 11.4331f)
                    // The bottom edge climbs back toward x 5.55 near the bottom of the viewport,
                    // where further curves round the lower-right corner.
                    lineTo(5.5457f, 13.9259f)
                    curveTo(5.6235f, 13.9626f, 5.7078f, 13.9836f, 5.7938f, 13.9876f)
                    curveTo(5.8798f, 13.9917f, 5.9657f, 13.9787f, 6.0467f, 13.9494f)
                    curveTo(6.1276f, 13.9202f, 6.202f, 13.8752f, 6.2655f, 13.8171f)
                    curveTo(6.329f, 13.759f, 6.3804f, 13.6889f, 6.4168f, 13.6109f)
                    curveTo(6.4645f, 13.5089f, 6.4859f, 13.3966f, 6.479f, 13.2842f)
                    // The right edge rises from y 13.28 to 8.44 at about x 6.48, which leaves a
                    // gap of roughly one unit before the third panel starts near x 7.52.
                    verticalLineTo(8.4387f)
                    curveTo(6.4842f, 8.1962f, 6.4232f, 7.957f, 6.3026f, 7.7466f)
                    curveTo(6.182f, 7.5363f, 6.0064f, 7.3628f, 5.7945f, 7.2448f)
                    // The contour closes where it began, at (5.7945, 7.2448), so the panel is a
                    // single filled region with no hole.
                    close()
                }
                // The top panel has two contours: an outer rhombus and an inner one drawn in the
                // reverse direction.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer contour starts at the right corner, goes up to the top point near
                    // (7, 0), across to the left corner, then down to the bottom point near (7,
                    // 6.2).
                    moveTo(12.3938f, 3.6168f)
                    curveTo(12.4902f, 3.5739f, 12.571f, 3.5024f, 12.6253f, 3.4119f)
                    curveTo(12.6795f, 3.3215f, 12.7046f, 3.2165f, 12.6971f, 3.1113f)
                    curveTo(12.7047f, 3.007f, 12.6795f, 2.903f, 12.6252f, 2.8138f)
                    curveTo(12.5708f, 2.7246f, 12.4899f, 2.6545f, 12.3938f, 2.6135f)
                    // This edge and the one at 85 meet at the top vertex, which is rounded by the
                    // two curves between them.
                    lineTo(7.696f, 0.1674f)
                    curveTo(7.4789f, 0.058f, 7.2391f, 0.001f, 6.996f, 0.001f)
                    curveTo(6.7529f, 0.001f, 6.5131f, 0.058f, 6.296f, 0.1674f)
                    lineTo(1.5827f, 2.6096f)
                    curveTo(1.488f, 2.6533f, 1.4088f, 2.7246f, 1.3553f, 2.8141f)
                    curveTo(1.3019f, 2.9036f, 1.2768f, 3.0072f, 1.2832f, 3.1113f)
                    curveTo(1.277f, 3.2158f, 1.3022f, 3.3198f, 1.3556f, 3.4099f)
                    curveTo(1.4089f, 3.4999f, 1.488f, 3.572f, 1.5827f, 3.6168f)
                    // The edge from the left corner down to about (7, 6.22) forms the bottom
                    // vertex. That vertex sits above the tops of the left and right panels, which
                    // begin near y 7.25.
                    lineTo(6.2843f, 6.059f)
                    curveTo(6.5047f, 6.1746f, 6.7512f, 6.2309f, 6.9999f, 6.2224f)
                    curveTo(7.2462f, 6.2276f, 7.4898f, 6.1701f, 7.7077f, 6.0552f)
                    lineTo(12.3938f, 3.6168f)
                    close()
                    // The inner contour runs bottom, left, top, right, which is the reverse of the
                    // outer contour's order. Under the NonZero rule the two windings cancel, so
                    // the inner rhombus from x 2.93 to 11.06 becomes a hole and only a frame is
                    // filled.
                    moveTo(6.9999f, 5.2268f)
                    curveTo(6.9149f, 5.2302f, 6.8304f, 5.2115f, 6.7549f, 5.1724f)
                    lineTo(2.9904f, 3.2279f)
                    curveTo(2.9768f, 3.2206f, 2.9648f, 3.2106f, 2.9551f, 3.1986f)
                    curveTo(2.9453f, 3.1866f, 2.9381f, 3.1728f, 2.9338f, 3.158f)
                    curveTo(2.9294f, 3.1431f, 2.9281f, 3.1276f, 2.9298f, 3.1122f)
                    curveTo(2.9315f, 3.0969f, 2.9363f, 3.082f, 2.9438f, 3.0685f)
                    curveTo(2.9541f, 3.0485f, 2.9704f, 3.0322f, 2.9904f, 3.0218f)
                    lineTo(6.7743f, 1.054f)
                    curveTo(6.8443f, 1.0187f, 6.9215f, 1.0f, 6.9999f, 0.9996f)
                    curveTo(7.0849f, 0.9958f, 7.1695f, 1.0146f, 7.2449f, 1.054f)
                    lineTo(11.0016f, 2.9985f)
                    curveTo(11.0152f, 3.0058f, 11.0272f, 3.0158f, 11.0369f, 3.0278f)
                    curveTo(11.0466f, 3.0398f, 11.0539f, 3.0536f, 11.0582f, 3.0684f)
                    curveTo(11.0626f, 3.0833f, 11.0639f, 3.0988f, 11.0622f, 3.1142f)
                    curveTo(11.0605f, 3.1296f, 11.0557f, 3.1444f, 11.0482f, 3.1579f)
                    curveTo(11.0379f, 3.1779f, 11.0216f, 3.1943f, 11.0016f, 3.2046f)
                    lineTo(7.2254f, 5.149f)
                    curveTo(7.1574f, 5.1923f, 7.0801f, 5.219f, 6.9999f, 5.2268f)
                    close()
                }
                // The right panel mirrors the left one across x = 7, but adds an inner contour so
                // it is drawn as an outline.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer contour starts at the top-right corner and goes left and down,
                    // then along the bottom, then up the right side at x 13.76.
                    moveTo(13.1057f, 4.667f)
                    curveTo(13.0068f, 4.6671f, 12.9094f, 4.6912f, 12.8218f, 4.737f)
                    lineTo(8.2057f, 7.257f)
                    curveTo(7.9939f, 7.375f, 7.8182f, 7.5485f, 7.6976f, 7.7589f)
                    curveTo(7.577f, 7.9692f, 7.516f, 8.2085f, 7.5213f, 8.4509f)
                    verticalLineTo(13.2925f)
                    curveTo(7.5171f, 13.3814f, 7.5305f, 13.4703f, 7.5607f, 13.554f)
                    curveTo(7.5909f, 13.6377f, 7.6373f, 13.7146f, 7.6972f, 13.7803f)
                    curveTo(7.7572f, 13.8461f, 7.8295f, 13.8993f, 7.9101f, 13.9371f)
                    curveTo(7.9907f, 13.9748f, 8.0779f, 13.9963f, 8.1668f, 14.0003f)
                    curveTo(8.2691f, 13.9999f, 8.3696f, 13.9731f, 8.4585f, 13.9225f)
                    lineTo(13.0746f, 11.4181f)
                    curveTo(13.2853f, 11.2979f, 13.46f, 11.1233f, 13.5803f, 10.9127f)
                    curveTo(13.7007f, 10.702f, 13.7624f, 10.4629f, 13.759f, 10.2203f)
                    verticalLineTo(5.3825f)
                    curveTo(13.7643f, 5.2937f, 13.7519f, 5.2046f, 13.7227f, 5.1205f)
                    curveTo(13.6935f, 5.0364f, 13.6479f, 4.9588f, 13.5887f, 4.8924f)
                    curveTo(13.5294f, 4.8259f, 13.4576f, 4.7718f, 13.3774f, 4.7331f)
                    curveTo(13.2972f, 4.6944f, 13.2102f, 4.6719f, 13.1213f, 4.667f)
                    // This short horizontal step closes a 0.0156-unit gap between where the curve
                    // ends, at 13.1213, and the start point, at 13.1057, before the contour
                    // closes.
                    horizontalLineTo(13.1057f)
                    close()
                    // The inner contour starts at the lower-right corner and goes around in the
                    // opposite direction to the outer edge. Under the NonZero rule it leaves a
                    // hole whose x range is 8.53 to 12.76.
                    moveTo(12.7557f, 10.2048f)
                    curveTo(12.7585f, 10.2675f, 12.7449f, 10.3299f, 12.7163f, 10.3859f)
                    curveTo(12.6877f, 10.4418f, 12.6449f, 10.4893f, 12.5924f, 10.5237f)
                    lineTo(8.7035f, 12.6392f)
                    curveTo(8.686f, 12.6498f, 8.666f, 12.6554f, 8.6457f, 12.6555f)
                    curveTo(8.6253f, 12.6556f, 8.6052f, 12.6502f, 8.5877f, 12.6398f)
                    curveTo(8.5701f, 12.6295f, 8.5557f, 12.6145f, 8.546f, 12.5966f)
                    curveTo(8.5362f, 12.5787f, 8.5315f, 12.5585f, 8.5324f, 12.5381f)
                    verticalLineTo(8.4509f)
                    curveTo(8.5282f, 8.3885f, 8.5412f, 8.3261f, 8.57f, 8.2706f)
                    curveTo(8.5988f, 8.215f, 8.6423f, 8.1684f, 8.6957f, 8.1359f)
                    lineTo(12.5846f, 6.0164f)
                    curveTo(12.602f, 6.0059f, 12.622f, 6.0002f, 12.6424f, 6.0001f)
                    curveTo(12.6628f, 6.0f, 12.6828f, 6.0054f, 12.7004f, 6.0158f)
                    curveTo(12.7179f, 6.0262f, 12.7324f, 6.0411f, 12.7421f, 6.059f)
                    curveTo(12.7518f, 6.077f, 12.7565f, 6.0972f, 12.7557f, 6.1175f)
                    verticalLineTo(10.2048f)
                    close()
                }
            }
        }.build()

        // At this point the cache has just been assigned a built vector, so the non-null assertion
        // holds.
        return _importGeometry!!
    }
