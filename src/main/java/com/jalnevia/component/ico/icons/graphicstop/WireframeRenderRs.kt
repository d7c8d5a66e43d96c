/*
 * Builds a 24 by 24 outlined frame icon as a Compose ImageVector and caches it in a file-private
 * field. The getter checks the cache, builds on the first read only, and returns the stored
 * instance on every later read. A single path fills an outer contour and cuts seven openings into
 * it, which leaves a wireframe shape.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Extension property on GraphicstopGroup, so callers read it as
 * GraphicstopGroup.WireframeRenderRs.
 */
public val GraphicstopGroup.WireframeRenderRs: ImageVector
    get() {
        // Once a build has been stored, each read returns that same ImageVector instead of
        // rebuilding the path.
        if (_wireframeRenderRs != null) {
            return _wireframeRenderRs!!
        }
        // The viewport matches the 24 dp default size, so one path unit draws as one dp at default
        // size.
        _wireframeRenderRs = Builder(name = "WireframeRenderRs", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The fill and the 0.2-wide stroke use the same colour, so the stroke thickens the
            // edges by about 0.1 on each side. Under NonZero, a subpath wound opposite to the
            // outer contour cancels its winding and stays unfilled.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0.2f, strokeLineCap = Butt, strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The outer contour spans x 0.9 to 23.1 and y 0.9 to 23.1, with the top-left and
                // bottom-right corners cut diagonally.
                moveTo(6.7749f, 0.9f)
                lineTo(6.6749f, 0.9f)
                verticalLineTo(0.9622f)
                lineTo(0.962f, 6.6894f)
                horizontalLineTo(0.9f)
                verticalLineTo(6.7895f)
                verticalLineTo(23.0f)
                verticalLineTo(23.1f)
                horizontalLineTo(1.0f)
                horizontalLineTo(8.4119f)
                verticalLineTo(23.1f)
                horizontalLineTo(8.5119f)
                horizontalLineTo(17.2251f)
                horizontalLineTo(17.3251f)
                verticalLineTo(23.0378f)
                lineTo(23.038f, 17.3105f)
                horizontalLineTo(23.1f)
                verticalLineTo(17.2105f)
                verticalLineTo(1.0f)
                verticalLineTo(0.9f)
                horizontalLineTo(23.0f)
                horizontalLineTo(15.7909f)
                lineTo(6.7749f, 0.9f)
                close()
                moveTo(15.7909f, 21.7421f)
                horizontalLineTo(3.2124f)
                lineTo(7.6306f, 17.3105f)
                horizontalLineTo(15.9701f)
                verticalLineTo(21.7421f)
                horizontalLineTo(15.8909f)
                verticalLineTo(21.7421f)
                horizontalLineTo(15.7909f)
                close()
                // The centre square (x 8.03 to 15.97, y 8.05 to 15.95) winds opposite to the outer
                // contour, so it becomes a hole, as do the six subpaths after it.
                moveTo(15.7909f, 15.9526f)
                horizontalLineTo(8.0299f)
                verticalLineTo(8.0474f)
                horizontalLineTo(15.9701f)
                verticalLineTo(15.9526f)
                horizontalLineTo(15.8909f)
                verticalLineTo(15.9526f)
                horizontalLineTo(15.7909f)
                close()
                moveTo(15.7909f, 6.6894f)
                horizontalLineTo(8.0299f)
                verticalLineTo(2.258f)
                horizontalLineTo(20.7876f)
                lineTo(16.3693f, 6.6895f)
                horizontalLineTo(15.8909f)
                verticalLineTo(6.6894f)
                horizontalLineTo(15.7909f)
                close()
                moveTo(2.8764f, 6.6895f)
                lineTo(6.6749f, 2.8804f)
                verticalLineTo(6.6895f)
                horizontalLineTo(2.8764f)
                close()
                moveTo(2.255f, 8.0473f)
                horizontalLineTo(6.6749f)
                verticalLineTo(16.3505f)
                lineTo(2.255f, 20.7816f)
                verticalLineTo(8.0473f)
                close()
                moveTo(21.1236f, 17.3105f)
                lineTo(17.3251f, 21.1197f)
                verticalLineTo(17.3105f)
                horizontalLineTo(21.1236f)
                close()
                moveTo(21.745f, 15.9526f)
                horizontalLineTo(17.3251f)
                verticalLineTo(7.6495f)
                lineTo(21.745f, 3.2184f)
                verticalLineTo(15.9526f)
                close()
            }
        }
        .build()
        // The field was assigned just above, so the non-null assertion holds here.
        return _wireframeRenderRs!!
    }

/**
 * Backing cache for the getter; it stays null until the first read builds the icon.
 */
private var _wireframeRenderRs: ImageVector? = null
