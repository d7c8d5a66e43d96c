/*
 * Builds a 24 by 24 vector icon on first read, stores it in the file-private _resetBackView and
 * returns that instance afterwards. A square in one color is painted first. An outlined box in a
 * second color goes over it, with its inner cells cut out, so the square shows only through those
 * cells.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

val GraphicstopGroup.ResetBackView: ImageVector
    get() {
        if (_resetBackView != null) {
            return _resetBackView!!
        }
        _resetBackView = Builder(name = "ResetBackView", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The relative moves trace a 10 by 10 square from (4,4) to (14,14). Because it is
            // drawn first, it lies under the outline.
            path(fill = SolidColor(Color(0xFFF5B207))) {
                moveTo(4.0f, 4.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(10.0f)
                horizontalLineToRelative(-10.0f)
                close()
            }
            // Only fill, stroke and stroke width are given, so the fill type and stroke shape come
            // from the path builder's defaults.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.2f) {
                // The outer contour is chamfered at the top right and bottom left, mirroring the
                // box in RealityWireframeRenderZr. It winds opposite to every subpath after it.
                moveTo(17.2251f, 0.9f)
                lineTo(17.3251f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(23.038f, 6.6894f)
                horizontalLineTo(23.1f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(23.0f)
                horizontalLineTo(15.5881f)
                verticalLineTo(23.1f)
                horizontalLineTo(15.4881f)
                horizontalLineTo(6.7749f)
                horizontalLineTo(6.6749f)
                verticalLineTo(23.0378f)
                lineTo(0.962f, 17.3105f)
                horizontalLineTo(0.9f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                horizontalLineTo(1.0f)
                horizontalLineTo(8.2091f)
                lineTo(17.2251f, 0.9f)
                close()
                // Each subpath from here on winds against the outer contour, so it stays unfilled.
                // For example, (10,10) is inside the center cell (x 8.03 to 15.97), so the
                // square's color shows there. At (7,10), between the left cell (x up to 6.67) and
                // the center cell, the outline's fill covers the square.
                moveTo(8.2091f, 21.7421f)
                horizontalLineTo(20.7876f)
                lineTo(16.3694f, 17.3105f)
                horizontalLineTo(8.0299f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.1091f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.2091f)
                close()
                moveTo(8.2091f, 15.9526f)
                horizontalLineTo(15.9701f)
                verticalLineTo(8.0474f)
                horizontalLineTo(8.0299f)
                verticalLineTo(15.9526f)
                horizontalLineTo(8.1091f)
                verticalLineTo(15.9526f)
                horizontalLineTo(8.2091f)
                close()
                moveTo(8.2091f, 6.6894f)
                horizontalLineTo(15.9701f)
                verticalLineTo(2.258f)
                horizontalLineTo(3.2124f)
                lineTo(7.6307f, 6.6895f)
                horizontalLineTo(8.1091f)
                verticalLineTo(6.6894f)
                horizontalLineTo(8.2091f)
                close()
                // This and the next triangle fill the chamfer corners. This one spans x 17.33 to
                // 21.12 along y 6.69 and narrows to a point at (17.33,2.88).
                moveTo(21.1236f, 6.6895f)
                lineTo(17.3251f, 2.8804f)
                verticalLineTo(6.6895f)
                horizontalLineTo(21.1236f)
                close()
                moveTo(21.745f, 8.0473f)
                horizontalLineTo(17.3251f)
                verticalLineTo(16.3505f)
                lineTo(21.745f, 20.7816f)
                verticalLineTo(8.0473f)
                close()
                // The bottom-left triangle mirrors the top-right one. Its apex is at (6.67,21.12)
                // and its base runs along y 17.31.
                moveTo(2.8764f, 17.3105f)
                lineTo(6.6749f, 21.1197f)
                verticalLineTo(17.3105f)
                horizontalLineTo(2.8764f)
                close()
                moveTo(2.255f, 15.9526f)
                horizontalLineTo(6.6749f)
                verticalLineTo(7.6495f)
                lineTo(2.255f, 3.2184f)
                verticalLineTo(15.9526f)
                close()
            }
        }
        .build()
        // This is non-null because it was assigned just above.
        return _resetBackView!!
    }

/**
 * Holds the getter's cached result; it is null until the first read.
 */
private var _resetBackView: ImageVector? = null
