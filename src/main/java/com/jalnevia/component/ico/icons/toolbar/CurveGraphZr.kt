/*
 * Supplies a 20 by 20 line-graph toolbar icon as an extension property on ToolbarGroup, built
 * lazily and cached in a file-private variable. The getter checks the cache first. Only when the
 * cache is empty does it run the ImageVector builder, which draws two filled paths: an L-shaped
 * pair of axes, and a rounded panel with a zigzag line cut out of it. It then stores the result,
 * so each later read returns the same instance.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Null until the getter first runs, then holds the built vector. Nothing in this file clears it,
 * so the path data is turned into a vector only once.
 */
private var _curveGraphZr: ImageVector? = null

val ToolbarGroup.CurveGraphZr: ImageVector
    get() {
        // Cache hit: return the stored vector without rebuilding it.
        if (_curveGraphZr != null) {
            return _curveGraphZr!!
        }
        // Viewport and default size are both 20, so at default size one path unit is one dp. For
        // example, the axis end at x 18.9667 lands about 18.97 dp from the left edge.
        _curveGraphZr = Builder(name = "CurveGraphZr", defaultWidth = 20.0.dp,
                defaultHeight = 20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // EmptyPath means the group applies no clip, so both paths draw in full inside the
            // viewport.
            group(clipPathData = EmptyPath) {
                // First path, the axes: NonZero fill and no stroke, so the outline below is
                // painted solid.
                path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    // Starts at the right end of the bottom bar. It then traces a horizontal bar
                    // from y 17.8889 to 19.9611, joined to a vertical bar about 2.07 units wide (x
                    // 0 to 2.0722) that reaches up to y 1.15, with rounded free ends.
                    moveTo(18.9667f, 19.9611f)
                    horizontalLineTo(1.0333f)
                    curveTo(0.7593f, 19.9611f, 0.4964f, 19.8522f, 0.3027f, 19.6584f)
                    curveTo(0.1089f, 19.4646f, 0.0f, 19.2018f, 0.0f, 18.9278f)
                    lineTo(0.0f, 1.15f)
                    curveTo(0.0192f, 0.8883f, 0.1367f, 0.6436f, 0.3289f, 0.4649f)
                    curveTo(0.5211f, 0.2863f, 0.7737f, 0.187f, 1.0361f, 0.187f)
                    curveTo(1.2985f, 0.187f, 1.5512f, 0.2863f, 1.7434f, 0.4649f)
                    curveTo(1.9356f, 0.6436f, 2.0531f, 0.8883f, 2.0722f, 1.15f)
                    // Inner corner of the L at (2.0722, 17.8889), where the vertical bar meets the
                    // top edge of the horizontal bar.
                    verticalLineTo(17.8889f)
                    horizontalLineTo(18.9667f)
                    // These four curves round off the right end of the bottom bar, bulging out to
                    // x 19.9296 before closing back on the start point.
                    curveTo(19.2284f, 17.908f, 19.4731f, 18.0255f, 19.6517f, 18.2177f)
                    curveTo(19.8303f, 18.4099f, 19.9296f, 18.6626f, 19.9296f, 18.925f)
                    curveTo(19.9296f, 19.1874f, 19.8303f, 19.44f, 19.6517f, 19.6322f)
                    curveTo(19.4731f, 19.8244f, 19.2284f, 19.9419f, 18.9667f, 19.9611f)
                    close()
                }
                // Second path, the panel and graph line, kept in one path so the fill rule can
                // combine its two subpaths.
                path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    // The outer outline runs leftwards along the top, down the left side,
                    // rightwards along the bottom and up the right side. It spans x 3.1945 to
                    // 19.9445 and y 0.0389 to 16.7611, leaving a gap to the axes at x 2.0722 and y
                    // 17.8889.
                    moveTo(18.2778f, 0.0389f)
                    horizontalLineTo(4.8889f)
                    curveTo(4.6677f, 0.0352f, 4.448f, 0.0756f, 4.2426f, 0.1577f)
                    curveTo(4.0371f, 0.2398f, 3.8501f, 0.362f, 3.6924f, 0.5172f)
                    curveTo(3.5347f, 0.6723f, 3.4094f, 0.8573f, 3.3239f, 1.0613f)
                    curveTo(3.2384f, 1.2653f, 3.1944f, 1.4844f, 3.1945f, 1.7056f)
                    verticalLineTo(15.0945f)
                    curveTo(3.1944f, 15.3157f, 3.2384f, 15.5347f, 3.3239f, 15.7388f)
                    curveTo(3.4094f, 15.9428f, 3.5347f, 16.1278f, 3.6924f, 16.2829f)
                    curveTo(3.8501f, 16.4381f, 4.0371f, 16.5602f, 4.2426f, 16.6423f)
                    curveTo(4.448f, 16.7244f, 4.6677f, 16.7648f, 4.8889f, 16.7611f)
                    horizontalLineTo(18.2778f)
                    curveTo(18.7198f, 16.7611f, 19.1437f, 16.5856f, 19.4563f, 16.273f)
                    curveTo(19.7689f, 15.9604f, 19.9445f, 15.5365f, 19.9445f, 15.0945f)
                    verticalLineTo(1.7278f)
                    curveTo(19.9474f, 1.5071f, 19.9065f, 1.288f, 19.824f, 1.0832f)
                    curveTo(19.7416f, 0.8784f, 19.6193f, 0.692f, 19.4642f, 0.5349f)
                    curveTo(19.3092f, 0.3778f, 19.1244f, 0.253f, 18.9208f, 0.1679f)
                    curveTo(18.7171f, 0.0827f, 18.4985f, 0.0389f, 18.2778f, 0.0389f)
                    close()
                    // The zigzag subpath is traced leftwards along its lower edge and back
                    // rightwards along its upper edge, opposite to the outer outline. Under
                    // NonZero the two windings cancel inside it, so the line shows as a hole in
                    // the panel, not as extra fill.
                    moveTo(17.6445f, 6.3778f)
                    lineTo(12.3167f, 11.7111f)
                    curveTo(12.1512f, 11.8753f, 11.9276f, 11.9675f, 11.6945f, 11.9675f)
                    curveTo(11.4614f, 11.9675f, 11.2377f, 11.8753f, 11.0722f, 11.7111f)
                    // Lower-edge valley at (8.2222, 8.8889). The matching upper-edge point is
                    // (8.2222, 6.7636), so the line is about 2.13 units thick here.
                    lineTo(8.2222f, 8.8889f)
                    lineTo(6.7611f, 10.35f)
                    curveTo(6.595f, 10.5129f, 6.3716f, 10.6041f, 6.1389f, 10.6041f)
                    curveTo(5.9062f, 10.6041f, 5.6828f, 10.5129f, 5.5167f, 10.35f)
                    curveTo(5.4347f, 10.2685f, 5.3697f, 10.1715f, 5.3253f, 10.0647f)
                    curveTo(5.2809f, 9.9579f, 5.258f, 9.8434f, 5.258f, 9.7278f)
                    curveTo(5.258f, 9.6122f, 5.2809f, 9.4977f, 5.3253f, 9.3909f)
                    curveTo(5.3697f, 9.2841f, 5.4347f, 9.1872f, 5.5167f, 9.1056f)
                    lineTo(7.6f, 7.0223f)
                    curveTo(7.6816f, 6.9403f, 7.7785f, 6.8752f, 7.8853f, 6.8309f)
                    curveTo(7.9921f, 6.7865f, 8.1066f, 6.7636f, 8.2222f, 6.7636f)
                    curveTo(8.3379f, 6.7636f, 8.4524f, 6.7865f, 8.5591f, 6.8309f)
                    curveTo(8.6659f, 6.8752f, 8.7629f, 6.9403f, 8.8445f, 7.0223f)
                    lineTo(11.6945f, 9.8723f)
                    // The upper edge rises to (16.4, 5.1611). The curves after it round the right
                    // end of the line back to the start at (17.6445, 6.3778).
                    lineTo(16.4f, 5.1611f)
                    curveTo(16.5662f, 4.9983f, 16.7896f, 4.9071f, 17.0222f, 4.9071f)
                    curveTo(17.2549f, 4.9071f, 17.4783f, 4.9983f, 17.6445f, 5.1611f)
                    curveTo(17.8016f, 5.3247f, 17.8894f, 5.5427f, 17.8894f, 5.7695f)
                    curveTo(17.8894f, 5.9963f, 17.8016f, 6.2143f, 17.6445f, 6.3778f)
                    close()
                }
            }
        }.build()
        // The assignment above has just filled the cache, so the non-null assertion holds here.
        return _curveGraphZr!!
    }
