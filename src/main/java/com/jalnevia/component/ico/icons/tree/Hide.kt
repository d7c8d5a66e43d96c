/*
 * Lazily builds a 10×10 dp vector icon from a single filled light gray path: a downward-bowed band
 * spanning the full width, with four short strands hanging below it. The `TreeGroup.Hide` getter
 * creates the image once, keeps it in the file-private `_hide`, and returns that same instance on
 * every later read. The shape is traced as one closed outline, so the band's upper edge, its lower
 * edge and the strands are all sides of one filled region rather than strokes.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Hide: ImageVector
    get() {
        // Cached path: the builder runs only while `_hide` is still null.
        if (_hide != null) {
            return _hide!!
        }
        // The viewport equals the dp size, so coordinates map 1:1 to dp.
        _hide = Builder(name = "Hide", defaultWidth = 10.0.dp, defaultHeight = 10.0.dp,
                viewportWidth = 10.0f, viewportHeight = 10.0f).apply {
            // There is no stroke, so thickness comes only from the gap between the outline's upper
            // and lower edges.
            path(fill = SolidColor(Color(0xFFCCCCCC)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Starts at the left tip. The following small curves round the tip before the long
                // upper edge begins.
                moveTo(0.061f, 3.5655f)
                curveTo(0.0112f, 3.4889f, -0.0092f, 3.3961f, 0.0038f, 3.3051f)
                curveTo(0.0168f, 3.2141f, 0.0623f, 3.1312f, 0.1314f, 3.0723f)
                curveTo(0.2072f, 3.0151f, 0.3019f, 2.9904f, 0.3953f, 3.0034f)
                curveTo(0.4886f, 3.0164f, 0.5734f, 3.0661f, 0.6315f, 3.1419f)
                // The band's upper edge sags to its lowest point at (4.9979, 5.4687), then rises
                // again to the right tip near (9.38, 3.12).
                curveTo(0.6491f, 3.1593f, 2.6319f, 5.4687f, 4.9979f, 5.4687f)
                curveTo(7.2871f, 5.4687f, 9.3643f, 3.1419f, 9.3819f, 3.1245f)
                curveTo(9.4464f, 3.0567f, 9.5331f, 3.0156f, 9.6254f, 3.0091f)
                curveTo(9.7177f, 3.0025f, 9.809f, 3.031f, 9.882f, 3.0891f)
                curveTo(9.9504f, 3.15f, 9.9925f, 3.2361f, 9.9991f, 3.3286f)
                curveTo(10.0057f, 3.4211f, 9.9763f, 3.5125f, 9.9172f, 3.5829f)
                // After rounding the right tip, the outline runs down and outward into the outer
                // right strand, ending near (9.68, 5.57).
                curveTo(9.882f, 3.6357f, 9.4524f, 4.1109f, 8.7697f, 4.6389f)
                lineTo(9.6819f, 5.5743f)
                curveTo(9.714f, 5.607f, 9.7392f, 5.6461f, 9.7559f, 5.6892f)
                curveTo(9.7725f, 5.7323f, 9.7803f, 5.7785f, 9.7786f, 5.8248f)
                curveTo(9.777f, 5.8712f, 9.766f, 5.9166f, 9.7463f, 5.9584f)
                curveTo(9.7266f, 6.0002f, 9.6987f, 6.0373f, 9.6643f, 6.0675f)
                curveTo(9.6291f, 6.1371f, 9.541f, 6.1719f, 9.453f, 6.1719f)
                curveTo(9.3587f, 6.1705f, 9.2683f, 6.1333f, 9.1994f, 6.0675f)
                // Back at the band's underside after the rounded strand end, now travelling
                // leftward.
                lineTo(8.2162f, 5.0631f)
                curveTo(7.7104f, 5.4106f, 7.1627f, 5.6897f, 6.5868f, 5.8935f)
                // Inner right strand, reaching down to about y 7.59 before returning up at x
                // 5.8866.
                lineTo(6.9631f, 7.1463f)
                curveTo(7.0165f, 7.3383f, 6.9102f, 7.5357f, 6.7107f, 7.5885f)
                horizontalLineTo(6.6038f)
                curveTo(6.5259f, 7.5901f, 6.4497f, 7.5646f, 6.3878f, 7.516f)
                curveTo(6.3259f, 7.4675f, 6.2821f, 7.3989f, 6.2634f, 7.3215f)
                lineTo(5.8866f, 6.0675f)
                // The underside passes through (4.992, 6.1545), midway between 5.8866 and 4.0975,
                // so the two inner strands sit symmetrically about x ≈ 4.99.
                curveTo(5.5915f, 6.1231f, 5.2921f, 6.1522f, 4.992f, 6.1545f)
                curveTo(4.6919f, 6.1522f, 4.3926f, 6.1231f, 4.0975f, 6.0675f)
                // Inner left strand, mirroring the inner right one down to about y 7.57.
                lineTo(3.7207f, 7.3035f)
                curveTo(3.6855f, 7.4607f, 3.527f, 7.5705f, 3.3797f, 7.5705f)
                curveTo(3.3444f, 7.5705f, 3.3092f, 7.5705f, 3.2916f, 7.5537f)
                curveTo(3.1992f, 7.5293f, 3.1201f, 7.4684f, 3.0715f, 7.3845f)
                curveTo(3.0481f, 7.3437f, 3.0331f, 7.2984f, 3.0274f, 7.2515f)
                curveTo(3.0217f, 7.2045f, 3.0256f, 7.1569f, 3.0386f, 7.1115f)
                lineTo(3.4149f, 5.8755f)
                // Outer left strand, mirroring the one at x ≈ 9.68 and bottoming near (0.5, 6.13).
                curveTo(2.8361f, 5.6721f, 2.2879f, 5.3931f, 1.7849f, 5.0463f)
                lineTo(0.8199f, 6.0327f)
                curveTo(0.7781f, 6.0734f, 0.7275f, 6.1035f, 0.6721f, 6.1204f)
                curveTo(0.6168f, 6.1373f, 0.5583f, 6.1405f, 0.5015f, 6.1299f)
                curveTo(0.4447f, 6.1192f, 0.3912f, 6.095f, 0.3453f, 6.0591f)
                curveTo(0.2995f, 6.0232f, 0.2626f, 5.9768f, 0.2376f, 5.9235f)
                curveTo(0.2093f, 5.8607f, 0.1997f, 5.7908f, 0.2101f, 5.7224f)
                curveTo(0.2206f, 5.6541f, 0.2506f, 5.5904f, 0.2963f, 5.5395f)
                lineTo(1.2079f, 4.6041f)
                // Returns to the left tip. The final `lineTo` bridges a gap of about 0.0006 to the
                // start point before `close()`.
                curveTo(0.7903f, 4.3009f, 0.4056f, 3.9529f, 0.0604f, 3.5661f)
                lineTo(0.061f, 3.5655f)
                close()
            }
        }
        .build()
        return _hide!!
    }

/**
 * Holds the built icon after the first access, and stays null until then.
 */
private var _hide: ImageVector? = null
