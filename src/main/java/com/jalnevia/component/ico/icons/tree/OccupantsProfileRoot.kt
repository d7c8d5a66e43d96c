/*
 * Builds a 16 by 16 vector icon once and keeps it in a file-private cache, so every later read of
 * the TreeGroup extension property returns the same ImageVector. The icon is drawn in two layers.
 * A white square covers the whole viewport. Above it, a group holds one purple path: a rounded
 * square with a round head, a body and three short bars cut out of it. The cut-outs come from
 * winding direction under the NonZero fill rule, so the white square shows through them.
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
 * Holds the built icon; it stays null until the getter first runs and is never cleared afterwards.
 */
private var _occupantsProfileRoot: ImageVector? = null

/**
 * The getter builds the icon only on the first read; every later read gets the cached instance
 * without rebuilding.
 */
val TreeGroup.OccupantsProfileRoot: ImageVector
    get() {
        // Once the cache is set, the getter returns early and the builder code below does not run
        // again.
        if (_occupantsProfileRoot != null) {
            return _occupantsProfileRoot!!
        }
        // The viewport is 16 by 16 units and the default size is 16 by 16 dp, so one path unit
        // maps to one dp at the default size.
        _occupantsProfileRoot = Builder(
            name = "OccupantsProfileRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // This opaque white fill is painted first and sits underneath the purple layer, so it
            // is what shows inside the cut-outs.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // These points trace the full viewport square from the top-left corner.
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            group {
                // All of the subpaths below belong to this single path. Each cut-out runs in the
                // opposite winding direction to the outer square, so under NonZero its winding
                // sums to zero and it is left unfilled.
                path(
                    fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero
                ) {
                    // The outer square's edges are set in 2.1511 units from each corner. Each
                    // corner is made of two cubic curves that meet at (0.63, 0.63) or its mirror
                    // point.
                    moveTo(13.8489f, 0.0f)
                    horizontalLineTo(2.1511f)
                    // This curve and the next one form the top-left rounded corner, running from
                    // (2.1511, 0) down to (0, 2.1511).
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
                    // Head cut-out: eight curves trace a near-circle of radius about 2.87 around
                    // (8, 4.64), starting at its top point (8, 1.7778).
                    moveTo(8.0f, 1.7778f)
                    curveTo(8.567f, 1.7778f, 9.1212f, 1.9459f, 9.5926f, 2.2609f)
                    curveTo(10.0641f, 2.5759f, 10.4315f, 3.0236f, 10.6485f, 3.5474f)
                    curveTo(10.8654f, 4.0712f, 10.9222f, 4.6476f, 10.8116f, 5.2037f)
                    curveTo(10.701f, 5.7598f, 10.4279f, 6.2706f, 10.027f, 6.6715f)
                    curveTo(9.6261f, 7.0724f, 9.1153f, 7.3454f, 8.5593f, 7.456f)
                    curveTo(8.0032f, 7.5666f, 7.4268f, 7.5099f, 6.903f, 7.2929f)
                    curveTo(6.3792f, 7.0759f, 5.9314f, 6.7085f, 5.6164f, 6.2371f)
                    curveTo(5.3015f, 5.7657f, 5.1333f, 5.2114f, 5.1333f, 4.6444f)
                    curveTo(5.1333f, 3.8842f, 5.4354f, 3.155f, 5.973f, 2.6174f)
                    curveTo(6.5106f, 2.0798f, 7.2397f, 1.7778f, 8.0f, 1.7778f)
                    close()
                    // Body cut-out: the top arc rises from y 12.3422 to 8.3422 at the centre,
                    // giving a shoulder shape 4 units tall.
                    moveTo(3.0044f, 12.3422f)
                    curveTo(3.0044f, 9.84f, 5.2267f, 8.3422f, 8.0f, 8.3422f)
                    curveTo(10.7733f, 8.3422f, 12.9956f, 9.8489f, 12.9956f, 12.3422f)
                    // This single curve closes the bottom of the body back to the start point,
                    // ending at the same x as the start.
                    curveTo(12.9956f, 14.8356f, 3.0044f, 14.8489f, 3.0044f, 12.3422f)
                    close()
                    // First bar: a pill 0.72 units tall with end radius 0.36. Its straight edges
                    // run from x 11.4267 to 12.6356, and each rounded end is two quarter curves.
                    moveTo(12.6356f, 8.9244f)
                    horizontalLineTo(11.4267f)
                    curveTo(11.3312f, 8.9244f, 11.2396f, 8.8865f, 11.1721f, 8.819f)
                    curveTo(11.1046f, 8.7515f, 11.0667f, 8.6599f, 11.0667f, 8.5644f)
                    curveTo(11.0667f, 8.469f, 11.1046f, 8.3774f, 11.1721f, 8.3099f)
                    curveTo(11.2396f, 8.2424f, 11.3312f, 8.2044f, 11.4267f, 8.2044f)
                    horizontalLineTo(12.6356f)
                    curveTo(12.731f, 8.2044f, 12.8226f, 8.2424f, 12.8901f, 8.3099f)
                    curveTo(12.9576f, 8.3774f, 12.9956f, 8.469f, 12.9956f, 8.5644f)
                    curveTo(12.9956f, 8.6599f, 12.9576f, 8.7515f, 12.8901f, 8.819f)
                    curveTo(12.8226f, 8.8865f, 12.731f, 8.9244f, 12.6356f, 8.9244f)
                    close()
                    // The middle bar has the same height and right end, but it starts further left
                    // at x 10.5956, so it is the longest of the three.
                    moveTo(12.6356f, 7.8667f)
                    horizontalLineTo(10.5956f)
                    curveTo(10.5001f, 7.8667f, 10.4085f, 7.8287f, 10.341f, 7.7612f)
                    curveTo(10.2735f, 7.6937f, 10.2356f, 7.6021f, 10.2356f, 7.5067f)
                    curveTo(10.2356f, 7.4112f, 10.2735f, 7.3196f, 10.341f, 7.2521f)
                    curveTo(10.4085f, 7.1846f, 10.5001f, 7.1467f, 10.5956f, 7.1467f)
                    horizontalLineTo(12.6356f)
                    curveTo(12.731f, 7.1467f, 12.8226f, 7.1846f, 12.8901f, 7.2521f)
                    curveTo(12.9576f, 7.3196f, 12.9956f, 7.4112f, 12.9956f, 7.5067f)
                    curveTo(12.9956f, 7.6021f, 12.9576f, 7.6937f, 12.8901f, 7.7612f)
                    curveTo(12.8226f, 7.8287f, 12.731f, 7.8667f, 12.6356f, 7.8667f)
                    close()
                    // The top bar matches the first bar's width, and the three bars sit about 1.06
                    // units apart vertically.
                    moveTo(12.6356f, 6.8089f)
                    horizontalLineTo(11.4267f)
                    curveTo(11.3312f, 6.8089f, 11.2396f, 6.771f, 11.1721f, 6.7035f)
                    curveTo(11.1046f, 6.6359f, 11.0667f, 6.5444f, 11.0667f, 6.4489f)
                    curveTo(11.0667f, 6.3534f, 11.1046f, 6.2618f, 11.1721f, 6.1943f)
                    curveTo(11.2396f, 6.1268f, 11.3312f, 6.0889f, 11.4267f, 6.0889f)
                    horizontalLineTo(12.6356f)
                    curveTo(12.731f, 6.0889f, 12.8226f, 6.1268f, 12.8901f, 6.1943f)
                    curveTo(12.9576f, 6.2618f, 12.9956f, 6.3534f, 12.9956f, 6.4489f)
                    curveTo(12.9956f, 6.5444f, 12.9576f, 6.6359f, 12.8901f, 6.7035f)
                    curveTo(12.8226f, 6.771f, 12.731f, 6.8089f, 12.6356f, 6.8089f)
                    close()
                }
            }
        }.build()
        // This read cannot be null because the assignment above has just stored the built vector.
        return _occupantsProfileRoot!!
    }
