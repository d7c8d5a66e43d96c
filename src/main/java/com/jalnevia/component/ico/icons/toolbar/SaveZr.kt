/*
 * Lazily builds a 20 by 20 dp gray save icon for a ToolbarGroup property and caches it in its own
 * file-level variable, apart from SaveGreen's. Its paths match SaveGreen's except the slot
 * subpath, which uses rounder coordinates such as 4.3 where SaveGreen has 4.2998. So the two
 * getters build separate ImageVector instances of nearly the same shape.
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
 * Stays null until first read, then holds the built icon for later calls.
 */
private var _saveZr: ImageVector? = null

/**
 * 保存
 */
val ToolbarGroup.SaveZr: ImageVector
    get() {
        // Skips rebuilding once the cache is set.
        if (_saveZr != null) return _saveZr!!
        _saveZr = ImageVector.Builder(
            name = "SaveZr",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // 中间圆角矩形
            path(fill = SolidColor(Color(0xFF666666))) {
                // Rectangle x 6 to 14, y 12 to 20, with radius 1 quarter arcs at the corners.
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
                // Even-odd outer outline. Its bottom notch, x 5 to 15 up to y 11, leaves a one
                // unit margin around the rectangle's sides and top.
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
                // Slot x 3.8001 to 6.8, y 4.5 to 6.5; even-odd filling leaves it unpainted.
                moveTo(4.3f, 4.5f)
                curveTo(4.0239f, 4.5f, 3.8001f, 4.7239f, 3.8001f, 5f)
                verticalLineTo(6f)
                curveTo(3.8001f, 6.2761f, 4.0239f, 6.5f, 4.3f, 6.5f)
                horizontalLineTo(6.3f)
                curveTo(6.5762f, 6.5f, 6.8f, 6.2761f, 6.8f, 6f)
                verticalLineTo(5f)
                curveTo(6.8f, 4.7239f, 6.5762f, 4.5f, 6.3f, 4.5f)
                horizontalLineTo(4.3f)
                close()
            }
        }.build()
        return _saveZr!!
    }
