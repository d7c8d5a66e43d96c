/*
 * Supplies a 16×16 vector icon as a TreeGroup extension property, built once on first read and
 * kept in a private top-level field for all later reads. The image is a blue rounded square with
 * two white circles, one toward the top-left and one toward the bottom-right.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the first read; afterwards it holds the instance the getter returns.
 */
private var _particleRoot: ImageVector? = null

public val TreeGroup.ParticleRoot: ImageVector
    get() {
        if (_particleRoot != null) {
            return _particleRoot!!
        }
        _particleRoot = Builder(name = "ParticleRoot", defaultWidth = 16.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // A rounded square made of straight edges joined by four quarter-circle arcs of radius
            // 2, each swept clockwise on screen, e.g. from (14, 0) to (16, 2) around the centre
            // (14, 2).
            path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth = 0.0f,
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
            group {
                // 路径 1
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // A circle centred at (5.3891, 5.3891) with radius about 3.102, drawn as four
                    // cubic curves. Their control points sit 1.713 units from each end, about
                    // 0.552 of the radius, which is the usual quarter-circle approximation. As a
                    // single loop that never crosses itself, it is filled the same under EvenOdd
                    // as under NonZero.
                    moveTo(5.3891f, 2.2876f)
                    curveTo(7.1021f, 2.2876f, 8.4911f, 3.6761f, 8.4911f, 5.3891f)
                    curveTo(8.4911f, 7.1021f, 7.1021f, 8.4911f, 5.3891f, 8.4911f)
                    curveTo(3.6761f, 8.4911f, 2.2871f, 7.1021f, 2.2871f, 5.3891f)
                    curveTo(2.2871f, 3.6761f, 3.6761f, 2.2876f, 5.3891f, 2.2876f)
                    close()
                }

                // 路径 2
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The second circle is centred at (10.7473, 10.7475) with radius about 3.09.
                    // It does not overlap the first, since the centres are about 7.58 apart while
                    // the radii sum to about 6.19.
                    moveTo(10.7473f, 7.656f)
                    curveTo(12.4543f, 7.656f, 13.8388f, 9.04f, 13.8388f, 10.7475f)
                    curveTo(13.8388f, 12.4545f, 12.4543f, 13.8385f, 10.7473f, 13.8385f)
                    curveTo(9.0398f, 13.8385f, 7.6558f, 12.4545f, 7.6558f, 10.7475f)
                    curveTo(7.6558f, 9.04f, 9.0398f, 7.656f, 10.7473f, 7.656f)
                    close()
                }
            }
        }
        .build()
        // The field is non-null here because of the assignment just above.
        return _particleRoot!!
    }
