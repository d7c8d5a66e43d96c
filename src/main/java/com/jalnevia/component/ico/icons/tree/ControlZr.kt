/*
 * Defines a 16 by 16 vector icon in one opaque slate color: three full-width rounded horizontal
 * bars, each crossed by a short vertical rounded handle. A private nullable field caches the
 * image. The TreeGroup extension getter builds it with ImageVector.Builder on the first read and
 * returns the same instance on every later read. The six shapes are separate paths inside one
 * untransformed group, so they are drawn in viewport units, and each later path paints over the
 * earlier ones.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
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
 * Holds the built icon. It is null until the first read of ControlZr; after that the getter
 * returns it instead of building again.
 */
private var _controlZr: ImageVector? = null

public val TreeGroup.ControlZr: ImageVector
    get() {
        // The early return keeps repeated reads from rebuilding the six paths.
        if (_controlZr != null) {
            return _controlZr!!
        }
        // The 16dp default size matches the 16-unit viewport, so one path unit renders as one dp
        // at the default size.
        _controlZr = Builder(
            name = "ControlZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
            viewportWidth = 16.0f, viewportHeight = 16.0f
        ).apply {
            // With default arguments this group applies no rotation, scale, translation or clip.
            group {
                // Each path holds a single closed outline, so EvenOdd only affects shapes within
                // the same path. Because every handle below is its own path, the area where it
                // crosses a bar stays filled. If the handle and bar shared one path under EvenOdd,
                // that overlap would be punched out as a hole.
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // Top bar, spanning x 0 to 16 and y 1.524 to 3.8094. Each corner curve places
                    // its control points 0.552 from the corner ends, the usual cubic approximation
                    // of a quarter circle of radius 1. The 0.2854-high vertical runs join the
                    // corners, giving a bar height of 2 + 0.2854 = 2.2854.
                    moveTo(1.0f, 1.524f)
                    horizontalLineTo(15.0f)
                    curveTo(15.552f, 1.524f, 16.0f, 1.9714f, 16.0f, 2.524f)
                    verticalLineTo(2.8094f)
                    curveTo(16.0f, 3.3621f, 15.552f, 3.8094f, 15.0f, 3.8094f)
                    horizontalLineTo(1.0f)
                    curveTo(0.448f, 3.8094f, 0.0f, 3.3621f, 0.0f, 2.8094f)
                    verticalLineTo(2.524f)
                    curveTo(0.0f, 1.9714f, 0.448f, 1.524f, 1.0f, 1.524f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // Bottom bar: the top bar shifted down by 12.1907 - 1.524 = 10.6667, with the
                    // same 2.2854 height.
                    moveTo(1.0f, 12.1907f)
                    horizontalLineTo(15.0f)
                    curveTo(15.552f, 12.1907f, 16.0f, 12.638f, 16.0f, 13.1907f)
                    verticalLineTo(13.476f)
                    curveTo(16.0f, 14.0287f, 15.552f, 14.476f, 15.0f, 14.476f)
                    horizontalLineTo(1.0f)
                    curveTo(0.448f, 14.476f, 0.0f, 14.0287f, 0.0f, 13.476f)
                    verticalLineTo(13.1907f)
                    curveTo(0.0f, 12.638f, 0.448f, 12.1907f, 1.0f, 12.1907f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // Middle bar: the top bar shifted down by 5.3333, so the three bars are evenly
                    // spaced with centers near y 2.67, 8 and 13.33.
                    moveTo(1.0f, 6.8573f)
                    horizontalLineTo(15.0f)
                    curveTo(15.552f, 6.8573f, 16.0f, 7.3046f, 16.0f, 7.8573f)
                    verticalLineTo(8.1426f)
                    curveTo(16.0f, 8.6953f, 15.552f, 9.1426f, 15.0f, 9.1426f)
                    horizontalLineTo(1.0f)
                    curveTo(0.448f, 9.1426f, 0.0f, 8.6953f, 0.0f, 8.1426f)
                    verticalLineTo(7.8573f)
                    curveTo(0.0f, 7.3046f, 0.448f, 6.8573f, 1.0f, 6.8573f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // Vertical handle 2 wide (x 3.3334 to 5.3334) from y 0 to 5.3333, with
                    // radius-1 round ends. It covers the top bar's y range 1.524 to 3.8094 and
                    // sticks out above and below it.
                    moveTo(4.3334f, 0.0f)
                    curveTo(4.8854f, 0.0f, 5.3334f, 0.448f, 5.3334f, 1.0f)
                    verticalLineTo(4.3333f)
                    curveTo(5.3334f, 4.8853f, 4.8854f, 5.3333f, 4.3334f, 5.3333f)
                    curveTo(3.7814f, 5.3333f, 3.3334f, 4.8853f, 3.3334f, 4.3333f)
                    verticalLineTo(1.0f)
                    curveTo(3.3334f, 0.448f, 3.7814f, 0.0f, 4.3334f, 0.0f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // The same handle moved down by 10.6666, so it reaches y 16 and crosses the
                    // bottom bar.
                    moveTo(4.3334f, 10.6666f)
                    curveTo(4.8854f, 10.6666f, 5.3334f, 11.1146f, 5.3334f, 11.6666f)
                    verticalLineTo(15.0f)
                    curveTo(5.3334f, 15.552f, 4.8854f, 16.0f, 4.3334f, 16.0f)
                    curveTo(3.7814f, 16.0f, 3.3334f, 15.552f, 3.3334f, 15.0f)
                    verticalLineTo(11.6666f)
                    curveTo(3.3334f, 11.1146f, 3.7814f, 10.6666f, 4.3334f, 10.6666f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = EvenOdd
                ) {
                    // Handle at x 11.3334 to 13.3334 and y 5.3334 to 10.6667. Its midpoint, y 8.0,
                    // matches the middle bar's midpoint (6.8573 + 9.1426) / 2.
                    moveTo(12.3334f, 5.3334f)
                    curveTo(12.8854f, 5.3334f, 13.3334f, 5.7814f, 13.3334f, 6.3334f)
                    verticalLineTo(9.6667f)
                    curveTo(13.3334f, 10.2187f, 12.8854f, 10.6667f, 12.3334f, 10.6667f)
                    curveTo(11.7814f, 10.6667f, 11.3334f, 10.2187f, 11.3334f, 9.6667f)
                    verticalLineTo(6.3334f)
                    curveTo(11.3334f, 5.7814f, 11.7814f, 5.3334f, 12.3334f, 5.3334f)
                    close()
                }
            }
        }.build()
        // Nothing ever sets the field back to null, and it was assigned just above on this path,
        // so the non-null assertion does not throw here.
        return _controlZr!!
    }
