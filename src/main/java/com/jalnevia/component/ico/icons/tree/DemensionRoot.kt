/*
 * Declares a 16 by 16 dp vector icon as a read-only extension property on TreeGroup, built the
 * first time it is read and cached in a file-private field for later reads. The builder stacks
 * nine filled paths in order, so each later path paints over the earlier ones. The paths are a
 * full-size rounded square, an inset white rounded rectangle, and a row of seven thin vertical
 * capsules drawn in the square's color.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Every read after the first returns the same ImageVector instance from _demensionRoot, so the
 * paths are built at most once per successful first read.
 */
public val TreeGroup.DemensionRoot: ImageVector
    get() {
        if (_demensionRoot != null) {
            return _demensionRoot!!
        }
        // The viewport equals the default size in units, so one path unit maps to one dp: a
        // coordinate of 8.0 is the icon's center at 8 dp.
        _demensionRoot = Builder(name = "DemensionRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Background rounded square covering the whole 0..16 viewport, with corner arcs of
            // radius 2; each arc has the sweep flag set, so the outline runs clockwise from (2, 0)
            // around to its start.
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            // Opaque white rectangle inset to x 2..14 and y about 3.09..12.91, also with corners
            // of radius 2. It is drawn after the background, so it covers that area and leaves a
            // colored border of 2 units left and right and about 3.09 units top and bottom.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(4.0f, 3.0908f)
                lineTo(12.0f, 3.0908f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 5.0908f)
                lineTo(14.0f, 10.909f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 12.0f, 12.909f)
                lineTo(4.0f, 12.909f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 10.909f)
                lineTo(2.0f, 5.0908f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 3.0908f)
                close()
            }
            // First of seven capsules: radius 0.5455 gives a width of about 1.091, centered on x
            // 3.0909, with a height from 4.1819 to 8.0001, about 3.82. Each capsule is drawn after
            // the white rectangle and lies inside it.
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(3.0909f, 4.1819f)
                // A zero-length line. The capsule is traced like a rounded rectangle whose width
                // is exactly two radii, so the top and bottom straight edges shrink to a point.
                lineTo(3.0909f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 3.6363f, 4.7273f)
                lineTo(3.6363f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 3.0909f, 8.0001f)
                lineTo(3.0909f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 2.5454f, 7.4546f)
                lineTo(2.5454f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 3.0909f, 4.1819f)
                close()
            }
            // Capsule centers step by about 1.636 units: 3.0909, 4.7271, 6.3638 and onward. Only
            // the x values change between capsules, while the y range and radius stay the same.
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(4.7271f, 4.1819f)
                lineTo(4.7271f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 5.2726f, 4.7273f)
                lineTo(5.2726f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 4.7271f, 8.0001f)
                lineTo(4.7271f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 4.1816f, 7.4546f)
                lineTo(4.1816f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 4.7271f, 4.1819f)
                close()
            }
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(6.3638f, 4.1819f)
                lineTo(6.3638f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 6.9093f, 4.7273f)
                lineTo(6.9093f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 6.3638f, 8.0001f)
                lineTo(6.3638f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 5.8184f, 7.4546f)
                lineTo(5.8184f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 6.3638f, 4.1819f)
                close()
            }
            // Fourth capsule, centered on x 8.0, the icon's horizontal middle. Three capsules lie
            // on each side of it, which makes the row symmetric.
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(8.0f, 4.1819f)
                lineTo(8.0f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 8.5455f, 4.7273f)
                lineTo(8.5455f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 8.0f, 8.0001f)
                lineTo(8.0f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 7.4546f, 7.4546f)
                lineTo(7.4546f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 8.0f, 4.1819f)
                close()
            }
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.6363f, 4.1819f)
                lineTo(9.6363f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 10.1817f, 4.7273f)
                lineTo(10.1817f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 9.6363f, 8.0001f)
                lineTo(9.6363f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 9.0908f, 7.4546f)
                lineTo(9.0908f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 9.6363f, 4.1819f)
                close()
            }
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(11.2726f, 4.1819f)
                lineTo(11.2726f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 11.818f, 4.7273f)
                lineTo(11.818f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 11.2726f, 8.0001f)
                lineTo(11.2726f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 10.7271f, 7.4546f)
                lineTo(10.7271f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 11.2726f, 4.1819f)
                close()
            }
            // Last capsule, centered on x 12.9093; its right edge at 13.4547 stays inside the
            // white rectangle's right edge at 14.
            path(fill = SolidColor(Color(0xFFAA6CF3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(12.9093f, 4.1819f)
                lineTo(12.9093f, 4.1819f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 13.4547f, 4.7273f)
                lineTo(13.4547f, 7.4546f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 12.9093f, 8.0001f)
                lineTo(12.9093f, 8.0001f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 12.3638f, 7.4546f)
                lineTo(12.3638f, 4.7273f)
                arcTo(0.5455f, 0.5455f, 0.0f, false, true, 12.9093f, 4.1819f)
                close()
            }
        }.build()
        // At this point _demensionRoot was just assigned the built vector, so the non-null
        // assertion holds on this path.
        return _demensionRoot!!
    }

/**
 * Backing cache for DemensionRoot. It stays null until the getter first runs, and nothing in this
 * code resets it afterwards.
 */
private var _demensionRoot: ImageVector? = null
