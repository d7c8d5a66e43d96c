/*
 * Builds a 16 by 16 vector icon once, caches it in a private file-level variable, and returns that
 * same ImageVector on every later read of the TreeGroup extension property. The single path fills
 * a rounded square covering the whole viewport and cuts three shapes out of it: a small rounded
 * rectangle near each top corner and a U-shaped band below them. The cut-outs come from winding
 * direction alone. The path uses the NonZero fill rule, and each inner subpath runs the opposite
 * way to the outer square.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Stays null until the first read of AttractorRoot and then holds the built vector; nothing in
 * this file clears it.
 */
private var _attractorRoot: ImageVector? = null

/**
 * The getter never reads its TreeGroup receiver, so every receiver gets the same cached vector.
 */
public val TreeGroup.AttractorRoot: ImageVector
    get() {
        if (_attractorRoot != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a
            // null check; the check above ensures a value is present.
            return _attractorRoot!!
        }
        // Viewport and default size are both 16, so at default size one path unit is one dp;
        // autoMirror false keeps the icon unflipped in right-to-left layouts.
        _attractorRoot = ImageVector.Builder(
            name = "AttractorRoot",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f,
            autoMirror = false
        ).apply {
            group {
                // With stroke null, the stroke alpha, width, cap, join and miter have no visible
                // effect; only the opaque fill is drawn.
                path(
                    fill = SolidColor(Color(0xFFAA6CF3)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // The outer subpath runs leftward along the top, down the left side, rightward
                    // along the bottom and up the right side; its corner radius is 16 - 13.8489 =
                    // 2.1511.
                    moveTo(x = 13.8489f, y = 0.0f)
                    horizontalLineTo(x = 2.1511f)
                    // Each corner is two cubic Béziers meeting at (0.63, 0.63), which is 2.1511 -
                    // 2.1511 × 0.7071 and so the diagonal midpoint of the quarter turn.
                    curveTo(1.5806f, 0.0f, 1.0335f, 0.2266f, 0.63f, 0.63f)
                    curveTo(0.2266f, 1.0335f, 0.0f, 1.5806f, 0.0f, 2.1511f)
                    lineTo(0.0f, 13.8489f)
                    curveTo(0.0f, 14.4194f, 0.2266f, 14.9665f, 0.63f, 15.37f)
                    curveTo(1.0335f, 15.7734f, 1.5806f, 16.0f, 2.1511f, 16.0f)
                    horizontalLineTo(x = 13.8489f)
                    curveTo(14.4194f, 16.0f, 14.9665f, 15.7734f, 15.37f, 15.37f)
                    curveTo(15.7734f, 14.9665f, 16.0f, 14.4194f, 16.0f, 13.8489f)
                    verticalLineTo(y = 2.1511f)
                    curveTo(16.0f, 1.5806f, 15.7734f, 1.0335f, 15.37f, 0.63f)
                    curveTo(14.9665f, 0.2266f, 14.4194f, 0.0f, 13.8489f, 0.0f)
                    close()
                    // The top-left cut-out spans 2.0444 to 5.3333 across and 1.7778 to 5.0622
                    // down; it runs rightward along its top edge, against the outer square, so its
                    // winding sum is zero and NonZero leaves it empty.
                    moveTo(2.0444f, 2.1822f)
                    curveTo(2.0444f, 2.075f, 2.0871f, 1.9721f, 2.1629f, 1.8962f)
                    curveTo(2.2387f, 1.8204f, 2.3416f, 1.7778f, 2.4489f, 1.7778f)
                    horizontalLineTo(x = 4.9333f)
                    curveTo(5.0394f, 1.7778f, 5.1412f, 1.8199f, 5.2162f, 1.8949f)
                    curveTo(5.2912f, 1.9699f, 5.3333f, 2.0717f, 5.3333f, 2.1778f)
                    verticalLineTo(y = 4.6578f)
                    curveTo(5.3339f, 4.7103f, 5.3242f, 4.7624f, 5.3046f, 4.8112f)
                    curveTo(5.285f, 4.86f, 5.2561f, 4.9044f, 5.2193f, 4.9419f)
                    curveTo(5.1826f, 4.9795f, 5.1388f, 5.0094f, 5.0905f, 5.0301f)
                    curveTo(5.0422f, 5.0507f, 4.9903f, 5.0616f, 4.9378f, 5.0622f)
                    horizontalLineTo(x = 2.4489f)
                    curveTo(2.3416f, 5.0622f, 2.2387f, 5.0196f, 2.1629f, 4.9438f)
                    curveTo(2.0871f, 4.8679f, 2.0444f, 4.765f, 2.0444f, 4.6578f)
                    verticalLineTo(y = 2.1822f)
                    close()
                    // The U-shaped cut-out's outer edge sweeps from the right arm at x 13.9556
                    // down to y 14.2222 and up to the left arm at x 2.08; its inner edge returns
                    // along an arc bottoming near y 10.99, so each arm is about 3.21 wide (5.2889
                    // - 2.08 and 13.92 - 10.7111).
                    moveTo(13.9556f, 8.2844f)
                    curveTo(13.952f, 9.8612f, 13.3229f, 11.3722f, 12.2062f, 12.4855f)
                    curveTo(11.0896f, 13.5988f, 9.5768f, 14.2234f, 8.0f, 14.2222f)
                    horizontalLineTo(x = 7.7956f)
                    curveTo(6.2417f, 14.1376f, 4.7803f, 13.457f, 3.7156f, 12.3219f)
                    curveTo(2.651f, 11.1869f, 2.0651f, 9.685f, 2.08f, 8.1289f)
                    verticalLineTo(y = 6.5289f)
                    curveTo(2.0788f, 6.3713f, 2.1397f, 6.2195f, 2.2494f, 6.1064f)
                    curveTo(2.3592f, 5.9933f, 2.5091f, 5.9279f, 2.6667f, 5.9244f)
                    horizontalLineTo(x = 4.7378f)
                    curveTo(4.8832f, 5.9267f, 5.0221f, 5.9855f, 5.1249f, 6.0884f)
                    curveTo(5.2278f, 6.1913f, 5.2866f, 6.3301f, 5.2889f, 6.4756f)
                    verticalLineTo(y = 8.1778f)
                    curveTo(5.2783f, 8.8806f, 5.5341f, 9.5613f, 6.0049f, 10.0832f)
                    curveTo(6.4757f, 10.6051f, 7.1265f, 10.9294f, 7.8267f, 10.9911f)
                    curveTo(8.1834f, 11.014f, 8.5412f, 10.9662f, 8.8794f, 10.8505f)
                    curveTo(9.2177f, 10.7348f, 9.5298f, 10.5534f, 9.7978f, 10.3168f)
                    curveTo(10.0658f, 10.0802f, 10.2844f, 9.793f, 10.4411f, 9.4717f)
                    curveTo(10.5979f, 9.1504f, 10.6896f, 8.8013f, 10.7111f, 8.4444f)
                    curveTo(10.7111f, 8.3867f, 10.7111f, 8.3244f, 10.7111f, 8.2667f)
                    verticalLineTo(y = 6.3867f)
                    curveTo(10.7111f, 6.2688f, 10.7579f, 6.1557f, 10.8413f, 6.0724f)
                    curveTo(10.9246f, 5.989f, 11.0377f, 5.9422f, 11.1556f, 5.9422f)
                    horizontalLineTo(x = 13.44f)
                    curveTo(13.5673f, 5.9422f, 13.6894f, 5.9928f, 13.7794f, 6.0828f)
                    curveTo(13.8694f, 6.1728f, 13.92f, 6.2949f, 13.92f, 6.4222f)
                    lineTo(13.9556f, 8.2844f)
                    close()
                    // The top-right cut-out turns the same way as the other holes; its width
                    // 13.9556 - 10.6667 = 3.2889 equals the top-left cut-out's 5.3333 - 2.0444,
                    // and both tops sit at y 1.7778.
                    moveTo(13.9556f, 4.6978f)
                    curveTo(13.9556f, 4.7956f, 13.9167f, 4.8894f, 13.8475f, 4.9586f)
                    curveTo(13.7783f, 5.0278f, 13.6845f, 5.0667f, 13.5867f, 5.0667f)
                    horizontalLineTo(x = 11.0356f)
                    curveTo(10.9377f, 5.0667f, 10.8439f, 5.0278f, 10.7747f, 4.9586f)
                    curveTo(10.7055f, 4.8894f, 10.6667f, 4.7956f, 10.6667f, 4.6978f)
                    verticalLineTo(y = 2.1467f)
                    curveTo(10.6667f, 2.0488f, 10.7055f, 1.955f, 10.7747f, 1.8858f)
                    curveTo(10.8439f, 1.8166f, 10.9377f, 1.7778f, 11.0356f, 1.7778f)
                    horizontalLineTo(x = 13.5867f)
                    curveTo(13.6845f, 1.7778f, 13.7783f, 1.8166f, 13.8475f, 1.8858f)
                    curveTo(13.9167f, 1.955f, 13.9556f, 2.0488f, 13.9556f, 2.1467f)
                    verticalLineTo(y = 4.6978f)
                    close()
                }
            }
        }.build()
        // Returns the instance stored just above; later reads take the early return instead.
        return _attractorRoot!!
    }
