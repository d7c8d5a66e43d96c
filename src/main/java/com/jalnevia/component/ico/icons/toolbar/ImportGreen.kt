/*
 * Lazily builds a 20 by 20 vector icon from two filled shapes and caches it in a private
 * file-level variable. The ToolbarGroup getter builds the ImageVector on the first read, stores
 * it, and returns that same instance on every later read. The first shape is a downward arrow, and
 * the second is a rounded frame drawn after it.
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
 * Cache for the built icon; it stays null until the first read and is never reset.
 */
private var _importGreen: ImageVector? = null

public val ToolbarGroup.ImportGreen: ImageVector
    get() {
        // Returns the stored vector without rebuilding once it exists.
        if (_importGreen != null) {
            return _importGreen!!
        }
        // The 20-unit viewport matches the 20 dp default size, so path units map one to one onto
        // dp at that size.
        _importGreen = Builder(name = "ImportGreen", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // The arrow. Its shaft runs from y 2.0 down to about 5.95, and the head narrows to a
            // tip near x 10, y 10.85.
            path(fill = SolidColor(Color(0xFF29B3D6)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(14.8299f, 6.7219f)
                lineTo(10.4972f, 10.8513f)
                curveTo(10.2228f, 11.0496f, 9.7771f, 11.0496f, 9.5027f, 10.8513f)
                lineTo(5.1725f, 6.7201f)
                curveTo(4.7823f, 6.4381f, 5.1071f, 5.9451f, 5.6181f, 5.9451f)
                // Start of the shaft. The shaft is 12.2368 minus 7.7656, or about 4.47 units wide.
                horizontalLineTo(7.7656f)
                verticalLineTo(2.4985f)
                curveTo(7.7656f, 2.2238f, 8.0728f, 2.0f, 8.4554f, 2.0f)
                horizontalLineTo(11.547f)
                curveTo(11.9271f, 2.0f, 12.2368f, 2.222f, 12.2368f, 2.4985f)
                verticalLineTo(5.9469f)
                horizontalLineTo(14.3893f)
                curveTo(14.9104f, 5.9469f, 15.2075f, 6.4472f, 14.8299f, 6.7219f)
                close()
            }
            // The frame, drawn second, so it paints over the arrow wherever the two overlap.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(5.0f, 1.0f)
                curveTo(5.0f, 0.4477f, 4.5523f, 0.0f, 4.0f, 0.0f)
                horizontalLineTo(2.0f)
                // Rounded outer corner with radius 2: the 0.8954 offset is 2 minus 1.1046, the
                // usual control distance for a quarter circle of that radius.
                curveTo(0.8954f, 0.0f, 0.0f, 0.8954f, 0.0f, 2.0f)
                verticalLineTo(18.0f)
                curveTo(0.0f, 19.1046f, 0.8954f, 20.0f, 2.0f, 20.0f)
                horizontalLineTo(18.0f)
                curveTo(19.1046f, 20.0f, 20.0f, 19.1046f, 20.0f, 18.0f)
                verticalLineTo(2.0f)
                curveTo(20.0f, 0.8954f, 19.1046f, 0.0f, 18.0f, 0.0f)
                horizontalLineTo(16.0f)
                curveTo(15.4477f, 0.0f, 15.0f, 0.4477f, 15.0f, 1.0f)
                curveTo(15.0f, 1.5523f, 15.4478f, 1.9871f, 15.9999f, 2.0025f)
                curveTo(16.9796f, 2.03f, 18.0f, 2.1895f, 18.0f, 3.0f)
                verticalLineTo(11.0f)
                curveTo(18.0f, 12.1046f, 17.1046f, 13.0f, 16.0f, 13.0f)
                horizontalLineTo(13.4648f)
                // The inner bottom edge curves down to y 15.0 at x 10, directly below the arrow
                // tip.
                curveTo(12.7732f, 14.1956f, 11.4806f, 15.0f, 10.0f, 15.0f)
                curveTo(8.5194f, 15.0f, 7.2268f, 14.1956f, 6.5352f, 13.0f)
                horizontalLineTo(4.0f)
                curveTo(2.8954f, 13.0f, 2.0f, 12.1046f, 2.0f, 11.0f)
                verticalLineTo(3.0f)
                curveTo(2.0f, 2.1895f, 3.0204f, 2.03f, 4.0001f, 2.0025f)
                curveTo(4.5522f, 1.9871f, 5.0f, 1.5523f, 5.0f, 1.0f)
                close()
            }
        }
        .build()
        // The property always returns this single cached instance.
        return _importGreen!!
    }
