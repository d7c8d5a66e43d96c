/*
 * Builds a 20 by 20 grey vector icon once, then returns the same ImageVector object from a
 * file-private cache on every later read. The picture has three filled paths: a ring centred near
 * (14.2, 14.9), a check mark inside that ring, and a rounded sheet with three horizontal slots
 * whose lower right corner is carved away around the ring. The ring and the slots are hollow
 * because their inner contours wind opposite to the outer ones under the NonZero rule. The getter,
 * reached through ToolbarGroup, is the only code here that reads or writes the cache.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Stays null until the first read of the property builds the icon, and nothing in this file clears
 * it afterwards.
 */
private var cachedDynamicResultsZr: ImageVector? = null

val ToolbarGroup.DynamicResultsZr: ImageVector
    get() {
        // Copying the var to a local lets the null check smart-cast, because Kotlin does not
        // smart-cast a mutable top-level var directly.
        val cached = cachedDynamicResultsZr
        if (cached != null) return cached

        // The viewport and the default size are both 20, so one path unit draws as one dp at
        // default size, and any other size scales all paths evenly.
        return ImageVector.Builder(
            name = "DynamicResultsZr",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            // The group sets no rotation, scale, translation or clip, so the paths draw in raw
            // viewport coordinates.
            group() {
                // Every path is opaque grey (ARGB 0xFF666666) with a null stroke. The stroke
                // width, cap, join and miter values therefore have no visible effect, and only the
                // fill is drawn.
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // This is the outer circle of the ring. The curves pass through (14.24, 20),
                    // (9.51, 16.85), (13.23, 9.88) and (19.34, 14.89), a radius of about 5.1
                    // around (14.24, 14.89).
                    moveTo(14.2389f, 20.0001f)
                    curveTo(13.2277f, 20.0012f, 12.239f, 19.7023f, 11.3978f, 19.1414f)
                    curveTo(10.5565f, 18.5804f, 9.9005f, 17.7826f, 9.5128f, 16.8487f)
                    curveTo(9.1251f, 15.9149f, 9.0231f, 14.887f, 9.2197f, 13.8952f)
                    curveTo(9.4163f, 12.9034f, 9.9027f, 11.9922f, 10.6172f, 11.2768f)
                    curveTo(11.3318f, 10.5615f, 12.2425f, 10.0741f, 13.2341f, 9.8764f)
                    curveTo(14.2257f, 9.6788f, 15.2537f, 9.7797f, 16.188f, 10.1664f)
                    curveTo(17.1222f, 10.553f, 17.9208f, 11.2081f, 18.4827f, 12.0488f)
                    curveTo(19.0445f, 12.8894f, 19.3444f, 13.8778f, 19.3444f, 14.8889f)
                    curveTo(19.3444f, 16.2435f, 18.8067f, 17.5427f, 17.8494f, 18.5011f)
                    curveTo(16.8921f, 19.4594f, 15.5934f, 19.9986f, 14.2389f, 20.0001f)
                    close()
                    // This is the inner circle, radius about 3.9 with its top at y 11.01. It is
                    // traced top, left, bottom, right, the reverse of the outer contour's bottom,
                    // left, top, right. Under NonZero the two windings cancel, so the centre stays
                    // empty and leaves a band about 1.2 units wide.
                    moveTo(14.2389f, 11.0056f)
                    curveTo(13.2735f, 11.0067f, 12.343f, 11.3669f, 11.6284f, 12.016f)
                    curveTo(10.9139f, 12.6651f, 10.4663f, 13.5568f, 10.3728f, 14.5177f)
                    curveTo(10.2792f, 15.4785f, 10.5464f, 16.4398f, 11.1224f, 17.2146f)
                    curveTo(11.6983f, 17.9894f, 12.5418f, 18.5222f, 13.4889f, 18.7095f)
                    curveTo(14.4359f, 18.8968f, 15.4188f, 18.7251f, 16.2463f, 18.2279f)
                    curveTo(17.0738f, 17.7307f, 17.6868f, 16.9435f, 17.966f, 16.0193f)
                    curveTo(18.2452f, 15.0952f, 18.1708f, 14.1003f, 17.7571f, 13.228f)
                    curveTo(17.3434f, 12.3558f, 16.62f, 11.6685f, 15.7277f, 11.3001f)
                    curveTo(15.2556f, 11.1051f, 14.7497f, 11.005f, 14.2389f, 11.0056f)
                    close()
                }
                // The check mark is one closed outline with rounded ends, and all of its points
                // lie within the ring's empty centre.
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The outline starts at the tick's bottom point, (13.43, 17.17), and wraps the
                    // short arm's rounded end near (11.17, 14.9) before coming back.
                    moveTo(13.4333f, 17.1667f)
                    curveTo(13.3478f, 17.1671f, 13.2631f, 17.1506f, 13.1839f, 17.1182f)
                    curveTo(13.1048f, 17.0858f, 13.0329f, 17.0381f, 12.9722f, 16.9778f)
                    lineTo(11.3611f, 15.3612f)
                    curveTo(11.3005f, 15.3012f, 11.2523f, 15.2298f, 11.2195f, 15.1512f)
                    curveTo(11.1866f, 15.0725f, 11.1697f, 14.9881f, 11.1697f, 14.9028f)
                    curveTo(11.1697f, 14.8176f, 11.1866f, 14.7332f, 11.2195f, 14.6545f)
                    curveTo(11.2523f, 14.5758f, 11.3005f, 14.5044f, 11.3611f, 14.4445f)
                    curveTo(11.4215f, 14.3837f, 11.4933f, 14.3354f, 11.5725f, 14.3025f)
                    curveTo(11.6516f, 14.2696f, 11.7365f, 14.2526f, 11.8222f, 14.2526f)
                    curveTo(11.9079f, 14.2526f, 11.9928f, 14.2696f, 12.0719f, 14.3025f)
                    curveTo(12.1511f, 14.3354f, 12.2229f, 14.3837f, 12.2833f, 14.4445f)
                    // This is the inner corner of the tick. The outline returns to (13.43, 15.59),
                    // about 1.57 units above the start point, which sets the mark's thickness at
                    // the vertex. It then rises along the long arm.
                    lineTo(13.4333f, 15.5945f)
                    lineTo(15.9f, 13.1334f)
                    curveTo(16.0223f, 13.0111f, 16.1881f, 12.9424f, 16.3611f, 12.9424f)
                    curveTo(16.534f, 12.9424f, 16.6999f, 13.0111f, 16.8222f, 13.1334f)
                    curveTo(16.9445f, 13.2557f, 17.0132f, 13.4215f, 17.0132f, 13.5945f)
                    curveTo(17.0132f, 13.7674f, 16.9445f, 13.9333f, 16.8222f, 14.0556f)
                    // This is the lower edge of the long arm. It runs back to the start through a
                    // short rounded corner.
                    lineTo(13.8889f, 16.9778f)
                    curveTo(13.7677f, 17.0982f, 13.6041f, 17.166f, 13.4333f, 17.1667f)
                    close()
                }
                // The sheet is a rounded rectangle spanning x 0.66 to 18.42 and y 0 to 19.33, with
                // a corner radius of about 2.58. Its outline is traced leftwards along the top
                // edge first.
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(15.8333f, 0.0f)
                    horizontalLineTo(3.2389f)
                    curveTo(2.5537f, 0.0f, 1.8966f, 0.2722f, 1.4122f, 0.7566f)
                    curveTo(0.9277f, 1.2411f, 0.6555f, 1.8982f, 0.6555f, 2.5833f)
                    verticalLineTo(16.7444f)
                    curveTo(0.6555f, 17.4301f, 0.9275f, 18.0878f, 1.4118f, 18.5731f)
                    curveTo(1.8961f, 19.0585f, 2.5532f, 19.3319f, 3.2389f, 19.3333f)
                    horizontalLineTo(8.4389f)
                    // Instead of a square lower right corner, the outline leaves the bottom edge
                    // at x 8.44 and arcs up around the ring to (18.42, 8.99) on the right edge.
                    // The arc passes near (13.2, 8.74), about 6.2 units from the ring centre
                    // against the ring's 5.1 radius, so a gap of roughly 1.1 separates the sheet
                    // from the ring.
                    curveTo(8.6177f, 19.2921f, 8.7775f, 19.1919f, 8.8924f, 19.0488f)
                    curveTo(9.0073f, 18.9056f, 9.0706f, 18.728f, 9.0722f, 18.5444f)
                    curveTo(9.0695f, 18.4499f, 9.0527f, 18.3562f, 9.0222f, 18.2667f)
                    curveTo(8.9596f, 18.1774f, 8.9021f, 18.0847f, 8.85f, 17.9889f)
                    curveTo(8.1723f, 16.8258f, 7.8913f, 15.4739f, 8.0492f, 14.1371f)
                    curveTo(8.2071f, 12.8003f, 8.7954f, 11.5511f, 9.7253f, 10.5779f)
                    curveTo(10.6553f, 9.6047f, 11.8764f, 8.9603f, 13.2047f, 8.7418f)
                    curveTo(14.5329f, 8.5233f, 15.8962f, 8.7426f, 17.0889f, 9.3667f)
                    curveTo(17.2f, 9.4278f, 17.3166f, 9.4889f, 17.4222f, 9.5556f)
                    curveTo(17.4926f, 9.5757f, 17.5656f, 9.585f, 17.6389f, 9.5833f)
                    curveTo(17.8151f, 9.5837f, 17.9865f, 9.5264f, 18.127f, 9.42f)
                    curveTo(18.2675f, 9.3137f, 18.3692f, 9.1642f, 18.4166f, 8.9944f)
                    verticalLineTo(2.5833f)
                    curveTo(18.4166f, 2.2441f, 18.3498f, 1.9082f, 18.22f, 1.5947f)
                    curveTo(18.0902f, 1.2813f, 17.8999f, 0.9965f, 17.66f, 0.7566f)
                    curveTo(17.4201f, 0.5168f, 17.1353f, 0.3265f, 16.8219f, 0.1966f)
                    curveTo(16.5085f, 0.0668f, 16.1725f, 0.0f, 15.8333f, 0.0f)
                    close()
                    // The three slots are separate subpaths, each traced leftwards along its
                    // bottom edge, opposite to the sheet outline, so NonZero cuts them out of the
                    // sheet. This lowest slot is short, x 4.21 to 8.42 and y 9.89 to 11.11, and it
                    // ends left of the sheet's carved edge.
                    moveTo(7.8666f, 11.1111f)
                    horizontalLineTo(4.7611f)
                    curveTo(4.6098f, 11.0966f, 4.4693f, 11.0263f, 4.367f, 10.9138f)
                    curveTo(4.2648f, 10.8013f, 4.2082f, 10.6548f, 4.2082f, 10.5028f)
                    curveTo(4.2082f, 10.3508f, 4.2648f, 10.2042f, 4.367f, 10.0917f)
                    curveTo(4.4693f, 9.9793f, 4.6098f, 9.9089f, 4.7611f, 9.8944f)
                    horizontalLineTo(7.8666f)
                    curveTo(8.0179f, 9.9089f, 8.1584f, 9.9793f, 8.2607f, 10.0917f)
                    curveTo(8.3629f, 10.2042f, 8.4195f, 10.3508f, 8.4195f, 10.5028f)
                    curveTo(8.4195f, 10.6548f, 8.3629f, 10.8013f, 8.2607f, 10.9138f)
                    curveTo(8.1584f, 11.0263f, 8.0179f, 11.0966f, 7.8666f, 11.1111f)
                    close()
                    // The middle slot is full width, x 4.16 to 14.91, and 1.21 tall, centred at y
                    // 6.84. Its ends are half-circles of radius about 0.61.
                    moveTo(14.3055f, 7.4444f)
                    horizontalLineTo(4.7611f)
                    curveTo(4.6005f, 7.4444f, 4.4464f, 7.3806f, 4.3329f, 7.2671f)
                    curveTo(4.2193f, 7.1535f, 4.1555f, 6.9995f, 4.1555f, 6.8389f)
                    curveTo(4.1555f, 6.6783f, 4.2193f, 6.5243f, 4.3329f, 6.4107f)
                    curveTo(4.4464f, 6.2971f, 4.6005f, 6.2333f, 4.7611f, 6.2333f)
                    horizontalLineTo(14.3055f)
                    curveTo(14.4661f, 6.2333f, 14.6201f, 6.2971f, 14.7337f, 6.4107f)
                    curveTo(14.8473f, 6.5243f, 14.9111f, 6.6783f, 14.9111f, 6.8389f)
                    curveTo(14.9111f, 6.9995f, 14.8473f, 7.1535f, 14.7337f, 7.2671f)
                    curveTo(14.6201f, 7.3806f, 14.4661f, 7.4444f, 14.3055f, 7.4444f)
                    close()
                    // The top slot has the same width and height as the middle one, shifted up by
                    // 3.66 so that it centres at y 3.18.
                    moveTo(14.3055f, 3.7889f)
                    horizontalLineTo(4.7611f)
                    curveTo(4.6005f, 3.7889f, 4.4464f, 3.7251f, 4.3329f, 3.6115f)
                    curveTo(4.2193f, 3.498f, 4.1555f, 3.3439f, 4.1555f, 3.1833f)
                    curveTo(4.1555f, 3.0227f, 4.2193f, 2.8687f, 4.3329f, 2.7551f)
                    curveTo(4.4464f, 2.6416f, 4.6005f, 2.5778f, 4.7611f, 2.5778f)
                    horizontalLineTo(14.3055f)
                    curveTo(14.4661f, 2.5778f, 14.6201f, 2.6416f, 14.7337f, 2.7551f)
                    curveTo(14.8473f, 2.8687f, 14.9111f, 3.0227f, 14.9111f, 3.1833f)
                    curveTo(14.9111f, 3.3439f, 14.8473f, 3.498f, 14.7337f, 3.6115f)
                    curveTo(14.6201f, 3.7251f, 14.4661f, 3.7889f, 14.3055f, 3.7889f)
                    close()
                }
            }
        }.build().also { cachedDynamicResultsZr = it }
    }
