/*
 * Exposes a 20 by 20 dp two-color vector icon as an extension property on ToolbarGroup, built on
 * first read and kept in a private file-level field. When the field is set the getter returns it
 * unchanged. Otherwise it builds a blue path, then a gray path, stores the ImageVector and returns
 * it.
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

public val ToolbarGroup.ExportZr: ImageVector
    get() {
        if (_exportZr != null) {
            return _exportZr!!
        }
        // Viewport and default size are both 20, so path coordinates map one to one onto dp at the
        // default size.
        _exportZr = Builder(name = "ExportZr", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // Opaque blue in ARGB, set apart from the gray of the second path; stroke is null, so
            // only the fill is drawn.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                            NonZero) {
                // Traces an arrow pointing up. Its tip is near (10, 2), its head's base is at y
                // about 7.05 from x 5.6 to 14.4, and its stem runs from x 7.7656 to 12.2368 down
                // to y 11, with rounded corners.
                moveTo(14.8299f, 6.2781f)
                lineTo(10.4972f, 2.1487f)
                curveTo(10.2228f, 1.9504f, 9.7771f, 1.9504f, 9.5027f, 2.1487f)
                lineTo(5.1725f, 6.2799f)
                curveTo(4.7823f, 6.5619f, 5.1071f, 7.0549f, 5.6181f, 7.0549f)
                horizontalLineTo(7.7656f)
                verticalLineTo(10.5015f)
                curveTo(7.7656f, 10.7762f, 8.0728f, 11.0f, 8.4554f, 11.0f)
                horizontalLineTo(11.547f)
                curveTo(11.9271f, 11.0f, 12.2368f, 10.778f, 12.2368f, 10.5015f)
                verticalLineTo(7.0531f)
                horizontalLineTo(14.3893f)
                curveTo(14.9104f, 7.0531f, 15.2075f, 6.5528f, 14.8299f, 6.2781f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType =
                            NonZero) {
                // One contour traces both edges of a frame. It draws the outer rounded square from
                // 0 to 20 with corner radius 2, then the inner edge, so the filled area is the
                // band between them and the top stays open between x 5 and 15.
                moveTo(5.0f, 1.0f)
                curveTo(5.0f, 0.4477f, 4.5523f, 0.0f, 4.0f, 0.0f)
                horizontalLineTo(2.0f)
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
                // The inner bottom edge bulges down from y 13 to 15 between x 6.5352 and 13.4648,
                // centred on x 10.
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
        // Non-null here because the field was assigned just above.
        return _exportZr!!
    }

/**
 * Cache for the built icon; null until the first read and never cleared in this file.
 */
private var _exportZr: ImageVector? = null
