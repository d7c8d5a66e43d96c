/*
 * Builds a 24 by 24 vector icon the first time this GraphicstopGroup extension property is read
 * and keeps it in a private file-level variable, so later reads return that same ImageVector. One
 * path draws a closed outer contour and then three inner subpaths wound the other way. Under the
 * default non-zero fill rule those subpaths stay empty, so the icon shows as a frame.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the first getter call; from then on it holds the built icon.
 */
private var _solidWireframeRenderZr: ImageVector? = null

public val GraphicstopGroup.SolidWireframeRenderZr: ImageVector
    get() {
        if (_solidWireframeRenderZr != null) {
            return _solidWireframeRenderZr!!
        }
        // A 24dp default size over a 24-unit viewport maps one path unit to one dp at default
        // size.
        _solidWireframeRenderZr = Builder(
            name = "SolidWireframeRenderZr", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // Fill and stroke share one color, so the 0.2-unit stroke widens each edge by 0.1 on
            // each side.
            path(
                fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
                strokeLineWidth = 0.2f
            ) {
                moveTo(6.7749f, 0.9f)
                lineTo(6.6749f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(0.962f, 6.6894f)
                horizontalLineTo(0.9f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(1.0f)
                lineTo(17.2251f, 23.1f)
                horizontalLineTo(17.3251f)
                verticalLineTo(23.0378f)
                lineTo(23.038f, 17.3105f)
                horizontalLineTo(23.1f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                lineTo(23.0f, 0.9f)
                lineTo(6.7749f, 0.9f)
                close()
                // Each subpath from here runs clockwise on screen, against the counterclockwise
                // outer contour, so its area winds to zero and is cut out; reversing one would
                // fill it again.
                moveTo(2.8764f, 6.6895f)
                lineTo(6.8021f, 2.7528f)
                lineTo(6.8427f, 2.7154f)
                lineTo(7.339f, 2.258f)
                horizontalLineTo(7.9299f)
                horizontalLineTo(20.7876f)
                lineTo(16.3693f, 6.6895f)
                lineTo(7.9299f, 6.6895f)
                horizontalLineTo(6.7749f)
                horizontalLineTo(2.8764f)
                close()
                moveTo(15.9701f, 8.0474f)
                verticalLineTo(21.9f)
                horizontalLineTo(2.1f)
                verticalLineTo(8.0473f)
                lineTo(15.9701f, 8.0474f)
                close()
                moveTo(21.745f, 16.596f)
                lineTo(21.1422f, 17.2918f)
                lineTo(17.3251f, 21.1197f)
                verticalLineTo(7.6495f)
                lineTo(21.745f, 3.2184f)
                verticalLineTo(16.596f)
                close()
            }
        }
            .build()
        return _solidWireframeRenderZr!!
    }
