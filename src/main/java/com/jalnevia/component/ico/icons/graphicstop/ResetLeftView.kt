/*
 * Builds a 24-unit square vector icon on the first read of this GraphicstopGroup extension
 * property, stores it, and returns the stored copy on later reads. The first path draws an opaque
 * filled outline with a 0.2-wide stroke. Its inner subpaths wind the other way from the outline,
 * so NonZero fill leaves them as holes. A second path with no stroke is added after it and so
 * paints on top of the first one, including over the solid bars between holes.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Holds the built icon between reads. It stays null until the getter first runs.
 */
private var _resetLeftView: ImageVector? = null

/**
 * There is no backing field, so every read runs this getter; the cache check below is what keeps
 * repeat reads from building the paths again.
 */
val GraphicstopGroup.ResetLeftView: ImageVector
    get() {
        // Every read after the first returns here with the same ImageVector instance.
        if (_resetLeftView != null) {
            return _resetLeftView!!
        }
        // Viewport and default size are both 24, so at the default size one path unit is one dp.
        _resetLeftView = ImageVector.Builder(
            name = "ResetLeftView",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The stroke is centred on the outline, so with the outer edges at 0.9 and 23.1 the
            // border reaches 0.8 and 23.2, which is still inside the 24-unit viewport.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFB5B5B6)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.2f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outer outline runs clockwise on screen: right along y 0.9, down the right
                // side to 23.1, left along the bottom and up the left side, with the top-right and
                // bottom-left corners cut diagonally.
                moveTo(17.2251F, 0.9F)
                lineTo(17.3251F, 0.9F)
                // Steps of 0.1 or less like this one only add slivers at the corners; steps that
                // repeat the current coordinate have zero length and change nothing.
                verticalLineTo(0.9622F)
                lineTo(23.038F, 6.6894F)
                horizontalLineTo(23.1F)
                verticalLineTo(6.7895F)
                verticalLineTo(23.0F)
                verticalLineTo(23.1F)
                horizontalLineTo(23.0F)
                horizontalLineTo(15.5881F)
                verticalLineTo(23.1F)
                horizontalLineTo(15.4881F)
                horizontalLineTo(6.7749F)
                horizontalLineTo(6.6749F)
                verticalLineTo(23.0378F)
                lineTo(0.962F, 17.3105F)
                horizontalLineTo(0.9F)
                verticalLineTo(17.2105F)
                verticalLineTo(1.0F)
                verticalLineTo(0.9F)
                horizontalLineTo(1.0F)
                horizontalLineTo(8.2091F)
                lineTo(17.2251F, 0.9F)
                close()
                // Each subpath from here runs counter-clockwise, against the outline. This one
                // goes right to 20.7876, up-left, left to 8.0299 and back down, so its winding
                // cancels the outline's and the area stays unfilled.
                moveTo(8.2091F, 21.7421F)
                horizontalLineTo(20.7876F)
                lineTo(16.3694F, 17.3105F)
                horizontalLineTo(8.0299F)
                verticalLineTo(21.7421F)
                horizontalLineTo(8.1091F)
                verticalLineTo(21.7421F)
                horizontalLineTo(8.2091F)
                close()
                // The central hole spans x 8.0299 to 15.9701 and y 8.0474 to 15.9526, a square
                // about 7.94 units on each side.
                moveTo(8.2091F, 15.9526F)
                horizontalLineTo(15.9701F)
                verticalLineTo(8.0474F)
                horizontalLineTo(8.0299F)
                verticalLineTo(15.9526F)
                horizontalLineTo(8.1091F)
                verticalLineTo(15.9526F)
                horizontalLineTo(8.2091F)
                close()
                moveTo(8.2091F, 6.6894F)
                horizontalLineTo(15.9701F)
                verticalLineTo(2.258F)
                horizontalLineTo(3.2124F)
                lineTo(7.6307F, 6.6895F)
                horizontalLineTo(8.1091F)
                verticalLineTo(6.6894F)
                horizontalLineTo(8.2091F)
                close()
                // Triangular holes like this sit in the diagonal corners. Between each one and the
                // next panel hole a solid bar about 1.36 units tall remains, for example from
                // 6.6895 to 8.0473.
                moveTo(21.1236F, 6.6895F)
                lineTo(17.3251F, 2.8804F)
                verticalLineTo(6.6895F)
                horizontalLineTo(21.1236F)
                close()
                moveTo(21.745F, 8.0473F)
                horizontalLineTo(17.3251F)
                verticalLineTo(16.3505F)
                lineTo(21.745F, 20.7816F)
                verticalLineTo(8.0473F)
                close()
                moveTo(2.8764F, 17.3105F)
                lineTo(6.6749F, 21.1197F)
                verticalLineTo(17.3105F)
                horizontalLineTo(2.8764F)
                close()
                moveTo(2.255F, 15.9526F)
                horizontalLineTo(6.6749F)
                verticalLineTo(7.6495F)
                lineTo(2.255F, 3.2184F)
                verticalLineTo(15.9526F)
                close()
            }
            // This path is added after the outlined one, so it paints over it wherever the two
            // overlap.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The parallelogram has vertical edges 8 units long at x 3 and x 6, and its
                // slanted edges rise 3 over 3. At x 6 it reaches y 17.5, past the left hole's
                // bottom at 15.9526, so it covers part of the solid bar below that hole.
                moveTo(3.0F, 6.5F)
                lineTo(6.0F, 9.5F)
                verticalLineTo(17.5F)
                lineTo(3.0F, 14.5F)
                verticalLineTo(6.5F)
                close()
            }
        }.build()
        // This is non-null because the assignment above has just run.
        return _resetLeftView!!
    }
