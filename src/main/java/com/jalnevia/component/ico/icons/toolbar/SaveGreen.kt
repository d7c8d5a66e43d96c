/*
 * Builds a 20 by 20 dp save icon once, caches it in a file-level variable and returns that
 * instance on each later read of the ToolbarGroup property. Both of its paths are filled gray. One
 * is a rounded rectangle drawn with arcs. The other is an even-odd outer shape whose bottom notch
 * surrounds that rectangle and whose second subpath cuts a small slot.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Null until first access; the getter fills it and nothing here clears it.
 */
private var _saveGreen: ImageVector? = null

/**
 * 保存
 */
val ToolbarGroup.SaveGreen: ImageVector
    get() {
        if (_saveGreen != null) return _saveGreen!!
        _saveGreen = ImageVector.Builder(
            name = "SaveGreen",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // 中间圆角矩形
            path(fill = SolidColor(Color(0xFF666666))) {
                // Rectangle x 6 to 14, y 12 to 20. Each arcTo has radius 1 and a positive sweep,
                // so it turns one corner, for example from (13, 12) to (14, 13).
                moveTo(7f, 12f)
                lineTo(13f, 12f)
                arcTo(1f, 1f, 0f, false, true, 14f, 13f)
                lineTo(14f, 19f)
                arcTo(1f, 1f, 0f, false, true, 13f, 20f)
                lineTo(7f, 20f)
                arcTo(1f, 1f, 0f, false, true, 6f, 19f)
                lineTo(6f, 13f)
                arcTo(1f, 1f, 0f, false, true, 7f, 12f)
                close()
            }

            // 外层路径 - EvenOdd 规则用于镂空
            path(
                fill = SolidColor(Color(0xFF666666)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outline with 1.5 unit corner curves and a clipped top right corner. At the
                // bottom it rises into a notch x 5 to 15 up to y 11. The notch sits one unit clear
                // of the rectangle on its left, right and top, and both reach the bottom edge at y
                // 20.
                moveTo(14.8055f, 0.5858f)
                curveTo(14.4304f, 0.2107f, 13.9217f, 0f, 13.3913f, 0f)
                horizontalLineTo(1.5f)
                curveTo(0.6716f, 0f, 0f, 0.6716f, 0f, 1.5f)
                verticalLineTo(18.5f)
                curveTo(0f, 19.3284f, 0.6716f, 20f, 1.5f, 20f)
                horizontalLineTo(5f)
                verticalLineTo(12f)
                curveTo(5f, 11.4477f, 5.4477f, 11f, 6f, 11f)
                horizontalLineTo(14f)
                curveTo(14.5523f, 11f, 15f, 11.4477f, 15f, 12f)
                verticalLineTo(20f)
                horizontalLineTo(18.5f)
                curveTo(19.3284f, 20f, 20f, 19.3284f, 20f, 18.5f)
                verticalLineTo(6.6087f)
                curveTo(20f, 6.0783f, 19.7893f, 5.5696f, 19.4142f, 5.1945f)
                lineTo(14.8055f, 0.5858f)
                close()
                // Even-odd slot x 3.7998 to 6.7998, y 4.5 to 6.5, with corners of about 0.5 units.
                moveTo(4.2998f, 4.5f)
                curveTo(4.0237f, 4.5f, 3.7998f, 4.7238f, 3.7998f, 5f)
                verticalLineTo(6f)
                curveTo(3.7998f, 6.2762f, 4.0237f, 6.5f, 4.2998f, 6.5f)
                horizontalLineTo(6.2998f)
                curveTo(6.5759f, 6.5f, 6.7998f, 6.2762f, 6.7998f, 6f)
                verticalLineTo(5f)
                curveTo(6.7998f, 4.7238f, 6.5759f, 4.5f, 6.2998f, 4.5f)
                horizontalLineTo(4.2998f)
                close()
            }
        }.build()
        return _saveGreen!!
    }
