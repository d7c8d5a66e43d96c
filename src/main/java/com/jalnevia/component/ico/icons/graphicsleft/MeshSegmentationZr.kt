/*
 * Builds a 24 by 24 dp two-colour vector icon on first access and keeps it in a file-private
 * field, so later reads return the same ImageVector without rebuilding it. A blue rectangle is
 * drawn first. A grey even-odd path then covers it with two rounded panels, each holding a
 * ladder-shaped cut-out. Inside the right panel the blue shows through that cut-out; the left
 * panel has nothing drawn beneath it.
 */
package com.jalnevia.component.ico.icons.graphicsleft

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
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the getter first runs, then set once to the built vector and reused on every later
 * read.
 */
private var cachedMeshSegmentationZr: ImageVector? = null

/**
 * The receiver is not used in the body, so every GraphicsleftGroup value shares the one cached
 * vector.
 */
public val GraphicsleftGroup.MeshSegmentationZr: ImageVector
    get() {
        // Once the cache is set, the whole builder block below is skipped.
        if (cachedMeshSegmentationZr != null) {
            return cachedMeshSegmentationZr!!
        }
        // Viewport and default size are both 24, so one path unit equals one dp at the default
        // size.
        cachedMeshSegmentationZr = Builder(name = "MeshSegmentationZr", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            group {
                // Drawn before the grey path so it sits underneath it: from (14,2), going 9 right,
                // 20 down and 9 left gives the rectangle x 14 to 23, y 2 to 22.
                path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(14.0f, 2.0f)
                    horizontalLineToRelative(9.0f)
                    verticalLineToRelative(20.0f)
                    horizontalLineToRelative(-9.0f)
                    close()
                }
                // EvenOdd is needed because the ladder subpaths lie inside the panel subpaths, so
                // each point there is enclosed twice and left unfilled; under NonZero they could
                // fill solid, depending on winding direction.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Right panel, x 12.706 to 24 over the full height, with radius 2 curves on
                    // its two right-hand corners; the 1.412-wide gap to the left panel's edge at
                    // 11.294 stays empty.
                    moveTo(22.0f, 24.0f)
                    horizontalLineTo(12.706f)
                    verticalLineTo(0.0f)
                    horizontalLineTo(22.0f)
                    curveTo(23.105f, 0.0f, 24.0f, 0.895f, 24.0f, 2.0f)
                    verticalLineTo(22.0f)
                    curveTo(24.0f, 23.105f, 23.105f, 24.0f, 22.0f, 24.0f)
                    close()
                    // Ladder hole: a spine at x 18 to 19 from y 2 to 22, with 1-unit-tall rungs at
                    // y 4, 8, 12, 16 and 20 reaching x 15 and 22. The hole lies wholly inside the
                    // blue rectangle, so it shows as blue lines.
                    moveTo(22.0f, 20.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(8.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(8.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(15.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(18.0f)
                    verticalLineTo(22.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(22.0f)
                    verticalLineTo(20.0f)
                    close()
                    // Left panel, x 0 to 11.294, with radius 2 curves on its two left-hand
                    // corners.
                    moveTo(0.0f, 22.0f)
                    verticalLineTo(2.0f)
                    curveTo(0.0f, 0.895f, 0.895f, 0.0f, 2.0f, 0.0f)
                    horizontalLineTo(11.294f)
                    verticalLineTo(24.0f)
                    horizontalLineTo(2.0f)
                    curveTo(0.895f, 24.0f, 0.0f, 23.105f, 0.0f, 22.0f)
                    close()
                    // The same ladder shifted left: spine at x 5 to 6, rungs reaching x 2 and 9.
                    // No blue lies beneath it, so this hole is transparent.
                    moveTo(5.0f, 22.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(8.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(9.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(6.0f)
                    verticalLineTo(2.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(4.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(8.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(9.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(13.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(17.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(20.0f)
                    horizontalLineTo(2.0f)
                    verticalLineTo(21.0f)
                    horizontalLineTo(5.0f)
                    verticalLineTo(22.0f)
                    close()
                }
            }
        }
        .build()
        // The non-null assertion holds because the field was assigned just above.
        return cachedMeshSegmentationZr!!
    }
