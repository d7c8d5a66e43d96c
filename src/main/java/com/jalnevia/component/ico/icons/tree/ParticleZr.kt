/*
 * Lazily builds and caches a 16 by 16 icon made of two filled circles of one colour, placed on the
 * diagonal from upper left to lower right, with nothing else drawn. The TreeGroup extension getter
 * builds the ImageVector on first read and returns the stored instance afterwards.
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
 * Holds the built icon after the first read and is null before then.
 */
@Suppress("ObjectPropertyName")
private var _particleZr: ImageVector? = null

val TreeGroup.ParticleZr: ImageVector
    get() {
        // Skips building when a cached vector already exists.
        if (_particleZr != null) {
            return _particleZr!!
        }
        _particleZr = ImageVector.Builder(
            name = "ParticleZr",
            defaultWidth = 16f.dp,
            defaultHeight = 16f.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Circle centred near (4.519, 4.519) with radius 8.6547 minus 4.5187, about
                    // 4.136, built from four cubic quarter arcs whose control arms are 2.284 long,
                    // roughly 0.552 of the radius.
                    moveTo(4.5187f, 0.3833f)
                    curveTo(6.8027f, 0.3833f, 8.6547f, 2.2346f, 8.6547f, 4.5186f)
                    curveTo(8.6547f, 6.8026f, 6.8027f, 8.6546f, 4.5187f, 8.6546f)
                    curveTo(2.2347f, 8.6546f, 0.3827f, 6.8026f, 0.3827f, 4.5186f)
                    curveTo(0.3827f, 2.2346f, 2.2347f, 0.3833f, 4.5187f, 0.3833f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Second circle, centred near (11.663, 11.663) with radius about 4.122; the
                    // centres are about 10.1 apart, more than the 8.26 sum of the radii, so the
                    // two shapes stay separate.
                    moveTo(11.6634f, 7.5414f)
                    curveTo(13.9394f, 7.5414f, 15.7854f, 9.3867f, 15.7854f, 11.6634f)
                    curveTo(15.7854f, 13.9394f, 13.9394f, 15.7847f, 11.6634f, 15.7847f)
                    curveTo(9.3867f, 15.7847f, 7.5414f, 13.9394f, 7.5414f, 11.6634f)
                    curveTo(7.5414f, 9.3867f, 9.3867f, 7.5414f, 11.6634f, 7.5414f)
                    close()
                }
            }
        }.build()
        return _particleZr!!
    }
