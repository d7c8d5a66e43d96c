/*
 * Builds a 16 by 16 icon, a filled rounded square with three white shapes on top, and caches it so
 * the SpecRootZr property on TreeGroup returns one shared ImageVector. The getter returns the
 * file-private cached value when it is set. Otherwise it runs the Builder, stores the result and
 * returns it. The background path is added before the group, so the white shapes are drawn over
 * it.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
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
 * Null until the first read of SpecRootZr, then set once and returned by every later read.
 */
private var _specRootZr: ImageVector? = null

public val TreeGroup.SpecRootZr: ImageVector
    get() {
        // This early return avoids rebuilding the path data on each access after the first.
        if (_specRootZr != null) {
            return _specRootZr!!
        }
        // Default size and viewport are both 16, so at default size one path unit is one dp.
        _specRootZr = Builder(name = "SpecRootZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF41CC9E)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // Each arc has radius 2 and sweep flag true, so the outline turns clockwise; the
                // arc from (14, 0) to (16, 2) rounds the top-right corner.
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            group {
                // These shapes are the SpecZr shapes scaled by 0.75 and shifted by 2 on both axes,
                // so they fit inside the square's 2-unit margin; the circle centre (6.124, 4.3439)
                // maps to (0.75 × 6.124 + 2, 0.75 × 4.3439 + 2) = (6.593, 5.2581).
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Right-hand shape, starting at its lowest point (11.2485, 12.496); its left
                    // edge bends in where it nears the other two shapes.
                    moveTo(11.2485f, 12.496f)
                    curveTo(10.2835f, 12.496f, 9.438f, 11.9065f, 8.9475f, 11.0185f)
                    curveTo(8.9735f, 10.848f, 9.0f, 10.6775f, 9.0f, 10.5f)
                    curveTo(9.0f, 9.877f, 8.824f, 9.301f, 8.5385f, 8.7945f)
                    curveTo(8.5465f, 8.7305f, 8.565f, 8.6715f, 8.5755f, 8.6095f)
                    curveTo(9.523f, 8.128f, 10.226f, 7.2395f, 10.433f, 6.164f)
                    curveTo(10.6915f, 6.068f, 10.9625f, 6.005f, 11.2485f, 6.005f)
                    curveTo(12.767f, 6.005f, 13.9975f, 7.458f, 13.9975f, 9.251f)
                    curveTo(13.9975f, 11.043f, 12.767f, 12.496f, 11.2485f, 12.496f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    moveTo(6.5f, 9.0001f)
                    curveTo(6.966f, 9.0001f, 7.4095f, 8.9141f, 7.816f, 8.7606f)
                    curveTo(8.243f, 9.3106f, 8.5f, 9.9996f, 8.5f, 10.7501f)
                    curveTo(8.5f, 12.5446f, 7.0445f, 14.0001f, 5.25f, 14.0001f)
                    curveTo(3.455f, 14.0001f, 2.0f, 12.5446f, 2.0f, 10.7501f)
                    curveTo(2.0f, 9.4701f, 2.742f, 8.3661f, 3.8175f, 7.8361f)
                    curveTo(4.4595f, 8.5471f, 5.4225f, 9.0001f, 6.5f, 9.0001f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Circle of radius 3.25 centred at (6.593, 5.2581), approximated by four cubic
                    // curves through its top, right, bottom and left points.
                    moveTo(6.593f, 2.0081f)
                    curveTo(8.388f, 2.0081f, 9.843f, 3.4631f, 9.843f, 5.2581f)
                    curveTo(9.843f, 7.0531f, 8.388f, 8.5086f, 6.593f, 8.5086f)
                    curveTo(4.798f, 8.5086f, 3.343f, 7.0531f, 3.343f, 5.2581f)
                    curveTo(3.343f, 3.4631f, 4.798f, 2.0081f, 6.593f, 2.0081f)
                    close()
                }
            }
        }.build()
        // The assignment above has just stored the built vector, so the value cannot be null here.
        return _specRootZr!!
    }
