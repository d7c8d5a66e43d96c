/*
 * Builds a 23 by 24 dp wireframe box icon once and caches it in a file-level field for all later
 * reads. A single path draws the frame: it has one outer contour and three inner contours, all
 * filled and also stroked 0.2 units wide. Under the non-zero rule the inner contours cut holes, so
 * only the frame is left. Two filled strips are then drawn over the frame to form a band that
 * wraps around the front and right faces.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the first read, then holds the one shared instance.
 */
private var _realityWireframeRenderRs: ImageVector? = null

public val GraphicstopGroup.RealityWireframeRenderRs: ImageVector
    get() {
        if (_realityWireframeRenderRs != null) {
            return _realityWireframeRenderRs!!
        }
        _realityWireframeRenderRs = Builder(
            name = "RealityWireframeRenderRs", defaultWidth
            = 23.0.dp, defaultHeight = 24.0.dp, viewportWidth = 23.0f, viewportHeight = 24.0f
        ).apply {
            // The outer contour runs left along the top, down the left side, right along the
            // bottom and up the right side. Each inner contour runs the opposite way, so its
            // region has a winding sum of zero and stays unfilled. For example, the front face
            // from x 1.3 to 15.1701 and y 8.0474 to 21.9 becomes a hole.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = SolidColor(Color(0xFF50576A)), strokeLineWidth = 0.2f,
                pathFillType = NonZero
            ) {
                moveTo(5.9748f, 0.9f)
                lineTo(5.8748f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(0.1619f, 6.6894f)
                horizontalLineTo(0.1f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(0.2f)
                lineTo(16.425f, 23.1f)
                horizontalLineTo(16.525f)
                verticalLineTo(23.0378f)
                lineTo(22.238f, 17.3105f)
                horizontalLineTo(22.3f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                lineTo(22.2f, 0.9f)
                lineTo(5.9748f, 0.9f)
                close()
                // Hole for the top face, whose lower edge at y 6.6895 sits just above the front
                // hole's top edge at 8.0474.
                moveTo(2.0764f, 6.6895f)
                lineTo(6.0021f, 2.7528f)
                lineTo(6.0426f, 2.7154f)
                lineTo(6.539f, 2.258f)
                horizontalLineTo(7.1298f)
                horizontalLineTo(19.9875f)
                lineTo(15.5693f, 6.6895f)
                lineTo(7.1298f, 6.6895f)
                horizontalLineTo(5.9749f)
                horizontalLineTo(2.0764f)
                close()
                moveTo(15.1701f, 8.0474f)
                verticalLineTo(21.9f)
                horizontalLineTo(1.3f)
                verticalLineTo(8.0473f)
                lineTo(15.1701f, 8.0474f)
                close()
                // Hole for the right face, between x 16.525 and 20.945, with slanted top and
                // bottom edges.
                moveTo(20.945f, 16.596f)
                lineTo(20.3421f, 17.2918f)
                lineTo(16.525f, 21.1197f)
                verticalLineTo(7.6495f)
                lineTo(20.945f, 3.2184f)
                verticalLineTo(16.596f)
                close()
            }
            // Right-face strip that rises from (16.2, 14) to (22.4, 8.5) and is 1.5 units tall; it
            // is drawn after the frame, so it covers the frame.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null, strokeLineWidth = 0.0f,
                pathFillType = NonZero
            ) {
                moveTo(16.2f, 14.0f)
                lineTo(22.4f, 8.5f)
                verticalLineTo(10.0f)
                lineTo(16.2f, 15.5f)
                verticalLineTo(14.0f)
                close()
            }
            // Front strip from y 14 to 15.5, ending at x 16.2 where the right strip begins, so the
            // two strips meet at the corner.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null, strokeLineWidth = 0.0f,
                pathFillType = NonZero
            ) {
                moveTo(0.0f, 14.0f)
                horizontalLineTo(16.2f)
                verticalLineTo(15.5f)
                horizontalLineTo(0.0f)
                verticalLineTo(14.0f)
                close()
            }
        }
            .build()
        return _realityWireframeRenderRs!!
    }
