/*
 * Builds a 36 by 36 dp vector icon the first time Icons.Floorsetting is read, then keeps it in a
 * private file-level variable so later reads return that same ImageVector. Four filled paths are
 * painted in order, each over the earlier ones: an invisible square over the whole viewport, a
 * blue diamond-shaped top, and two grey bands stacked under it. All paths use the NonZero fill
 * rule and no stroke.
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

public val Icons.Floorsetting: ImageVector
    get() {
        // The getter itself is the only writer of _floorsetting, so once it is non-null the built
        // vector is returned without rebuilding.
        if (_floorsetting != null) {
            return _floorsetting!!
        }
        // A 36 by 36 viewport at a default size of 36 dp means one path unit maps to one dp when
        // drawn at default size.
        _floorsetting = Builder(name = "Floorsetting", defaultWidth = 36.0.dp, defaultHeight =
                36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            // With fillAlpha at 0 this square from (0,0) to (36,36) paints nothing visible.
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            // Blue top face traced clockwise from (20.11,0.55): for example, the arc to
            // (15.88,0.55), the line to (1.88,7.85) and two small arcs give the rounded left tip
            // near (0.98,9.35). The bottom point is near (20.16,18.18), so the shape spans roughly
            // x 1 to 35 and y 0.5 to 18.2.
            path(fill = SolidColor(Color(0xFF346DAD)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(20.11f, 0.55f)
                arcToRelative(4.72f, 4.72f, 0.0f, false, false, -4.23f, 0.0f)
                lineToRelative(-14.0f, 7.3f)
                arcToRelative(1.6f, 1.6f, 0.0f, false, false, -0.9f, 1.5f)
                arcToRelative(1.59f, 1.59f, 0.0f, false, false, 0.9f, 1.52f)
                lineToRelative(14.05f, 7.31f)
                arcToRelative(4.81f, 4.81f, 0.0f, false, false, 4.23f, 0.0f)
                lineToRelative(14.0f, -7.31f)
                arcToRelative(1.52f, 1.52f, 0.0f, false, false, 0.91f, -1.49f)
                arcToRelative(1.5f, 1.5f, 0.0f, false, false, -0.91f, -1.49f)
                close()
            }
            // Middle grey band whose upper edge dips from (33.53,14.61) to a low point at
            // (21.41,21.19). The curve's end is relative, so it lands at (14.67,21.19).
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(33.53f, 14.61f)
                lineTo(21.41f, 21.19f)
                curveToRelative(-3.0f, 1.85f, -6.74f, 0.0f, -6.74f, 0.0f)
                horizontalLineToRelative(0.0f)
                lineTo(2.49f, 14.61f)
                // The absolute arc ends on the left viewport edge at (0,16.28), and the arc on the
                // right side ends on the right edge at (36,16.48).
                arcTo(1.74f, 1.74f, 0.0f, false, false, 0.0f, 16.28f)
                verticalLineToRelative(0.35f)
                arcToRelative(3.54f, 3.54f, 0.0f, false, false, 1.8f, 3.09f)
                lineToRelative(12.31f, 6.65f)
                curveToRelative(0.09f, 0.05f, 0.39f, 0.23f, 0.48f, 0.26f)
                arcToRelative(8.42f, 8.42f, 0.0f, false, false, 7.25f, -0.29f)
                reflectiveCurveToRelative(0.0f, 0.0f, 0.0f, 0.0f)
                lineToRelative(12.3f, -6.67f)
                arcTo(3.62f, 3.62f, 0.0f, false, false, 36.0f, 16.48f)
                verticalLineToRelative(-0.23f)
                arcTo(1.73f, 1.73f, 0.0f, false, false, 33.53f, 14.61f)
                close()
            }
            // Lower grey band repeating the middle band's outline shifted down by 8.62 units
            // (23.23 - 14.61). Some points are written as absolute coordinates, so its lowest edge
            // sits at y = 35.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(33.53f, 23.23f)
                lineTo(21.41f, 29.81f)
                curveToRelative(-3.0f, 1.85f, -6.74f, 0.0f, -6.74f, 0.0f)
                horizontalLineToRelative(0.0f)
                lineTo(2.49f, 23.23f)
                arcTo(1.74f, 1.74f, 0.0f, false, false, 0.0f, 24.9f)
                verticalLineToRelative(0.35f)
                arcToRelative(3.54f, 3.54f, 0.0f, false, false, 1.8f, 3.09f)
                lineTo(14.11f, 35.0f)
                curveToRelative(0.09f, 0.0f, 0.39f, 0.23f, 0.48f, 0.26f)
                arcTo(8.42f, 8.42f, 0.0f, false, false, 21.84f, 35.0f)
                horizontalLineToRelative(0.0f)
                lineToRelative(12.3f, -6.67f)
                arcTo(3.62f, 3.62f, 0.0f, false, false, 36.0f, 25.1f)
                verticalLineToRelative(-0.23f)
                arcTo(1.73f, 1.73f, 0.0f, false, false, 33.53f, 23.23f)
                close()
            }
        }
        .build()
        // Non-null here because the line above has just assigned the built vector.
        return _floorsetting!!
    }

/**
 * Cache for the getter: null until the first read of Icons.Floorsetting, and visible only inside
 * this file.
 */
private var _floorsetting: ImageVector? = null
