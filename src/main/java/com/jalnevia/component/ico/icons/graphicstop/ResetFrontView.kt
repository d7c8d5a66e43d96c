/*
 * Builds the ResetFrontView vector icon on first read and keeps it in a file-private variable, so
 * every later read returns the same ImageVector. It draws the same dark outline path as
 * ResetBottomView's third path. A yellow square is added afterward, so it paints over the outline
 * where the two overlap.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

val GraphicstopGroup.ResetFrontView: ImageVector
    get() {
        // The receiver is ignored; the Builder runs only while the cache is null, and the built
        // vector is kept from then on.
        if (_resetFrontView != null) {
            return _resetFrontView!!
        }
        _resetFrontView = Builder(
            name = "ResetFrontView", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // One path holds an outer contour plus seven closed subpaths. Fill and a 0.2 stroke
            // share one colour, so the stroke reaches 0.1 beyond each edge and the outer edge
            // spans 0.8 to 23.2.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = SolidColor(Color(0xFF50576A)), strokeLineWidth = 0.2f
            ) {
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
                // Wide band at the bottom, from x 8.03 to 20.79 and y 17.31 to 21.74, with its
                // right edge slanting in to 16.37 at the top.
                moveTo(8.2091f, 21.7421f)
                horizontalLineTo(20.7876f)
                lineTo(16.3694f, 17.3105f)
                horizontalLineTo(8.0299f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.1091f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.2091f)
                close()
                // Central square, about 8.03 to 15.97 across and 8.05 to 15.95 down.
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
            // Added after the outline so it is drawn on top; the stroke settings have no effect
            // because stroke is null.
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f, pathFillType = NonZero
            ) {
                // Relative steps from (10, 10) give (20, 10), (20, 20) and (10, 20). This 10 by 10
                // square covers the lower-right part of the viewport and overlaps the central
                // square from 10 to about 15.97 on both axes.
                moveTo(10.0f, 10.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(10.0f)
                horizontalLineToRelative(-10.0f)
                close()
            }
        }
            .build()
        // Non-null here because the cache was either set earlier or assigned just above.
        return _resetFrontView!!
    }

@Suppress("ObjectPropertyName")
private var _resetFrontView: ImageVector? = null
