/*
 * Supplies a 16 by 16 dp vector icon as an extension property on TreeGroup, built on first access
 * and cached in a file-private field. The getter returns _ventZr when it is set. Otherwise it
 * builds one single-colour path, stores the result and returns it. The path holds four closed
 * subpaths, three wavy vertical strands and a frame that is open along its bottom, with no
 * background layer. VentRootZr reuses these outlines at a smaller scale over a rounded square.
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
 * Reads after the field is set return the stored instance without rebuilding it.
 */
public val TreeGroup.VentZr: ImageVector
    get() {
        if (_ventZr != null) {
            return _ventZr!!
        }
        // Viewport equals the default size, so coordinates are in dp at the default size and span
        // the full 0..16 box.
        _ventZr = Builder(
            name = "VentZr", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp, viewportWidth =
            16.0f, viewportHeight = 16.0f
        ).apply {
            // There is only one path and one fill colour. Stroke is null, so every subpath is
            // drawn purely as a filled shape.
            path(
                fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null, strokeAlpha
                = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Left strand: the chain of cubic curves runs down one side to the bottom edge at
                // y 16 and back up the other, and close() joins it into a filled band.
                moveTo(6.4f, 12.24f)
                curveTo(6.4f, 14.0f, 4.72f, 15.6f, 4.56f, 15.76f)
                curveTo(4.4f, 15.92f, 4.16f, 16.0f, 4.0f, 16.0f)
                curveTo(3.76f, 16.0f, 3.6f, 15.92f, 3.36f, 15.68f)
                curveTo(3.12f, 15.36f, 3.12f, 14.88f, 3.44f, 14.56f)
                curveTo(3.84f, 14.24f, 4.8f, 13.12f, 4.8f, 12.24f)
                curveTo(4.8f, 11.76f, 4.48f, 11.28f, 4.16f, 10.72f)
                curveTo(3.68f, 10.08f, 3.2f, 9.28f, 3.2f, 8.32f)
                curveTo(3.2f, 6.48f, 4.24f, 5.76f, 4.4f, 5.68f)
                curveTo(4.72f, 5.52f, 5.28f, 5.6f, 5.44f, 5.92f)
                curveTo(5.68f, 6.32f, 5.6f, 6.8f, 5.2f, 7.04f)
                curveTo(5.2f, 7.04f, 4.8f, 7.36f, 4.8f, 8.32f)
                curveTo(4.8f, 8.88f, 5.12f, 9.36f, 5.44f, 9.84f)
                curveTo(5.92f, 10.48f, 6.4f, 11.28f, 6.4f, 12.24f)
                close()
                moveTo(8.0f, 8.32f)
                curveTo(8.0f, 7.36f, 8.4f, 7.04f, 8.4f, 7.04f)
                curveTo(8.8f, 6.8f, 8.88f, 6.32f, 8.64f, 5.92f)
                curveTo(8.4f, 5.52f, 7.92f, 5.44f, 7.52f, 5.68f)
                curveTo(7.36f, 5.76f, 6.32f, 6.48f, 6.32f, 8.32f)
                curveTo(6.32f, 9.28f, 6.8f, 10.08f, 7.28f, 10.72f)
                curveTo(7.6f, 11.28f, 7.92f, 11.76f, 7.92f, 12.24f)
                curveTo(7.92f, 13.12f, 6.96f, 14.24f, 6.56f, 14.56f)
                curveTo(6.24f, 14.88f, 6.24f, 15.36f, 6.48f, 15.68f)
                curveTo(6.64f, 15.84f, 6.88f, 15.92f, 7.04f, 15.92f)
                curveTo(7.36f, 16.0f, 7.6f, 15.92f, 7.76f, 15.76f)
                curveTo(7.92f, 15.6f, 9.6f, 14.0f, 9.6f, 12.24f)
                curveTo(9.6f, 11.28f, 9.12f, 10.48f, 8.64f, 9.84f)
                curveTo(8.32f, 9.28f, 8.0f, 8.8f, 8.0f, 8.32f)
                close()
                // The frame outline fills the top 12 units. Its outer edge spans x 0..16 and y
                // 0..12, and its inner edge spans x 1.6..14.4 and y 1.6..10.4, so the bar is 1.6
                // thick.
                moveTo(14.4f, 0.0f)
                horizontalLineTo(1.6f)
                // Each outer corner is rounded by two cubic segments meeting at (0.4686, 0.4686)
                // or its mirror. The curves replace the 1.6 units cut from each straight edge.
                curveTo(1.1757f, 0.0f, 0.7687f, 0.1686f, 0.4686f, 0.4686f)
                curveTo(0.1686f, 0.7687f, 0.0f, 1.1757f, 0.0f, 1.6f)
                verticalLineTo(10.4f)
                curveTo(0.0f, 10.8243f, 0.1686f, 11.2313f, 0.4686f, 11.5314f)
                curveTo(0.7687f, 11.8314f, 1.1757f, 12.0f, 1.6f, 12.0f)
                // The bottom edge is left open except for 0.8-wide tabs at x 1.6..2.4 and x
                // 13.6..14.4, so the strands extend below y 12 through the gap.
                horizontalLineTo(2.4f)
                verticalLineTo(10.4f)
                horizontalLineTo(1.6f)
                verticalLineTo(1.6f)
                horizontalLineTo(14.4f)
                verticalLineTo(10.4f)
                horizontalLineTo(13.6f)
                verticalLineTo(12.0f)
                horizontalLineTo(14.4f)
                curveTo(14.8243f, 12.0f, 15.2313f, 11.8314f, 15.5314f, 11.5314f)
                curveTo(15.8314f, 11.2313f, 16.0f, 10.8243f, 16.0f, 10.4f)
                verticalLineTo(1.6f)
                curveTo(16.0f, 1.1757f, 15.8314f, 0.7687f, 15.5314f, 0.4686f)
                curveTo(15.2313f, 0.1686f, 14.8243f, 0.0f, 14.4f, 0.0f)
                close()
                // The right strand is the last subpath, closed like the other two so that it fills
                // as a separate band.
                moveTo(11.36f, 8.4f)
                curveTo(11.36f, 7.44f, 11.76f, 7.12f, 11.76f, 7.12f)
                curveTo(12.08f, 6.88f, 12.24f, 6.4f, 12.0f, 6.0f)
                curveTo(11.76f, 5.68f, 11.28f, 5.52f, 10.88f, 5.76f)
                curveTo(10.72f, 5.84f, 9.68f, 6.56f, 9.68f, 8.4f)
                curveTo(9.68f, 9.36f, 10.24f, 10.16f, 10.64f, 10.8f)
                curveTo(10.96f, 11.36f, 11.28f, 11.84f, 11.28f, 12.32f)
                curveTo(11.28f, 13.2f, 10.32f, 14.32f, 9.92f, 14.64f)
                curveTo(9.6f, 14.96f, 9.52f, 15.44f, 9.84f, 15.76f)
                curveTo(10.0f, 15.92f, 10.16f, 16.0f, 10.4f, 16.0f)
                curveTo(10.56f, 16.0f, 10.8f, 15.92f, 11.12f, 15.84f)
                curveTo(11.28f, 15.68f, 12.96f, 14.08f, 12.96f, 12.32f)
                curveTo(12.96f, 11.36f, 12.4f, 10.56f, 12.0f, 9.92f)
                curveTo(11.68f, 9.36f, 11.36f, 8.88f, 11.36f, 8.4f)
                close()
            }
        }
            .build()
        // The field is non-null here since it was assigned just above.
        return _ventZr!!
    }

/**
 * Holds the built icon; it is null until the first read of VentZr.
 */
private var _ventZr: ImageVector? = null
