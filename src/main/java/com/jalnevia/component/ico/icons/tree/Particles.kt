/*
 * Provides a cached 16 by 16 icon of two filled circles of the same colour on the main diagonal,
 * built through ImageVector.Builder the first time the TreeGroup getter is read. Later reads skip
 * the builder and return the value stored in the private variable below.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Cache for the getter; it is assigned once and only read after that.
 */
@Suppress("ObjectPropertyName")
private var _particles: ImageVector? = null

val TreeGroup.Particles: ImageVector
    get() {
        // Fast path that returns an already built vector as is.
        if (_particles != null) {
            return _particles!!
        }
        _particles = ImageVector.Builder(
            name = "Particles",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xff50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Upper-left circle with centre about (4.519, 4.519) and radius about 4.136;
                    // each quarter uses control points offset by 2.284 along one axis, so the
                    // tangents at the top, right, bottom and left points are horizontal or
                    // vertical.
                    moveTo(4.5188f, 0.3833f)
                    curveTo(6.8028f, 0.3833f, 8.6548f, 2.2346f, 8.6548f, 4.5186f)
                    curveTo(8.6548f, 6.8026f, 6.8028f, 8.6546f, 4.5188f, 8.6546f)
                    curveTo(2.2348f, 8.6546f, 0.3828f, 6.8026f, 0.3828f, 4.5186f)
                    curveTo(0.3828f, 2.2346f, 2.2348f, 0.3833f, 4.5188f, 0.3833f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xff50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Lower-right circle with centre about (11.663, 11.663) and radius 15.7855
                    // minus 11.6635, about 4.122, so its right edge ends at x 15.7855, just inside
                    // the 16 unit viewport.
                    moveTo(11.6635f, 7.5413f)
                    curveTo(13.9395f, 7.5413f, 15.7855f, 9.3866f, 15.7855f, 11.6633f)
                    curveTo(15.7855f, 13.9393f, 13.9395f, 15.7846f, 11.6635f, 15.7846f)
                    curveTo(9.3868f, 15.7846f, 7.5415f, 13.9393f, 7.5415f, 11.6633f)
                    curveTo(7.5415f, 9.3866f, 9.3868f, 7.5413f, 11.6635f, 7.5413f)
                    close()
                }
            }
        }.build()
        return _particles!!
    }
