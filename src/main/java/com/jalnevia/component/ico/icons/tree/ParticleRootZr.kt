/*
 * Builds a 16 by 16 vector icon once and keeps it in a private file-level variable, so the
 * TreeGroup extension getter returns the same ImageVector on every later read. The icon is a
 * filled rounded square with two white circles drawn over it in a group, one toward the upper left
 * and one toward the lower right.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the getter first runs; after that it holds the built icon, and nothing in this file
 * resets it.
 */
@Suppress("ObjectPropertyName")
private var _particleRootZr: ImageVector? = null

val TreeGroup.ParticleRootZr: ImageVector
    get() {
        // Returns the cached vector when present, so the builder below runs only on the first
        // read.
        if (_particleRootZr != null) {
            return _particleRootZr!!
        }
        // Viewport and default size are both 16, so one path unit maps to one dp at the default
        // size.
        _particleRootZr = ImageVector.Builder(
            name = "ParticleRootZr",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF29B3D6)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Traces a 16 by 16 square whose corners are quarter arcs of radius 2; for
                // example, the top edge runs from x 2 to 14 and the arc then turns it down to (16,
                // 2).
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
            group {
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Four cubic segments approximate a circle centred at (5.389, 5.389) with
                    // radius 8.491 minus 5.389, about 3.102; each control arm is 1.713 long, about
                    // 0.552 of the radius.
                    moveTo(5.389f, 2.2875f)
                    curveTo(7.102f, 2.2875f, 8.491f, 3.676f, 8.491f, 5.389f)
                    curveTo(8.491f, 7.102f, 7.102f, 8.491f, 5.389f, 8.491f)
                    curveTo(3.676f, 8.491f, 2.287f, 7.102f, 2.287f, 5.389f)
                    curveTo(2.287f, 3.676f, 3.676f, 2.2875f, 5.389f, 2.2875f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Same four-curve circle, centred at (10.7475, 10.7475) with radius about
                    // 3.09; the centres are about 7.58 apart, more than the 6.19 sum of the radii,
                    // so the circles do not touch.
                    moveTo(10.7475f, 7.656f)
                    curveTo(12.4545f, 7.656f, 13.839f, 9.04f, 13.839f, 10.7475f)
                    curveTo(13.839f, 12.4545f, 12.4545f, 13.8385f, 10.7475f, 13.8385f)
                    curveTo(9.04f, 13.8385f, 7.656f, 12.4545f, 7.656f, 10.7475f)
                    curveTo(7.656f, 9.04f, 9.04f, 7.656f, 10.7475f, 7.656f)
                    close()
                }
            }
        }.build()
        return _particleRootZr!!
    }
