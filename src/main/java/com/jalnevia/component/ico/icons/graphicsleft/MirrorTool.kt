/*
 * Builds a 24-by-24 icon of two rounded triangles that point at each other across a translucent
 * vertical bar. The left triangle is the right one reflected across x = 12: each of its x values
 * is 24 minus its partner's, for example 24 − 15.5505 = 8.4495. The icon is built on the first
 * read, stored in a file-private variable, and returned unchanged on later reads. The three paths
 * are added directly to the builder with no group, the triangles first and the bar last.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read of MirrorTool, and afterwards the one instance every read returns.
 */
private var _mirrorTool: ImageVector? = null

val GraphicsleftGroup.MirrorTool: ImageVector
    get() {
        // Returns the stored icon and skips building the paths on every read after the first.
        if (_mirrorTool != null) {
            return _mirrorTool!!
        }
        _mirrorTool = ImageVector.Builder(
            name = "MirrorTool",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Right triangle, with a rounded tip pointing left near x 15.55 and its base along x ≈
            // 24. The tip's ends at y 13.3445 and 12.6548 and the base span from 5.2443 to 20.755
            // both center near y = 13, slightly below the middle of the viewport. NonZero and
            // EvenOdd fill alike, since the outline never crosses itself.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 15.5505f, y = 13.3445f)
                curveTo(
                    x1 = 15.3543f,
                    y1 = 13.1514f,
                    x2 = 15.3543f,
                    y2 = 12.8479f,
                    x3 = 15.5505f,
                    y3 = 12.6548f
                )
                lineTo(x = 23.0806f, y = 5.2443f)
                // Rounds the upper base corner; the outline reaches x = 24.0001, a hair past the
                // right edge of the viewport.
                curveTo(x1 = 23.4126f, y1 = 4.9175f, x2 = 24.0001f, y2 = 5.1378f, x3 = 24.0001f, y3 = 5.5891f)
                lineTo(x = 24.0001f, y = 20.4101f)
                curveTo(x1 = 24.0001f, y1 = 20.8614f, x2 = 23.4126f, y2 = 21.0818f, x3 = 23.0806f, y3 = 20.755f)
                lineTo(x = 15.5505f, y = 13.3445f)
                close()
            }
            // Left triangle. Every x value is 24 minus the matching value in the right triangle,
            // so −0.0001 here pairs with 24.0001 there.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 8.4495f, y = 13.3445f)
                curveTo(
                    x1 = 8.6457f,
                    y1 = 13.1514f,
                    x2 = 8.6457f,
                    y2 = 12.8479f,
                    x3 = 8.4495f,
                    y3 = 12.6548f
                )
                lineTo(x = 0.9194f, y = 5.2443f)
                curveTo(
                    x1 = 0.5874f,
                    y1 = 4.9175f,
                    x2 = -0.0001f,
                    y2 = 5.1378f,
                    x3 = -0.0001f,
                    y3 = 5.5891f
                )
                lineTo(x = -0.0001f, y = 20.4101f)
                curveTo(x1 = -0.0001f, y1 = 20.8614f, x2 = 0.5874f, y2 = 21.0818f, x3 = 0.9194f, y3 = 20.755f)
                lineTo(x = 8.4495f, y = 13.3445f)
                close()
            }
            // Vertical bar in a second color at 0.6 alpha, spanning x 10.9336 to 13.0669 and
            // centered at about 12.0003. It is drawn last, but it stays clear of both triangle
            // tips, which come no nearer than about x 8.65 and 15.35.
            path(
                fill = SolidColor(Color(0xFF42CC6F)),
                fillAlpha = 0.6f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(x = 11.9336f, y = 0f)
                lineTo(x = 12.0669f, y = 0f)
                // Each radius-1 arc rounds one corner of the bar. The flat top is only 12.0669 −
                // 11.9336 = 0.1333 wide, so both ends come out almost as half circles.
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 13.0669f,
                    y1 = 1f
                )
                lineTo(x = 13.0669f, y = 23f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 12.0669f,
                    y1 = 24f
                )
                lineTo(x = 11.9336f, y = 24f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 10.9336f,
                    y1 = 23f
                )
                lineTo(x = 10.9336f, y = 1f)
                arcTo(
                    horizontalEllipseRadius = 1f,
                    verticalEllipseRadius = 1f,
                    theta = 0f,
                    isMoreThanHalf = false,
                    isPositiveArc = true,
                    x1 = 11.9336f,
                    y1 = 0f
                )
                close()
            }
        }.build()
        // Not null here, because the assignment above has just stored the built icon.
        return _mirrorTool!!
    }
