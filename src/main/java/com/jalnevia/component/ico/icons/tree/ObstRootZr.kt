/*
 * Builds and caches a 16 by 16 ImageVector for TreeGroup.ObstRootZr, using the same lazy pattern
 * as MovementGroupTemplateRoot. The first read of the getter runs the Builder and stores the
 * result in the private backing field, and later reads return that stored instance. A filled
 * square with rounded corners is drawn first. Three opaque white shapes are then painted over it
 * inside one group, forming the top, right and left faces of an isometric cube with narrow gaps
 * between them.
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

public val TreeGroup.ObstRootZr: ImageVector
    get() {
        // This is the same one-time build as MovementGroupTemplateRoot. The !! below takes the
        // place of a smart cast, which Kotlin does not apply to a mutable top-level property.
        if (_obstRootZr != null) {
            return _obstRootZr!!
        }
        _obstRootZr = Builder(name = "ObstRootZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // The fill colour matches the rounded square in MovementGroupTemplateRoot, but here
            // the corners are exact circular arcs of radius 2. There is no white backing square,
            // so the area outside the rounded corners stays transparent.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // Each arcTo turns a quarter circle with radius 2, a small arc and positive sweep.
                // This one, from (14, 0) to (16, 2), rounds the top-right corner around the centre
                // (14, 2).
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            // Scale 1, rotation 0 and pivot 0 make this group an identity transform, so the three
            // paths inside draw exactly at their listed coordinates.
            group(scaleX = 1.0f, scaleY = 1.0f, rotate = 0.0f, pivotX = 0.0f, pivotY = 0.0f) {
                // The top face is a diamond spanning about x 2.7 to 13.3 and y 2 to 7.24. Each
                // white path is one closed contour that does not cross itself, so EvenOdd fills it
                // just as NonZero would.
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    moveTo(8.8155f, 2.16f)
                    lineTo(12.939f, 4.204f)
                    curveTo(13.3945f, 4.43f, 13.3945f, 4.796f, 12.939f, 5.022f)
                    lineTo(8.8155f, 7.066f)
                    curveTo(8.36f, 7.2915f, 7.6215f, 7.2915f, 7.166f, 7.066f)
                    lineTo(3.0425f, 5.022f)
                    curveTo(2.587f, 4.796f, 2.587f, 4.43f, 3.0425f, 4.204f)
                    lineTo(7.166f, 2.16f)
                    curveTo(7.6215f, 1.934f, 8.36f, 1.934f, 8.8155f, 2.16f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // The right face spans about x 8.35 to 14.0. Its highest point, at y 7.953,
                    // lies about 0.7 below the top face's lowest point near 7.24, leaving a strip
                    // where the fill beneath shows.
                    moveTo(9.186f, 7.953f)
                    lineTo(13.205f, 5.825f)
                    curveTo(13.649f, 5.59f, 14.0065f, 5.778f, 14.004f, 6.245f)
                    lineTo(13.9805f, 10.473f)
                    curveTo(13.978f, 10.94f, 13.616f, 11.5095f, 13.172f, 11.7445f)
                    lineTo(9.1535f, 13.8725f)
                    curveTo(8.7095f, 14.1075f, 8.3515f, 13.9195f, 8.354f, 13.4525f)
                    lineTo(8.3775f, 9.2245f)
                    curveTo(8.3805f, 8.7575f, 8.7425f, 8.188f, 9.186f, 7.953f)
                    close()
                }
                path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // The left face mirrors the right one across x = 8. Its inner edge ends near x
                    // 7.65 and the right face starts near 8.35, leaving a vertical gap about 0.7
                    // wide.
                    moveTo(6.8135f, 7.959f)
                    lineTo(2.795f, 5.825f)
                    curveTo(2.351f, 5.5895f, 1.9935f, 5.778f, 1.996f, 6.2465f)
                    lineTo(2.0195f, 10.4855f)
                    curveTo(2.022f, 10.954f, 2.384f, 11.5245f, 2.828f, 11.76f)
                    lineTo(6.8465f, 13.894f)
                    curveTo(7.2905f, 14.1295f, 7.6485f, 13.941f, 7.6455f, 13.473f)
                    lineTo(7.622f, 9.2335f)
                    curveTo(7.6195f, 8.7655f, 7.2575f, 8.1945f, 6.8135f, 7.959f)
                    close()
                }
            }
        }
        .build()
        // The field is non-null here because it was assigned from build() just above.
        return _obstRootZr!!
    }

// Cached icon, built on first access
private var _obstRootZr: ImageVector? = null
