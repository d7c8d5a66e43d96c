/*
 * Lazily builds and caches a 36 by 36 dp vector icon: a dark capital A with a rounded plus sign
 * above its right side, drawn over a transparent square that spans the full viewport. The first
 * read of Icons.Enlargefont runs the builder and keeps the result in a file-private variable, and
 * later reads return that instance. The four paths are painted in order and each is filled on its
 * own, so the two bars of the plus overlap without cancelling.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.Icons

/**
 * Cache for the built vector. It is null until the first read, and nothing in this file resets it
 * afterwards.
 */
private var _enlargefont: ImageVector? = null

val Icons.Enlargefont: ImageVector
    get() {
        if( _enlargefont != null ) {
            return _enlargefont!!
        }
        // Default size equals the viewport, so one path unit maps to one dp.
        _enlargefont = Builder(name = "Enlargefont", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // Fully transparent backdrop covering the whole viewport
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 0.0f,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            // Letter A: the outline runs from the top edge down the right leg to y = 30.71, across
            // the feet and under the crossbar at y = 25, then back up the left leg. This turns
            // opposite to the inner triangle, so NonZero filling cuts the triangle out as the
            // counter.
            path(fill = SolidColor(Color(0xFF231815)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(18.32f, 9.78f)
                lineToRelative(7.8f, 20.93f)
                lineTo(22.5f, 30.71f)
                lineTo(20.42f, 25.0f)
                lineTo(12.0f, 25.0f)
                lineTo(9.9f, 30.71f)
                lineTo(6.28f, 30.71f)
                lineTo(14.09f, 9.78f)
                close()
                // The counter starts at the apex (16.22, 12.5) and curves down to the left. Its
                // base sits at y = 22.25 and spans 6.81 units, from about x = 12.81 to 19.62,
                // before the outline climbs back to the apex.
                moveTo(16.22f, 12.5f)
                curveToRelative(-0.18f, 0.58f, -0.35f, 1.11f, -0.51f, 1.61f)
                reflectiveCurveToRelative(-0.35f, 1.0f, -0.56f, 1.63f)
                lineToRelative(-2.34f, 6.51f)
                horizontalLineToRelative(6.81f)
                lineToRelative(-2.35f, -6.5f)
                curveTo(16.94f, 14.86f, 16.59f, 13.78f, 16.22f, 12.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF231815)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Vertical bar of the plus: x from 24.08 to 26.38 and y from 5.29 to 14.28, a 2.3
                // by 8.99 rectangle with corners rounded by 0.4-radius arcs.
                moveTo(24.08f, 13.88f)
                lineTo(24.08f, 5.69f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 24.48f, 5.29f)
                lineTo(25.98f, 5.29f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 26.38f, 5.69f)
                lineTo(26.38f, 13.88f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 25.98f, 14.28f)
                lineTo(24.48f, 14.28f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 24.08f, 13.88f)
                close()
            }
            path(fill = SolidColor(Color(0xFF231815)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Horizontal bar: x from 20.73 to 29.72 and y from 8.63 to 10.93, 8.99 by 2.3.
                // Both bars share a centre near (25.23, 9.78), so they form a symmetric plus.
                moveTo(29.32f, 10.93f)
                lineTo(21.13f, 10.93f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 20.73f, 10.53f)
                lineTo(20.73f, 9.03f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 21.13f, 8.63f)
                lineTo(29.32f, 8.63f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 29.72f, 9.03f)
                lineTo(29.72f, 10.53f)
                arcTo(0.4f, 0.4f, 0.0f, false, true, 29.32f, 10.93f)
                close()
            }
        }.build()
        // The value is non-null because the builder result was assigned just above.
        return _enlargefont!!
    }
