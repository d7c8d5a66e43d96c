/*
 * Draws a 14 by 14 dp icon as an ImageVector and hands out one cached instance. The first read of
 * the TreeGroup extension property builds five closed, filled paths in a single gray and stores
 * the result in a file-private variable. Later reads return that stored instance without
 * rebuilding. The shapes are a rounded loop at the top centre, a wider rounded shape below it, and
 * three short rounded bars stacked along the right edge.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built vector once the property has been read; null means nothing has been built yet.
 */
private var _occupantsProfile: ImageVector? = null

public val TreeGroup.OccupantsProfile: ImageVector
    get() {
        // Returns the stored vector on every read after the first, so the builder code below runs
        // only while the cache is empty.
        if (_occupantsProfile != null) return _occupantsProfile!!

        // The viewport and the default size are both 14, so one path unit draws as one dp; for
        // example, x 7.0 lands at 7 dp.
        _occupantsProfile = ImageVector.Builder(
            name = "OccupantsProfile",
            defaultWidth = 14.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 14.0f,
            viewportHeight = 14.0f
        ).apply {
            group {
                // The top loop spans x from about 3.77 to 10.23 and y from 0.0 to about 6.52, and
                // its top point sits at x 7.0002.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = NonZero
                ) {
                    moveTo(3.7725f, 3.2239f)
                    curveTo(3.7717f, 3.8624f, 3.9604f, 4.4869f, 4.3145f, 5.0182f)
                    curveTo(4.6688f, 5.5495f, 5.1726f, 5.9638f, 5.7623f, 6.2087f)
                    curveTo(6.3521f, 6.4536f, 7.0012f, 6.5181f, 7.6276f, 6.394f)
                    curveTo(8.254f, 6.2699f, 8.8294f, 5.9628f, 9.2813f, 5.5115f)
                    curveTo(9.7331f, 5.0603f, 10.0409f, 4.4851f, 10.1657f, 3.8589f)
                    curveTo(10.2906f, 3.2327f, 10.2269f, 2.5835f, 9.9827f, 1.9935f)
                    curveTo(9.7385f, 1.4034f, 9.3248f, 0.8991f, 8.7939f, 0.5443f)
                    curveTo(8.263f, 0.1894f, 7.6388f, 0.0f, 7.0002f, 0.0f)
                    curveTo(6.1455f, 0.002f, 5.3263f, 0.3422f, 4.7215f, 0.9463f)
                    curveTo(4.1167f, 1.5503f, 3.7755f, 2.3691f, 3.7725f, 3.2239f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = NonZero
                ) {
                    moveTo(12.6193f, 11.8881f)
                    // The control points drop to y 14.7037 while the end points stay at 11.8881,
                    // so the bottom edge bulges below the shape's straight-line span.
                    curveTo(12.6193f, 14.7037f, 1.3804f, 14.7037f, 1.3804f, 11.8881f)
                    curveTo(1.3804f, 9.0726f, 3.8887f, 7.3887f, 6.9998f, 7.3887f)
                    curveTo(10.1109f, 7.3887f, 12.6193f, 9.0842f, 12.6193f, 11.9037f)
                    // The previous curve ends at y 11.9037, which is 0.0156 below the start point,
                    // and this line closes that small gap before close().
                    verticalLineTo(11.8881f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = NonZero
                ) {
                    // This bar runs x 10.4648 to 12.6076 and y 4.8496 to 5.6274. Its height is
                    // 0.7778, so the end curves round it off with a radius of about 0.39.
                    moveTo(10.8537f, 4.8496f)
                    horizontalLineTo(12.2187f)
                    curveTo(12.3219f, 4.8496f, 12.4208f, 4.8906f, 12.4937f, 4.9635f)
                    curveTo(12.5666f, 5.0364f, 12.6076f, 5.1354f, 12.6076f, 5.2385f)
                    curveTo(12.6076f, 5.3416f, 12.5666f, 5.4405f, 12.4937f, 5.5135f)
                    curveTo(12.4208f, 5.5864f, 12.3219f, 5.6274f, 12.2187f, 5.6274f)
                    horizontalLineTo(10.8537f)
                    curveTo(10.7506f, 5.6274f, 10.6517f, 5.5864f, 10.5787f, 5.5135f)
                    curveTo(10.5058f, 5.4405f, 10.4648f, 5.3416f, 10.4648f, 5.2385f)
                    curveTo(10.4648f, 5.1354f, 10.5058f, 5.0364f, 10.5787f, 4.9635f)
                    curveTo(10.6517f, 4.8906f, 10.7506f, 4.8496f, 10.8537f, 4.8496f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = NonZero
                ) {
                    // The middle bar starts further left, at 9.5278, so it is about 3.08 long
                    // against about 2.14 for the other two bars.
                    moveTo(9.9167f, 6.0391f)
                    horizontalLineTo(12.2151f)
                    curveTo(12.3182f, 6.0391f, 12.4171f, 6.08f, 12.49f, 6.153f)
                    curveTo(12.563f, 6.2259f, 12.6039f, 6.3248f, 12.6039f, 6.4279f)
                    curveTo(12.6039f, 6.5311f, 12.563f, 6.63f, 12.49f, 6.7029f)
                    curveTo(12.4171f, 6.7759f, 12.3182f, 6.8168f, 12.2151f, 6.8168f)
                    horizontalLineTo(9.9167f)
                    curveTo(9.8136f, 6.8168f, 9.7147f, 6.7759f, 9.6417f, 6.7029f)
                    curveTo(9.5688f, 6.63f, 9.5278f, 6.5311f, 9.5278f, 6.4279f)
                    curveTo(9.5278f, 6.3248f, 9.5688f, 6.2259f, 9.6417f, 6.153f)
                    curveTo(9.7147f, 6.08f, 9.8136f, 6.0391f, 9.9167f, 6.0391f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    pathFillType = NonZero
                ) {
                    // The three bars start at y 4.8496, 6.0391 and 7.2295, which places them about
                    // 1.19 apart.
                    moveTo(10.8537f, 7.2295f)
                    horizontalLineTo(12.2187f)
                    curveTo(12.3219f, 7.2295f, 12.4208f, 7.2705f, 12.4937f, 7.3434f)
                    curveTo(12.5666f, 7.4163f, 12.6076f, 7.5152f, 12.6076f, 7.6184f)
                    curveTo(12.6076f, 7.7215f, 12.5666f, 7.8204f, 12.4937f, 7.8934f)
                    curveTo(12.4208f, 7.9663f, 12.3219f, 8.0073f, 12.2187f, 8.0073f)
                    horizontalLineTo(10.8537f)
                    curveTo(10.7506f, 8.0073f, 10.6517f, 7.9663f, 10.5787f, 7.8934f)
                    curveTo(10.5058f, 7.8204f, 10.4648f, 7.7215f, 10.4648f, 7.6184f)
                    curveTo(10.4648f, 7.5152f, 10.5058f, 7.4163f, 10.5787f, 7.3434f)
                    curveTo(10.6517f, 7.2705f, 10.7506f, 7.2295f, 10.8537f, 7.2295f)
                    close()
                }
            }
        }.build()

        // The value was assigned just above, so the non-null assertion holds on this first-build
        // path.
        return _occupantsProfile!!
    }
