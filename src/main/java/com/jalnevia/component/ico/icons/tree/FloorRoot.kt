/*
 * Builds a 16 by 16 dp vector image as one filled path, cached file-privately behind an extension
 * property on TreeGroup. The getter builds the image with the Compose ImageVector builder on its
 * first read, stores it in _floorRoot, and returns that stored object on later reads. Inside the
 * single path, a rounded square is drawn first and three inner outlines follow as further
 * subpaths. Under the NonZero fill rule those inner outlines are left unpainted, so they show as
 * cut-outs in the square.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Access goes only through this getter, which writes the cache once and never resets it.
 */
val TreeGroup.FloorRoot: ImageVector
    get() {
        // Once built, the cached image is returned as is, so every caller shares one ImageVector
        // instance.
        if (_floorRoot != null) {
            return _floorRoot!!
        }
        // Viewport and default size both equal 16, so path coordinates map one to one onto dp at
        // the default size.
        _floorRoot = Builder(name = "FloorRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            group {
                // All four subpaths belong to this one path, so they share one fill and one fill
                // rule. Splitting them into separate path calls would paint the inner outlines as
                // solid shapes instead of holes.
                path(fill = SolidColor(Color(0xFF2DC492)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    // Outer square with rounded corners of radius about 2.15. Each corner is two
                    // cubic curves; for example, the top-left corner goes from (2.1511, 0) through
                    // (0.63, 0.63) to (0, 2.1511). The square is traced along the top edge
                    // leftwards, then down, then right, then up.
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
                    // Four-sided inner outline spanning roughly x 2.1 to 13.9 and y 1.77 to 8.24.
                    // It is traced in the turning direction opposite to the square, so the NonZero
                    // winding sums to zero inside it and it stays unfilled.
                    moveTo(2.4089f, 4.4933f)
                    lineTo(7.2667f, 1.9689f)
                    curveTo(7.491f, 1.8441f, 7.7433f, 1.7783f, 8.0f, 1.7778f)
                    curveTo(8.2538f, 1.7723f, 8.5047f, 1.832f, 8.7289f, 1.9511f)
                    lineTo(13.5867f, 4.4844f)
                    curveTo(13.686f, 4.5269f, 13.7695f, 4.5996f, 13.8253f, 4.6921f)
                    curveTo(13.8811f, 4.7846f, 13.9065f, 4.8923f, 13.8978f, 5.0f)
                    curveTo(13.9065f, 5.1077f, 13.8811f, 5.2154f, 13.8253f, 5.3079f)
                    curveTo(13.7695f, 5.4004f, 13.686f, 5.4731f, 13.5867f, 5.5156f)
                    lineTo(8.7289f, 8.0622f)
                    curveTo(8.5035f, 8.1775f, 8.2531f, 8.2355f, 8.0f, 8.2311f)
                    curveTo(7.7454f, 8.2355f, 7.4937f, 8.1775f, 7.2667f, 8.0622f)
                    lineTo(2.4089f, 5.5333f)
                    curveTo(2.3151f, 5.4827f, 2.2368f, 5.4076f, 2.1823f, 5.316f)
                    curveTo(2.1277f, 5.2245f, 2.0989f, 5.1199f, 2.0989f, 5.0133f)
                    curveTo(2.0989f, 4.9068f, 2.1277f, 4.8022f, 2.1823f, 4.7106f)
                    curveTo(2.2368f, 4.6191f, 2.3151f, 4.544f, 2.4089f, 4.4933f)
                    close()
                    // Lower band, reaching about y 14.19 at its bottom near x 8.1. It starts on
                    // the right edge at x 14.22 and, like the outline above, runs opposite to the
                    // square, so it also becomes a hole.
                    moveTo(14.2222f, 10.4533f)
                    curveTo(14.2243f, 10.6765f, 14.1669f, 10.8963f, 14.056f, 11.09f)
                    curveTo(13.9451f, 11.2837f, 13.7846f, 11.4444f, 13.5911f, 11.5556f)
                    lineTo(9.3333f, 13.8622f)
                    curveTo(8.9491f, 14.0641f, 8.5247f, 14.1776f, 8.0911f, 14.1945f)
                    curveTo(7.6574f, 14.2114f, 7.2254f, 14.1313f, 6.8267f, 13.96f)
                    curveTo(6.7689f, 13.9333f, 6.7111f, 13.9067f, 6.6578f, 13.8756f)
                    lineTo(2.4f, 11.5556f)
                    curveTo(2.2135f, 11.4505f, 2.0579f, 11.2983f, 1.9487f, 11.1143f)
                    curveTo(1.8395f, 10.9302f, 1.7806f, 10.7207f, 1.7778f, 10.5067f)
                    verticalLineTo(10.3822f)
                    curveTo(1.7693f, 10.2238f, 1.8239f, 10.0684f, 1.9297f, 9.9501f)
                    curveTo(2.0355f, 9.8318f, 2.1838f, 9.7603f, 2.3422f, 9.7511f)
                    curveTo(2.4449f, 9.7435f, 2.5477f, 9.7634f, 2.64f, 9.8089f)
                    lineTo(6.8489f, 12.0844f)
                    curveTo(6.8489f, 12.0844f, 8.1422f, 12.7244f, 9.1778f, 12.0844f)
                    lineTo(13.3689f, 9.8089f)
                    curveTo(13.4395f, 9.7749f, 13.5161f, 9.7552f, 13.5943f, 9.7509f)
                    curveTo(13.6726f, 9.7466f, 13.7509f, 9.7578f, 13.8248f, 9.7838f)
                    curveTo(13.8987f, 9.8098f, 13.9667f, 9.8502f, 14.025f, 9.9025f)
                    curveTo(14.0833f, 9.9549f, 14.1307f, 10.0182f, 14.1644f, 10.0889f)
                    curveTo(14.2082f, 10.1786f, 14.228f, 10.2781f, 14.2222f, 10.3778f)
                    verticalLineTo(10.4533f)
                    close()
                    // Upper band: nearly the same outline as the lower one, moved up by about
                    // 2.98. For example, the start goes from y 10.4533 to 7.4756. It is listed
                    // after the lower band, but the order of subpaths does not change which areas
                    // the winding rule fills.
                    moveTo(14.2222f, 7.4756f)
                    curveTo(14.2243f, 7.6988f, 14.1669f, 7.9185f, 14.056f, 8.1122f)
                    curveTo(13.9451f, 8.3059f, 13.7846f, 8.4666f, 13.5911f, 8.5778f)
                    lineTo(9.3333f, 10.8844f)
                    curveTo(8.9491f, 11.0863f, 8.5247f, 11.1998f, 8.0911f, 11.2167f)
                    curveTo(7.6574f, 11.2336f, 7.2254f, 11.1535f, 6.8267f, 10.9822f)
                    lineTo(6.6578f, 10.8933f)
                    lineTo(2.4f, 8.5956f)
                    curveTo(2.2115f, 8.4883f, 2.0547f, 8.3332f, 1.9455f, 8.1459f)
                    curveTo(1.8362f, 7.9586f, 1.7784f, 7.7457f, 1.7778f, 7.5289f)
                    verticalLineTo(7.4044f)
                    curveTo(1.7693f, 7.246f, 1.8239f, 7.0906f, 1.9297f, 6.9723f)
                    curveTo(2.0355f, 6.8541f, 2.1838f, 6.7825f, 2.3422f, 6.7733f)
                    curveTo(2.4449f, 6.7657f, 2.5477f, 6.7857f, 2.64f, 6.8311f)
                    lineTo(6.8489f, 9.1067f)
                    curveTo(6.8489f, 9.1067f, 8.1422f, 9.7422f, 9.1778f, 9.1067f)
                    lineTo(13.3689f, 6.8311f)
                    curveTo(13.4395f, 6.7972f, 13.5161f, 6.7775f, 13.5943f, 6.7731f)
                    curveTo(13.6726f, 6.7688f, 13.7509f, 6.78f, 13.8248f, 6.806f)
                    curveTo(13.8987f, 6.832f, 13.9667f, 6.8724f, 14.025f, 6.9247f)
                    curveTo(14.0833f, 6.9771f, 14.1307f, 7.0404f, 14.1644f, 7.1111f)
                    curveTo(14.2078f, 7.1994f, 14.2277f, 7.2973f, 14.2222f, 7.3956f)
                    verticalLineTo(7.4756f)
                    close()
                }
            }
        }.build()
        // Non-null here because the branch above has just assigned _floorRoot.
        return _floorRoot!!
    }

/**
 * File-private cache for the FloorRoot getter. It is null until the first read and is written only
 * by that getter.
 */
private var _floorRoot: ImageVector? = null
