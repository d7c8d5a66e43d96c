/*
 * Defines a 24 by 24 dp vector icon as an extension property on GraphicsleftGroup; it is built on
 * the first read and kept in a file-private field. The image is one unclipped group holding two
 * filled paths. The first path, in opaque 0xFF50576A, draws three closed wavy strips and a
 * rounded-rectangle frame that is left open along part of its bottom edge. The second path, in
 * opaque 0xFF409EFF, repeats the rightmost strip. Paths are drawn in order, so the second path's
 * color shows wherever the two overlap.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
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
 * A read returns the cached ImageVector when there is one. Otherwise the getter builds the vector,
 * stores it in _ventZr and returns that same instance, so every later read shares one object.
 */
public val GraphicsleftGroup.VentZr: ImageVector
    get() {
        if (_ventZr != null) {
            return _ventZr!!
        }
        // The viewport and the default size are both 24, so one viewport unit equals one dp at
        // default size and each coordinate below is also a dp offset.
        _ventZr = Builder(name = "VentZr", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // An empty clip path list means the group clips nothing; it only holds the two paths
            // together.
            group(clipPathData = emptyList()) {
                // This path is fill only: stroke is null, so the width, cap, join and miter
                // settings have no visible effect.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    // First strip: a closed outline that runs down from (10, 18.3) to a rounded
                    // end near y 23, back up to near y 10 and down again. The fill forms an
                    // S-shaped band about 2 units wide.
                    moveTo(10.0f, 18.3f)
                    curveTo(10.0f, 20.5f, 7.9f, 22.5f, 7.7f, 22.7f)
                    curveTo(7.5f, 22.9f, 7.2f, 23.0f, 7.0f, 23.0f)
                    curveTo(6.7f, 23.0f, 6.5f, 22.9f, 6.2f, 22.6f)
                    curveTo(5.9f, 22.2f, 5.9f, 21.6f, 6.3f, 21.2f)
                    curveTo(6.8f, 20.8f, 8.0f, 19.4f, 8.0f, 18.3f)
                    curveTo(8.0f, 17.7f, 7.6f, 17.1f, 7.2f, 16.4f)
                    curveTo(6.6f, 15.6f, 6.0f, 14.6f, 6.0f, 13.4f)
                    curveTo(6.0f, 11.1f, 7.3f, 10.2f, 7.5f, 10.1f)
                    curveTo(7.9f, 9.9f, 8.6f, 10.0f, 8.8f, 10.4f)
                    curveTo(9.1f, 10.9f, 9.0f, 11.5f, 8.5f, 11.8f)
                    curveTo(8.5f, 11.8f, 8.0f, 12.2f, 8.0f, 13.4f)
                    curveTo(8.0f, 14.1f, 8.4f, 14.7f, 8.8f, 15.3f)
                    curveTo(9.4f, 16.1f, 10.0f, 17.1f, 10.0f, 18.3f)
                    close()
                    // Second strip: the same shape moved right by about 2 units, traced starting
                    // from its left edge at (12, 13.4).
                    moveTo(12.0f, 13.4f)
                    curveTo(12.0f, 12.2f, 12.5f, 11.8f, 12.5f, 11.8f)
                    curveTo(13.0f, 11.5f, 13.1f, 10.9f, 12.8f, 10.4f)
                    curveTo(12.5f, 9.9f, 11.9f, 9.8f, 11.4f, 10.1f)
                    curveTo(11.2f, 10.2f, 9.9f, 11.1f, 9.9f, 13.4f)
                    curveTo(9.9f, 14.6f, 10.5f, 15.6f, 11.1f, 16.4f)
                    curveTo(11.5f, 17.1f, 11.9f, 17.7f, 11.9f, 18.3f)
                    curveTo(11.9f, 19.4f, 10.7f, 20.8f, 10.2f, 21.2f)
                    curveTo(9.8f, 21.6f, 9.8f, 22.2f, 10.1f, 22.6f)
                    curveTo(10.3f, 22.8f, 10.6f, 22.9f, 10.8f, 22.9f)
                    curveTo(11.2f, 23.0f, 11.5f, 22.9f, 11.7f, 22.7f)
                    curveTo(11.9f, 22.5f, 14.0f, 20.5f, 14.0f, 18.3f)
                    curveTo(14.0f, 17.1f, 13.4f, 16.1f, 12.8f, 15.3f)
                    curveTo(12.4f, 14.6f, 12.0f, 14.0f, 12.0f, 13.4f)
                    close()
                    // Frame outer edge, from x 2 to 22 and y 3 to 18, with corners of radius 2.
                    // Each corner is split into two cubic curves. For example, the top-left corner
                    // runs from (4, 3) through (2.5858, 3.5858) to (2, 5), where 2.5858 = 2 + 2 ×
                    // (1 − 1/√2) is the arc's 45 degree point.
                    moveTo(20.0f, 3.0f)
                    horizontalLineTo(4.0f)
                    curveTo(3.4696f, 3.0f, 2.9609f, 3.2107f, 2.5858f, 3.5858f)
                    curveTo(2.2107f, 3.9609f, 2.0f, 4.4696f, 2.0f, 5.0f)
                    verticalLineTo(16.0f)
                    curveTo(2.0f, 16.5304f, 2.2107f, 17.0391f, 2.5858f, 17.4142f)
                    curveTo(2.9609f, 17.7893f, 3.4696f, 18.0f, 4.0f, 18.0f)
                    // At x 5 the outline steps up from y 18 to the inner edge at y 16, and at x 19
                    // it steps back down. This leaves no bottom wall between x 5 and 19. The inner
                    // edge spans x 4 to 20 and y 5 to 16, which makes the wall 2 units thick on
                    // the top and sides.
                    horizontalLineTo(5.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(4.0f)
                    verticalLineTo(5.0f)
                    horizontalLineTo(20.0f)
                    verticalLineTo(16.0f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(18.0f)
                    horizontalLineTo(20.0f)
                    curveTo(20.5304f, 18.0f, 21.0391f, 17.7893f, 21.4142f, 17.4142f)
                    curveTo(21.7893f, 17.0391f, 22.0f, 16.5304f, 22.0f, 16.0f)
                    verticalLineTo(5.0f)
                    curveTo(22.0f, 4.4696f, 21.7893f, 3.9609f, 21.4142f, 3.5858f)
                    curveTo(21.0391f, 3.2107f, 20.5304f, 3.0f, 20.0f, 3.0f)
                    close()
                    // Third strip, starting at (16.2, 13.5). The second path below repeats it
                    // almost exactly, so it is painted over in the second color.
                    moveTo(16.2f, 13.5f)
                    curveTo(16.2f, 12.3f, 16.7f, 11.9f, 16.7f, 11.9f)
                    curveTo(17.1f, 11.6f, 17.3f, 11.0f, 17.0f, 10.5f)
                    curveTo(16.7f, 10.1f, 16.1f, 9.9f, 15.6f, 10.2f)
                    curveTo(15.4f, 10.3f, 14.1f, 11.2f, 14.1f, 13.5f)
                    curveTo(14.1f, 14.7f, 14.8f, 15.7f, 15.3f, 16.5f)
                    curveTo(15.7f, 17.2f, 16.1f, 17.8f, 16.1f, 18.4f)
                    curveTo(16.1f, 19.5f, 14.9f, 20.9f, 14.4f, 21.3f)
                    curveTo(14.0f, 21.7f, 13.9f, 22.3f, 14.3f, 22.7f)
                    curveTo(14.5f, 22.9f, 14.7f, 23.0f, 15.0f, 23.0f)
                    curveTo(15.2f, 23.0f, 15.5f, 22.9f, 15.9f, 22.8f)
                    curveTo(16.1f, 22.6f, 18.2f, 20.6f, 18.2f, 18.4f)
                    curveTo(18.2f, 17.2f, 17.5f, 16.2f, 17.0f, 15.4f)
                    curveTo(16.6f, 14.7f, 16.2f, 14.1f, 16.2f, 13.5f)
                    close()
                }
                // This path is drawn after the first one and paints over the third strip. Many of
                // its x values are the first path's plus 0.0001, so it covers the same area to
                // within a ten-thousandth of a unit.
                path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(16.2001f, 13.5f)
                    curveTo(16.2001f, 12.3f, 16.7001f, 11.9f, 16.7001f, 11.9f)
                    curveTo(17.1001f, 11.6f, 17.3001f, 11.0f, 17.0001f, 10.5f)
                    curveTo(16.7001f, 10.1f, 16.1001f, 9.9f, 15.6001f, 10.2f)
                    curveTo(15.4001f, 10.3f, 14.1001f, 11.2f, 14.1001f, 13.5f)
                    curveTo(14.1001f, 14.7f, 14.8001f, 15.7f, 15.3001f, 16.5f)
                    curveTo(15.7001f, 17.2f, 16.1001f, 17.8f, 16.1001f, 18.4f)
                    curveTo(16.1001f, 19.5f, 14.9f, 20.9f, 14.4f, 21.3f)
                    curveTo(14.0f, 21.7f, 13.9001f, 22.3f, 14.3001f, 22.7f)
                    curveTo(14.5001f, 22.9f, 14.7f, 23.0f, 15.0001f, 23.0f)
                    curveTo(15.2f, 23.0f, 15.5f, 22.9f, 15.9f, 22.8f)
                    curveTo(16.1f, 22.6f, 18.2001f, 20.6f, 18.2001f, 18.4f)
                    curveTo(18.2001f, 17.2f, 17.5001f, 16.2f, 17.0001f, 15.4f)
                    curveTo(16.6f, 14.7f, 16.2001f, 14.1f, 16.2001f, 13.5f)
                    close()
                }
            }
        }
        .build()
        // The value is non-null here because the assignment above has just stored the built
        // vector.
        return _ventZr!!
    }

/**
 * Backing cache for VentZr. It is null until the first read of the property, and this file never
 * resets it afterwards.
 */
private var _ventZr: ImageVector? = null
