/*
 * Supplies a 16×16 vector icon as an extension property on TreeGroup. It is built on first read
 * and then kept in a private top-level field, so later reads return that same ImageVector. The
 * getter checks the field, and only while it is null does it run the Builder and store the result.
 * The Builder paints a full white square, then one blue path inside a group, whose subpaths form a
 * rounded outline and several inner shapes. Paths are painted in the order they are added, so
 * later ones cover earlier ones.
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
 * Holds the built icon. It is null until the getter first runs, and afterwards it holds the
 * instance that every later read returns.
 */
private var _occupantsSourceRoot: ImageVector? = null

public val TreeGroup.OccupantsSourceRoot: ImageVector
    get() {
        // After the first build the field is non-null, so the Builder below is skipped entirely.
        if (_occupantsSourceRoot != null) {
            return _occupantsSourceRoot!!
        }
        // A default size of 16 dp over a 16-unit viewport gives one path unit per dp at the
        // default size, e.g. the point (8, 8) lands 8 dp from the top-left, at the centre.
        _occupantsSourceRoot = Builder(name = "OccupantsSourceRoot", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // This opaque white square covers the whole viewport from (0, 0) to (16, 16). Being
            // painted first, it shows only where the blue path leaves gaps, such as the four
            // corners outside that path's rounded outline.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
            group {
                // All subpaths share this one fill under the NonZero rule. An inner subpath
                // therefore shows as a hole or as more blue depending on the direction it is
                // traced relative to the outline around it, so reversing a subpath's point order
                // can flip how it looks.
                path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The outer outline is a 16×16 square whose corners are each rounded by two
                    // cubic curves spanning 2.1511 units, e.g. the top-left corner runs from
                    // (2.1511, 0) through (0.63, 0.63) to (0, 2.1511).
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
                    // A closed loop of curves spanning about x 8.56–12.12 and y 3.87–7.49. It ends
                    // where it starts, at (12.0933, 5.8978), so close() adds no visible segment.
                    moveTo(12.0933f, 5.8978f)
                    curveTo(12.05f, 6.2457f, 11.9048f, 6.573f, 11.676f, 6.8386f)
                    curveTo(11.4472f, 7.1041f, 11.1449f, 7.2961f, 10.8073f, 7.3904f)
                    curveTo(10.4696f, 7.4847f, 10.1116f, 7.477f, 9.7783f, 7.3684f)
                    curveTo(9.445f, 7.2598f, 9.1512f, 7.055f, 8.934f, 6.7799f)
                    curveTo(8.7167f, 6.5048f, 8.5857f, 6.1716f, 8.5572f, 5.8222f)
                    curveTo(8.5288f, 5.4728f, 8.6044f, 5.1227f, 8.7744f, 4.8162f)
                    curveTo(8.9443f, 4.5096f, 9.2012f, 4.26f, 9.5126f, 4.099f)
                    curveTo(9.8239f, 3.938f, 10.176f, 3.8726f, 10.5244f, 3.9111f)
                    curveTo(10.7585f, 3.937f, 10.9852f, 4.0091f, 11.1912f, 4.1233f)
                    curveTo(11.3972f, 4.2375f, 11.5784f, 4.3915f, 11.7244f, 4.5763f)
                    curveTo(11.8703f, 4.7612f, 11.9781f, 4.9732f, 12.0415f, 5.2f)
                    curveTo(12.1048f, 5.4269f, 12.1224f, 5.6641f, 12.0933f, 5.8978f)
                    close()
                    // A C-shaped band with rounded ends near x 9.75. Its top arm spans y
                    // 1.7778–3.2578, its bottom arm y 12.7422–14.2222, and its inner edge runs at
                    // x 4.0622 between them.
                    moveTo(8.9511f, 14.2222f)
                    horizontalLineTo(3.3156f)
                    curveTo(3.2187f, 14.2228f, 3.1226f, 14.2043f, 3.0329f, 14.1678f)
                    curveTo(2.9431f, 14.1312f, 2.8615f, 14.0774f, 2.7926f, 14.0093f)
                    curveTo(2.7236f, 13.9412f, 2.6688f, 13.8602f, 2.6312f, 13.7709f)
                    curveTo(2.5936f, 13.6816f, 2.5739f, 13.5858f, 2.5733f, 13.4889f)
                    verticalLineTo(2.5156f)
                    curveTo(2.5733f, 2.3199f, 2.6511f, 2.1322f, 2.7894f, 1.9939f)
                    curveTo(2.9278f, 1.8555f, 3.1154f, 1.7778f, 3.3111f, 1.7778f)
                    horizontalLineTo(8.9511f)
                    curveTo(9.1474f, 1.7624f, 9.3417f, 1.8257f, 9.4913f, 1.9537f)
                    curveTo(9.6409f, 2.0816f, 9.7336f, 2.2637f, 9.7489f, 2.46f)
                    curveTo(9.7642f, 2.6563f, 9.7009f, 2.8506f, 9.573f, 3.0002f)
                    curveTo(9.4451f, 3.1498f, 9.2629f, 3.2424f, 9.0667f, 3.2578f)
                    horizontalLineTo(4.0622f)
                    verticalLineTo(12.7422f)
                    horizontalLineTo(8.9511f)
                    curveTo(9.1474f, 12.7269f, 9.3417f, 12.7902f, 9.4913f, 12.9181f)
                    curveTo(9.6409f, 13.046f, 9.7336f, 13.2282f, 9.7489f, 13.4244f)
                    curveTo(9.7642f, 13.6207f, 9.7009f, 13.815f, 9.573f, 13.9646f)
                    curveTo(9.4451f, 14.1142f, 9.2629f, 14.2069f, 9.0667f, 14.2222f)
                    horizontalLineTo(8.9511f)
                    close()
                    // A small closed curve spanning about x 5.88–8.30 and y 5.37–7.81.
                    moveTo(7.6711f, 7.6444f)
                    curveTo(7.535f, 7.7229f, 7.3847f, 7.7737f, 7.2288f, 7.7938f)
                    curveTo(7.0729f, 7.814f, 6.9146f, 7.8031f, 6.763f, 7.7618f)
                    curveTo(6.6114f, 7.7205f, 6.4695f, 7.6495f, 6.3454f, 7.5531f)
                    curveTo(6.2213f, 7.4567f, 6.1175f, 7.3367f, 6.04f, 7.2f)
                    curveTo(5.9587f, 7.0587f, 5.9069f, 6.9022f, 5.8878f, 6.7403f)
                    curveTo(5.8687f, 6.5783f, 5.8826f, 6.4142f, 5.9289f, 6.2578f)
                    curveTo(6.0191f, 5.9548f, 6.2259f, 5.7001f, 6.5038f, 5.5497f)
                    curveTo(6.7818f, 5.3992f, 7.1082f, 5.3654f, 7.4111f, 5.4556f)
                    curveTo(7.714f, 5.5457f, 7.9688f, 5.7526f, 8.1192f, 6.0305f)
                    curveTo(8.2697f, 6.3085f, 8.3035f, 6.6348f, 8.2133f, 6.9378f)
                    curveTo(8.1299f, 7.2342f, 7.9358f, 7.4872f, 7.6711f, 7.6444f)
                    close()
                    // A shape spanning about x 5.0–8.17 and y 8.13–10.58. Its very short curves
                    // near (6.78, 10.55) and (8.16, 8.38) are only a few hundredths of a unit
                    // long.
                    moveTo(8.1156f, 8.4133f)
                    curveTo(7.7152f, 8.6003f, 7.3768f, 8.8981f, 7.1405f, 9.2715f)
                    curveTo(6.9041f, 9.6448f, 6.7798f, 10.0781f, 6.7822f, 10.52f)
                    curveTo(6.7866f, 10.529f, 6.7888f, 10.5389f, 6.7888f, 10.5489f)
                    curveTo(6.7888f, 10.5589f, 6.7866f, 10.5688f, 6.7822f, 10.5778f)
                    curveTo(6.7756f, 10.5822f, 6.7679f, 10.5845f, 6.76f, 10.5845f)
                    curveTo(6.7521f, 10.5845f, 6.7444f, 10.5822f, 6.7378f, 10.5778f)
                    curveTo(5.8222f, 10.5289f, 5.0f, 10.2711f, 5.0f, 9.8089f)
                    curveTo(5.0f, 8.7644f, 5.9289f, 8.1378f, 7.0756f, 8.1378f)
                    curveTo(7.4384f, 8.1333f, 7.7983f, 8.2028f, 8.1333f, 8.3422f)
                    curveTo(8.1424f, 8.3432f, 8.1509f, 8.3472f, 8.1574f, 8.3537f)
                    curveTo(8.1639f, 8.3602f, 8.1679f, 8.3687f, 8.1689f, 8.3778f)
                    curveTo(8.1678f, 8.3876f, 8.1631f, 8.3967f, 8.1557f, 8.4032f)
                    curveTo(8.1483f, 8.4098f, 8.1388f, 8.4134f, 8.1289f, 8.4133f)
                    horizontalLineTo(8.1156f)
                    close()
                    // The first curve bows downward through control points at y 12.26, which
                    // brings the shape's lowest point to about y 11.9. The final lineTo steps from
                    // (13.4089, 10.7956) back to the start point (13.4044, 10.7911) before
                    // close().
                    moveTo(13.4044f, 10.7911f)
                    curveTo(13.2178f, 12.2622f, 7.3467f, 12.2667f, 7.1822f, 10.7911f)
                    curveTo(7.1778f, 10.7676f, 7.1778f, 10.7435f, 7.1822f, 10.72f)
                    curveTo(7.1812f, 10.2659f, 7.3133f, 9.8214f, 7.5621f, 9.4415f)
                    curveTo(7.8109f, 9.0616f, 8.1655f, 8.7628f, 8.5822f, 8.5822f)
                    curveTo(9.1187f, 8.3377f, 9.7015f, 8.2111f, 10.2911f, 8.2111f)
                    curveTo(10.8807f, 8.2111f, 11.4635f, 8.3377f, 12.0f, 8.5822f)
                    curveTo(12.419f, 8.7618f, 12.776f, 9.0606f, 13.0265f, 9.4415f)
                    curveTo(13.277f, 9.8224f, 13.41f, 10.2686f, 13.4089f, 10.7244f)
                    curveTo(13.4089f, 10.7511f, 13.4089f, 10.7733f, 13.4089f, 10.7956f)
                    lineTo(13.4044f, 10.7911f)
                    close()
                }
            }
        }
        .build()
        // The field is non-null here because it was assigned just above, and the early-return
        // check hands back this same instance on every later read.
        return _occupantsSourceRoot!!
    }
