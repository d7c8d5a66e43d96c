/*
 * Builds and caches a 20×20 dp vector image made of two filled shapes, exposed as a read-only
 * extension property on ToolbarGroup. The first read runs the ImageVector builder and stores the
 * result in a private top-level variable. Every later read returns that same instance, so the path
 * data is parsed once per process.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Holds the built image after the first property read; it stays null until then.
 */
private var _undoZr: ImageVector? = null

public val ToolbarGroup.UndoZr: ImageVector
    get() {
        // Once the cache is filled, the builder below is skipped entirely.
        if (_undoZr != null) {
            return _undoZr!!
        }
        // The viewport matches the default size, so one path unit is 1 dp at default size. For
        // example, x = 8.8112 lands 8.8112 dp from the left, and it scales proportionally if the
        // icon is drawn at another size.
        _undoZr = Builder(name = "UndoZr", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
                viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // With stroke = null, only the fill is drawn. This first shape is a curved band: its
            // inner edge runs from (8.8112, 7.3868) down to the narrow tip near y ≈ 19.9, and its
            // outer edge climbs back up to (9.328, 2.4108).
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(x = 8.8112f, y = 7.3868f)
                curveTo(x1 = 8.8112f, y1 = 7.6563f, x2 = 9.0248f, y2 = 7.8756f, x3 = 9.2929f,
                        y3 = 7.9033f)
                curveTo(x1 = 12.7012f, y1 = 8.2563f, x2 = 16.2547f, y2 = 11.0709f, x3 = 16.3925f,
                        y3 = 14.0738f)
                curveTo(x1 = 16.5069f, y1 = 16.5694f, x2 = 14.858f, y2 = 18.7816f, x3 = 12.4134f,
                        y3 = 19.8034f)
                curveTo(x1 = 12.369f, y1 = 19.8219f, x2 = 12.3225f, y2 = 19.8582f, x3 = 12.3265f,
                        y3 = 19.9323f)
                curveTo(x1 = 12.3298f, y1 = 19.9928f, x2 = 12.3932f, y2 = 20.0106f, x3 = 12.4497f,
                        y3 = 19.9942f)
                curveTo(x1 = 16.3112f, y1 = 19.5881f, x2 = 19.2429f, y2 = 15.5956f, x3 = 19.3518f,
                        y3 = 11.6462f)
                curveTo(x1 = 19.4835f, y1 = 6.8568f, x2 = 14.5549f, y2 = 2.8337f, x3 = 9.328f,
                        y3 = 2.4108f)
                curveTo(x1 = 9.046f, y1 = 2.388f, x2 = 8.8112f, y2 = 2.6156f, x3 = 8.8112f,
                        y3 = 2.8986f)
                // The straight left edge at x = 8.8112, from y = 2.8986 to 7.3868, joins the two
                // curved edges. close() then ends at the moveTo point.
                verticalLineTo(7.3868f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The second shape has a rounded point at the left (x ≈ 0.364) and a straight back
                // edge at x = 8.0612, from y ≈ 0.97 to 8.91.
                moveTo(x = 0.9079f, y = 5.7209f)
                curveTo(x1 = 0.364f, y1 = 5.3331f, x2 = 0.364f, y2 = 4.5444f, x3 = 0.9079f,
                        y3 = 4.1566f)
                lineTo(x = 6.4691f, y = 0.1902f)
                // y1 = -0.2809 is only a Bézier control point above the top edge. The curve itself
                // starts at (6.4691, 0.1902).
                curveTo(x1 = 7.1295f, y1 = -0.2809f, x2 = 8.0612f, y2 = 0.1769f, x3 = 8.0612f,
                        y3 = 0.9723f)
                lineTo(x = 8.0612f, y = 8.9052f)
                curveTo(x1 = 8.0612f, y1 = 9.7007f, x2 = 7.1295f, y2 = 10.1584f, x3 = 6.4691f,
                        y3 = 9.6874f)
                lineTo(x = 0.9079f, y = 5.7209f)
                close()
            }
        }
        .build()
        return _undoZr!!
    }
