/*
 * Builds a 16 by 16 vector icon once and exposes it as an extension property on TreeGroup. The
 * first read runs the ImageVector builder and stores the result in a file-private cache, and later
 * reads return that stored instance. The drawing is one filled path: a rounded square whose inner
 * subpaths wind the opposite way, so under the non-zero rule they show as holes, three tiers
 * widening downward over a flat base bar.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the first getter call; nothing in this file writes null back, so once set it stays
 * set.
 */
private var _obstacleRoot: ImageVector? = null

/**
 * The TreeGroup receiver is never read by the getter; it only places the property under that group
 * at call sites.
 */
public val TreeGroup.ObstacleRoot: ImageVector
    get() {
        // Repeated reads return the cached object instead of rebuilding every path.
        if (_obstacleRoot != null) {
            return _obstacleRoot!!
        }
        // The 16 by 16 viewport matches the 16dp default size, so one path unit is one dp; drawn
        // at 32dp, every coordinate below doubles.
        _obstacleRoot = ImageVector.Builder(
            name = "ObstacleRoot",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            // EmptyPath as clip data means this group clips nothing.
            group(
                clipPathData = EmptyPath
            ) {
                // Only the fill is painted: stroke is null with zero width, so the cap, join and
                // miter settings have no visible effect. NonZero is what makes the inner subpaths
                // cut through, since each winds opposite to the outer square.
                path(
                    fill = SolidColor(Color(0xFFF5B207)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Outer square, traced leftward along the top and counterclockwise on screen;
                    // each corner is two cubic segments of radius about 2.15, e.g. top-left runs
                    // from (2.1511, 0) through (0.63, 0.63) to (0, 2.1511).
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
                    // Top tier: a triangle with its apex just above y 2 and its base at y 5.7022
                    // from x 6.22 to 9.78, traced clockwise.
                    moveTo(6.2222f, 5.2578f)
                    lineTo(7.7778f, 1.9689f)
                    curveTo(7.8978f, 1.7156f, 8.0889f, 1.7156f, 8.2222f, 1.9689f)
                    lineTo(9.7778f, 5.2578f)
                    curveTo(9.8978f, 5.5156f, 9.7778f, 5.7022f, 9.4933f, 5.7022f)
                    horizontalLineTo(6.5067f)
                    curveTo(6.4295f, 5.711f, 6.352f, 5.6887f, 6.2911f, 5.6404f)
                    curveTo(6.2303f, 5.5921f, 6.1911f, 5.5216f, 6.1822f, 5.4444f)
                    curveTo(6.1729f, 5.3794f, 6.1871f, 5.3133f, 6.2222f, 5.2578f)
                    close()
                    // Middle tier, x 4.71 to 11.29 and y 6.38 to 8.89, wider than the one above.
                    moveTo(4.7067f, 8.4444f)
                    lineTo(5.48f, 6.8222f)
                    curveTo(5.5492f, 6.6914f, 5.6519f, 6.5813f, 5.7777f, 6.5032f)
                    curveTo(5.9034f, 6.4251f, 6.0476f, 6.3818f, 6.1956f, 6.3778f)
                    horizontalLineTo(9.8044f)
                    curveTo(9.9512f, 6.3869f, 10.0933f, 6.4323f, 10.2182f, 6.5099f)
                    curveTo(10.3431f, 6.5874f, 10.4468f, 6.6947f, 10.52f, 6.8222f)
                    lineTo(11.2933f, 8.4444f)
                    curveTo(11.4133f, 8.7022f, 11.2933f, 8.8889f, 11.0089f, 8.8889f)
                    horizontalLineTo(4.9911f)
                    curveTo(4.9139f, 8.8976f, 4.8364f, 8.8754f, 4.7756f, 8.8271f)
                    curveTo(4.7148f, 8.7788f, 4.6756f, 8.7083f, 4.6667f, 8.6311f)
                    curveTo(4.6573f, 8.5661f, 4.6715f, 8.4999f, 4.7067f, 8.4444f)
                    close()
                    // Lowest tier, the widest at x 3.14 to 12.85.
                    moveTo(3.1378f, 11.7333f)
                    lineTo(3.9644f, 10.0178f)
                    curveTo(4.0337f, 9.887f, 4.1364f, 9.7769f, 4.2621f, 9.6988f)
                    curveTo(4.3878f, 9.6207f, 4.5321f, 9.5774f, 4.68f, 9.5733f)
                    horizontalLineTo(11.3067f)
                    curveTo(11.4534f, 9.5825f, 11.5956f, 9.6278f, 11.7204f, 9.7054f)
                    curveTo(11.8453f, 9.783f, 11.949f, 9.8903f, 12.0222f, 10.0178f)
                    lineTo(12.8489f, 11.7333f)
                    curveTo(12.9689f, 11.9911f, 12.8489f, 12.1778f, 12.5644f, 12.1778f)
                    horizontalLineTo(3.4222f)
                    curveTo(3.3457f, 12.1804f, 3.271f, 12.1539f, 3.2132f, 12.1036f)
                    curveTo(3.1554f, 12.0533f, 3.1189f, 11.9829f, 3.1111f, 11.9067f)
                    curveTo(3.1021f, 11.8475f, 3.1114f, 11.787f, 3.1378f, 11.7333f)
                    close()
                    // Base bar with rounded ends, y 12.94 to 14.22, traced clockwise from its
                    // bottom right so it also becomes a hole.
                    moveTo(13.5378f, 14.2222f)
                    horizontalLineTo(2.4622f)
                    curveTo(2.3152f, 14.2211f, 2.1746f, 14.1622f, 2.0707f, 14.0582f)
                    curveTo(1.9667f, 13.9543f, 1.9078f, 13.8137f, 1.9067f, 13.6667f)
                    verticalLineTo(13.4933f)
                    curveTo(1.9078f, 13.3464f, 1.9667f, 13.2057f, 2.0707f, 13.1018f)
                    curveTo(2.1746f, 12.9978f, 2.3152f, 12.9389f, 2.4622f, 12.9378f)
                    horizontalLineTo(13.5244f)
                    curveTo(13.6714f, 12.9389f, 13.8121f, 12.9978f, 13.916f, 13.1018f)
                    curveTo(14.0199f, 13.2057f, 14.0788f, 13.3464f, 14.08f, 13.4933f)
                    verticalLineTo(13.6667f)
                    curveTo(14.0789f, 13.8114f, 14.0219f, 13.9501f, 13.9208f, 14.0536f)
                    curveTo(13.8197f, 14.1572f, 13.6824f, 14.2176f, 13.5378f, 14.2222f)
                    close()
                }
            }
        }.build()
        // The assertion holds because the cache was assigned just above in this same call.
        return _obstacleRoot!!
    }
