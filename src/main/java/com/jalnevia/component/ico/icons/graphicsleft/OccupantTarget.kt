/*
 * Builds a vector icon showing a pole with a translucent green pennant, standing on a flat grey
 * elliptical base, and exposes it as an extension property on GraphicsleftGroup. The first read
 * draws three filled paths with the Compose ImageVector builder and stores the result in a
 * file-level variable, and every later read returns that same instance. The paths are painted in
 * the order they are declared, so each later shape covers the earlier ones where they overlap.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Holds the built vector; it is null until the first read and nothing here resets it.
 */
private var _occupantTarget: ImageVector? = null

public val GraphicsleftGroup.OccupantTarget: ImageVector
    get() {
        // Returns the cached instance so the path data is built only once.
        if (_occupantTarget != null) {
            return _occupantTarget!!
        }
        // The dp size equals the viewport size, so one viewport unit maps to one dp at the default
        // size.
        _occupantTarget = Builder(
            name = "OccupantTarget",
            defaultWidth = 24.0.dp,
            defaultHeight = 25.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 25.0f
        ).apply {
            group {
                // Pole: a bar 2.76 wide from x 8.2202 to 10.9802, centred at 9.6002, with rounded
                // top corners and a semicircular foot of radius 1.38 that ends at y 19.2867 + 1.38
                // = 20.6667.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(9.6002f, 2.5f)
                    curveTo(9.9583f, 2.4998f, 10.3024f, 2.6388f, 10.5599f, 2.8876f)
                    curveTo(10.8174f, 3.1363f, 10.9681f, 3.4755f, 10.9802f, 3.8333f)
                    verticalLineTo(19.2867f)
                    curveTo(10.9802f, 19.4679f, 10.9445f, 19.6473f, 10.8752f, 19.8148f)
                    curveTo(10.8058f, 19.9822f, 10.7042f, 20.1343f, 10.576f, 20.2625f)
                    curveTo(10.4479f, 20.3906f, 10.2957f, 20.4923f, 10.1283f, 20.5616f)
                    curveTo(9.9609f, 20.631f, 9.7814f, 20.6667f, 9.6002f, 20.6667f)
                    curveTo(9.419f, 20.6667f, 9.2395f, 20.631f, 9.0721f, 20.5616f)
                    curveTo(8.9047f, 20.4923f, 8.7526f, 20.3906f, 8.6244f, 20.2625f)
                    curveTo(8.4963f, 20.1343f, 8.3946f, 19.9822f, 8.3253f, 19.8148f)
                    curveTo(8.2559f, 19.6473f, 8.2202f, 19.4679f, 8.2202f, 19.2867f)
                    verticalLineTo(3.8333f)
                    curveTo(8.2323f, 3.4755f, 8.383f, 3.1363f, 8.6405f, 2.8876f)
                    curveTo(8.898f, 2.6388f, 9.2422f, 2.4998f, 9.6002f, 2.5f)
                    close()
                }
                // Pennant: fillAlpha 0.6 lets whatever lies behind show through; its left edge
                // sits on the pole's right edge at x 10.98, it spans y 3.8867 to 12.1667, and it
                // narrows to a rounded tip near x 19.17.
                path(
                    fill = SolidColor(Color(0xFF42CC6F)),
                    fillAlpha = 0.6f,
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(18.9066f, 8.0534f)
                    lineTo(10.98f, 3.8867f)
                    verticalLineTo(12.1667f)
                    lineTo(18.86f, 8.9667f)
                    curveTo(18.9219f, 8.9412f, 18.9782f, 8.9036f, 19.0256f, 8.8562f)
                    curveTo(19.0729f, 8.8088f, 19.1104f, 8.7524f, 19.1358f, 8.6904f)
                    curveTo(19.1612f, 8.6284f, 19.1741f, 8.562f, 19.1737f, 8.495f)
                    curveTo(19.1732f, 8.428f, 19.1595f, 8.3617f, 19.1333f, 8.3f)
                    curveTo(19.0866f, 8.1953f, 19.007f, 8.1088f, 18.9066f, 8.0534f)
                    close()
                }
                // Base: an ellipse centred at (12, 20.3131) with radii 12 and (22.5198 − 18.1064)
                // / 2 = 2.2067; it is painted last, so it covers the pole's foot.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    moveTo(12.0f, 22.5198f)
                    // Each curve traces one quarter of the ellipse; the handle offset 6.6274 is 12
                    // × 0.5523, the usual constant for approximating a circular arc with a cubic
                    // Bézier.
                    curveTo(18.6274f, 22.5198f, 24.0f, 21.5318f, 24.0f, 20.3131f)
                    curveTo(24.0f, 19.0944f, 18.6274f, 18.1064f, 12.0f, 18.1064f)
                    curveTo(5.3726f, 18.1064f, 0.0f, 19.0944f, 0.0f, 20.3131f)
                    curveTo(0.0f, 21.5318f, 5.3726f, 22.5198f, 12.0f, 22.5198f)
                    close()
                }
            }
        }.build()
        // The assignment just above makes the value non-null here; the !! is needed only because a
        // mutable top-level property is not smart-cast.
        return _occupantTarget!!
    }
