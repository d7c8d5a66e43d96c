/*
 * Defines a 24 by 24 icon from three filled paths and exposes it as an extension property on
 * GraphicsleftGroup. The first read builds it and stores it in a file-private variable, and later
 * reads return that stored instance. An opaque rectangle with rounded corners sits in the lower
 * left. A translucent curved band sweeps from near the top middle across to the right edge and
 * down. A triangle in the band's translucent color overlaps the band's left end.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the first read of RotateTool; the getter below is the only writer.
 */
private var _rotateTool: ImageVector? = null

val GraphicsleftGroup.RotateTool: ImageVector
    get() {
        if (_rotateTool != null) {
            return _rotateTool!!
        }
        _rotateTool = Builder(
            name = "RotateTool", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // A rectangle from x 0 to 18.7878 and y 10.5586 to 23.9986. It is traced clockwise as
            // straight lines joined by four arcs of radius 2.
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap =
                Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                moveTo(x = 2.0f, y = 10.5586f)
                lineTo(x = 16.7878f, y = 10.5586f)
                // The arc's end is 2 away on each axis and equals the radius, and isMoreThanHalf
                // false takes the shorter sweep, so each corner is a quarter circle. Every corner
                // uses isPositiveArc true, so all four turn the same way. theta only rotates the
                // ellipse axes, so 0 has no effect when both radii are equal.
                arcTo(
                    horizontalEllipseRadius = 2.0f, verticalEllipseRadius = 2.0f,
                    theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                    x1 = 18.7878f, y1 = 12.5586f
                )
                lineTo(x = 18.7878f, y = 21.9986f)
                arcTo(
                    horizontalEllipseRadius = 2.0f, verticalEllipseRadius = 2.0f,
                    theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true,
                    x1 = 16.7878f, y1 = 23.9986f
                )
                lineTo(x = 2.0f, y = 23.9986f)
                arcTo(
                    horizontalEllipseRadius = 2.0f, verticalEllipseRadius = 2.0f,
                    theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true, x1 = 0.0f,
                    y1 = 21.9986f
                )
                lineTo(x = 0.0f, y = 12.5586f)
                arcTo(
                    horizontalEllipseRadius = 2.0f, verticalEllipseRadius = 2.0f,
                    theta = 0.0f, isMoreThanHalf = false, isPositiveArc = true, x1 = 2.0f,
                    y1 = 10.5586f
                )
                close()
            }
            // A closed band about 2 units thick with rounded ends of radius about 1. For example,
            // the left end spans y 4.2793 to 6.2793 around its center at y 5.2793.
            path(
                fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                EvenOdd
            ) {
                moveTo(x = 9.9995f, y = 5.2793f)
                curveTo(
                    x1 = 9.9995f, y1 = 4.727f, x2 = 10.4293f, y2 = 4.2793f, x3 = 10.9595f,
                    y3 = 4.2793f
                )
                // The outer edge sweeps right from (10.96, 4.28) and bends down to (23.92, 20.71),
                // close to the right border of the viewport.
                curveTo(
                    x1 = 14.4135f, y1 = 4.2793f, x2 = 17.9415f, y2 = 4.8554f, x3 = 20.4757f,
                    y3 = 7.3344f
                )
                curveTo(
                    x1 = 23.0344f, y1 = 9.8374f, x2 = 24.3469f, y2 = 14.0415f, x3 = 23.9207f,
                    y3 = 20.7058f
                )
                curveTo(
                    x1 = 23.8855f, y1 = 21.2568f, x2 = 23.428f, y2 = 21.6738f, x3 = 22.899f,
                    y3 = 21.6371f
                )
                curveTo(
                    x1 = 22.37f, y1 = 21.6004f, x2 = 21.9697f, y2 = 21.1239f, x3 = 22.0049f,
                    y3 = 20.5728f
                )
                // After the rounded end near (22.9, 21.6), the inner edge returns up and left to
                // (10.96, 6.28), staying about 2 units inside the outer edge.
                curveTo(
                    x1 = 22.4137f, y1 = 14.181f, x2 = 21.1168f, y2 = 10.7052f, x3 = 19.1613f,
                    y3 = 8.7923f
                )
                curveTo(
                    x1 = 17.1811f, y1 = 6.8552f, x2 = 14.29f, y2 = 6.2793f, x3 = 10.9595f,
                    y3 = 6.2793f
                )
                curveTo(
                    x1 = 10.4293f, y1 = 6.2793f, x2 = 9.9995f, y2 = 5.8316f, x3 = 9.9995f,
                    y3 = 5.2793f
                )
                close()
            }
            // A triangle pointing left, with its tip near x 7.41 and its right side on x 12.0036
            // from y 1.42 to 9.14. The middle of that side, y ≈ 5.28, matches the band's left end
            // at y 5.2793, so the triangle overlaps that end.
            path(
                fill = SolidColor(Color(0xFF42CC6F)), fillAlpha = 0.6f, stroke =
                null, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                NonZero
            ) {
                moveTo(x = 7.5274f, y = 5.4945f)
                // Short curves round each of the three corners instead of letting them meet in
                // sharp points.
                curveTo(
                    x1 = 7.4065f, y1 = 5.3767f, x2 = 7.4065f, y2 = 5.1824f, x3 = 7.5274f,
                    y3 = 5.0646f
                )
                lineTo(x = 11.4943f, y = 1.2027f)
                curveTo(
                    x1 = 11.6844f, y1 = 1.0177f, x2 = 12.0036f, y2 = 1.1524f, x3 = 12.0036f,
                    y3 = 1.4177f
                )
                lineTo(x = 12.0036f, y = 9.1414f)
                curveTo(
                    x1 = 12.0036f, y1 = 9.4068f, x2 = 11.6844f, y2 = 9.5415f, x3 = 11.4943f,
                    y3 = 9.3564f
                )
                lineTo(x = 7.5274f, y = 5.4945f)
                close()
            }
        }
            .build()
        // The Builder result was assigned just above, so the assertion holds on this path.
        return _rotateTool!!
    }
