/*
 * Supplies a gray 42 by 42 icon as an extension property on PeopleprofileGroup, drawn as an eye
 * outline crossed by a diagonal bar. The getter builds the ImageVector with the Compose vector
 * builder, stores it in the file-private _hide field, and returns that stored instance on later
 * reads. All of the shape is a single filled path made of several closed subpaths, so the order
 * and winding of those subpaths inside the path block define what is painted.
 */
package com.jalnevia.component.ico.icons.peopleprofile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PeopleprofileGroup

/**
 * Reading this property is the only way the file exposes the icon, because callers never see _hide
 * directly.
 */
public val PeopleprofileGroup.Hide: ImageVector
    get() {
        // A non-null field means the vector was already built, so it is returned as is and the
        // builder below is skipped.
        if (_hide != null) {
            return _hide!!
        }
        // Viewport and default size are both 42, so one path unit maps to one dp; drawn at 84.dp,
        // every coordinate is doubled.
        _hide = Builder(name = "Hide", defaultWidth = 42.0.dp, defaultHeight = 42.0.dp,
                viewportWidth = 42.0f, viewportHeight = 42.0f).apply {
            // Opaque gray fill with no stroke. Under NonZero, whether each inner subpath below
            // shows as a gap or as paint depends on its winding relative to the outer outline.
            path(fill = SolidColor(Color(0xFFBBBBBB)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Outer outline: from the right tip (38.87, 19.57) it goes up to a bar end near
                // (30.14, 5.75), across the top of the eye to the left tip at x 2.625, down to the
                // other bar end near (11.86, 36.25), and back along the bottom; the eye's middle
                // line sits at y about 21.0.
                moveTo(38.8664f, 19.5728f)
                curveTo(35.3801f, 15.2251f, 31.6518f, 12.2925f, 27.6773f, 10.7667f)
                lineTo(30.1424f, 5.7505f)
                curveTo(30.5033f, 5.0204f, 30.1998f, 4.1304f, 29.4697f, 3.7735f)
                curveTo(28.7397f, 3.4126f, 27.8496f, 3.7161f, 27.4928f, 4.4462f)
                lineTo(24.8022f, 9.9177f)
                curveTo(23.5553f, 9.6552f, 22.2879f, 9.5239f, 21.0f, 9.5239f)
                curveTo(14.4662f, 9.5239f, 8.5107f, 12.8749f, 3.1336f, 19.5728f)
                curveTo(2.7932f, 19.9911f, 2.625f, 20.4997f, 2.625f, 21.0083f)
                curveTo(2.625f, 21.5169f, 2.7932f, 22.0255f, 3.1295f, 22.448f)
                curveTo(6.6158f, 26.7915f, 10.3441f, 29.7241f, 14.3145f, 31.254f)
                lineTo(11.8576f, 36.2538f)
                curveTo(11.4967f, 36.9839f, 11.8002f, 37.8739f, 12.5303f, 38.2308f)
                curveTo(13.2604f, 38.5876f, 14.1504f, 38.2841f, 14.5072f, 37.5581f)
                lineTo(17.1855f, 32.103f)
                curveTo(18.4324f, 32.3655f, 19.7039f, 32.4968f, 21.0f, 32.4968f)
                curveTo(27.5338f, 32.4968f, 33.4893f, 29.1458f, 38.8664f, 22.448f)
                curveTo(39.5391f, 21.6071f, 39.5391f, 20.4095f, 38.8664f, 19.5728f)
                close()
                // Part of the eye opening left of the bar, from x 6.09 inward, including the outer
                // pupil arc at x 14.77 and straight edges along the bar at (22.34, 14.93) and
                // (15.64, 28.55).
                moveTo(6.0908f, 21.0083f)
                curveTo(10.701f, 15.2661f, 15.6393f, 12.4853f, 21.0f, 12.4853f)
                curveTo(21.8244f, 12.4853f, 22.6365f, 12.5509f, 23.4445f, 12.6821f)
                lineTo(22.3412f, 14.9298f)
                curveTo(21.9105f, 14.8355f, 21.4594f, 14.7862f, 21.0f, 14.7862f)
                curveTo(17.5629f, 14.7862f, 14.7738f, 17.5753f, 14.7738f, 21.0124f)
                curveTo(14.7738f, 22.9278f, 15.6393f, 24.6423f, 17.0051f, 25.7866f)
                lineTo(15.6434f, 28.547f)
                curveTo(12.3006f, 27.2837f, 9.1219f, 24.7858f, 6.0908f, 21.0083f)
                close()
                // Right piece of the pupil: an arc from (24.27, 21.01) down to (21.03, 24.28),
                // then a straight cut along the bar back up to (23.61, 19.04).
                moveTo(24.273f, 21.0083f)
                curveTo(24.273f, 22.8048f, 22.8252f, 24.2649f, 21.0328f, 24.2814f)
                lineTo(23.6127f, 19.0355f)
                curveTo(24.027f, 19.5851f, 24.273f, 20.27f, 24.273f, 21.0083f)
                close()
                // Left piece of the pupil, bounded by the other side of the bar between (20.96,
                // 17.74) and (18.38, 22.98).
                moveTo(17.727f, 21.0083f)
                curveTo(17.727f, 19.2118f, 19.1707f, 17.7599f, 20.959f, 17.7353f)
                lineTo(18.3832f, 22.9771f)
                curveTo(17.9689f, 22.4315f, 17.727f, 21.7507f, 17.727f, 21.0083f)
                close()
                // Part of the opening right of the bar, reaching x 35.91, with the outer pupil arc
                // at x 27.23 and straight edges along the bar at (19.65, 27.09) and (26.35,
                // 13.47).
                moveTo(21.0f, 29.5314f)
                curveTo(20.1715f, 29.5314f, 19.3553f, 29.4657f, 18.5514f, 29.3304f)
                lineTo(19.6547f, 27.0868f)
                curveTo(20.0895f, 27.1812f, 20.5406f, 27.2345f, 21.0f, 27.2345f)
                curveTo(24.4371f, 27.2345f, 27.2262f, 24.4454f, 27.2262f, 21.0083f)
                curveTo(27.2262f, 19.0888f, 26.3566f, 17.3743f, 24.9908f, 16.23f)
                lineTo(26.3484f, 13.4655f)
                curveTo(29.6953f, 14.7288f, 32.874f, 17.2267f, 35.9092f, 21.0083f)
                curveTo(31.299f, 26.7505f, 26.3566f, 29.5314f, 21.0f, 29.5314f)
                close()
            }
        }
        .build()
        // Non-null here because the assignment above just stored the built vector.
        return _hide!!
    }

/**
 * Cache shared by every read of Hide; it is file-private, so only this getter writes it.
 */
private var _hide: ImageVector? = null
