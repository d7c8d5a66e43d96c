/*
 * Lazily builds and caches a 24 by 24 dp vector icon from three filled paths that share one fill
 * colour: an upper rhombus, a solid right panel and a solid left panel. The getter returns the
 * private cached instance when it exists. Otherwise it builds the vector once, stores it and
 * returns it. Unlike the right panel of BlockHoleZr, the right panel here is traced as one closed
 * loop with no inner cut-out.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.BlockObstZr: ImageVector
    get() {
        // The cache is set only after a complete build, so once it is non-null this branch skips
        // all path construction.
        if (_blockObstZr != null) {
            return _blockObstZr!!
        }
        _blockObstZr = Builder(name = "BlockObstZr", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            group {
                // All three paths use the same opaque fill, so the faces are not told apart by
                // colour, only by their outlines.
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(13.631f, 0.32f)
                    lineTo(21.878f, 4.408f)
                    curveTo(22.789f, 4.86f, 22.789f, 5.592f, 21.878f, 6.044f)
                    lineTo(13.631f, 10.132f)
                    curveTo(12.72f, 10.583f, 11.243f, 10.583f, 10.332f, 10.132f)
                    lineTo(2.085f, 6.044f)
                    curveTo(1.174f, 5.592f, 1.174f, 4.86f, 2.085f, 4.408f)
                    lineTo(10.332f, 0.32f)
                    curveTo(11.243f, -0.132f, 12.72f, -0.132f, 13.631f, 0.32f)
                    close()
                }
                // This panel is one closed subpath that does not cross itself, so EvenOdd filling
                // gives the same solid area a nonzero rule would.
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(14.372f, 11.906f)
                    lineTo(22.41f, 7.65f)
                    curveTo(23.298f, 7.18f, 24.013f, 7.556f, 24.008f, 8.49f)
                    lineTo(23.961f, 16.946f)
                    curveTo(23.956f, 17.88f, 23.232f, 19.019f, 22.344f, 19.489f)
                    lineTo(14.307f, 23.745f)
                    curveTo(13.419f, 24.215f, 12.703f, 23.839f, 12.708f, 22.905f)
                    lineTo(12.755f, 14.449f)
                    curveTo(12.761f, 13.515f, 13.485f, 12.376f, 14.372f, 11.906f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), pathFillType = EvenOdd) {
                    moveTo(9.627f, 11.918f)
                    lineTo(1.59f, 7.65f)
                    curveTo(0.702f, 7.179f, -0.013f, 7.556f, -0.008f, 8.493f)
                    lineTo(0.039f, 16.971f)
                    curveTo(0.044f, 17.908f, 0.768f, 19.049f, 1.656f, 19.52f)
                    lineTo(9.693f, 23.788f)
                    curveTo(10.581f, 24.259f, 11.297f, 23.882f, 11.291f, 22.946f)
                    lineTo(11.244f, 14.467f)
                    curveTo(11.239f, 13.531f, 10.515f, 12.389f, 9.627f, 11.918f)
                    close()
                }
            }
        }
        .build()
        // The non-null assertion holds because the assignment above always stores a built vector
        // before this return.
        return _blockObstZr!!
    }

/**
 * Backing cache for BlockObstZr, visible only in this file and null until the property is first
 * read.
 */
private var _blockObstZr: ImageVector? = null
