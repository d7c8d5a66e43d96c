/*
 * Builds a 20 by 20 dp toolbar icon on the first read of this ToolbarGroup property and keeps it
 * in a file-level variable, so later reads get the same ImageVector. The icon is three filled
 * paths. The first is a gray rounded rectangle. The second is a gray outer shape: a notch at its
 * bottom frames that rectangle, and even-odd filling cuts a small slot near its top left. The
 * third is a blue L-shaped band along the right and bottom edges.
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
 * Null until the getter first runs; after that it holds the built icon and nothing in this file
 * clears it.
 */
private var _saveAsZr: ImageVector? = null

/**
 * 另存为
 */
val ToolbarGroup.SaveAsZr: ImageVector
    get() {
        // The path commands below run only on a read that finds the cache null.
        if (_saveAsZr != null) return _saveAsZr!!
        _saveAsZr = ImageVector.Builder(
            name = "SaveAsZr",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // 圆角矩形
            path(fill = SolidColor(Color(0xFF666666))) {
                // Spans x 5.2195 to 12.1781 and y 10.6477 to 17.4572, and each curve turns a
                // corner with a 1 unit offset.
                moveTo(5.2195f, 11.6477f)
                curveTo(5.2195f, 11.0954f, 5.6672f, 10.6477f, 6.2195f, 10.6477f)
                horizontalLineTo(11.1781f)
                curveTo(11.7303f, 10.6477f, 12.1781f, 11.0954f, 12.1781f, 11.6477f)
                verticalLineTo(16.4572f)
                curveTo(12.1781f, 17.0095f, 11.7303f, 17.4572f, 11.1781f, 17.4572f)
                horizontalLineTo(6.2195f)
                curveTo(5.6672f, 17.4572f, 5.2195f, 17.0095f, 5.2195f, 16.4572f)
                verticalLineTo(11.6477f)
                close()
            }

            // 主体路径（灰色）- EvenOdd 规则用于镂空
            path(
                fill = SolidColor(Color(0xFF666666)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer edge, with rounded left corners. At the bottom it climbs into a notch from
                // x 4.3488 to 13.0471, rising to y 9.7604. That leaves about 0.87 units between
                // the notch and the rounded rectangle on its left, right and top.
                moveTo(12.814f, 0.4817f)
                curveTo(12.5301f, 0.1746f, 12.1308f, 0f, 11.7126f, 0f)
                horizontalLineTo(1.3047f)
                curveTo(0.5842f, 0f, 0f, 0.596f, 0f, 1.331f)
                verticalLineTo(16.1298f)
                curveTo(0f, 16.8648f, 0.5842f, 17.4608f, 1.3047f, 17.4608f)
                horizontalLineTo(4.351f)
                curveTo(4.3496f, 17.4512f, 4.3488f, 17.4414f, 4.3488f, 17.4314f)
                verticalLineTo(10.7604f)
                curveTo(4.3488f, 10.2081f, 4.7966f, 9.7604f, 5.3488f, 9.7604f)
                horizontalLineTo(12.0471f)
                curveTo(12.5994f, 9.7604f, 13.0471f, 10.2081f, 13.0471f, 10.7604f)
                verticalLineTo(17.4314f)
                curveTo(13.0471f, 17.4414f, 13.0463f, 17.4512f, 13.0449f, 17.4608f)
                horizontalLineTo(15.806f)
                curveTo(16.5265f, 17.4608f, 17.1107f, 16.8648f, 17.1107f, 16.1298f)
                verticalLineTo(5.7161f)
                curveTo(17.1107f, 5.3386f, 16.9684f, 4.975f, 16.7121f, 4.6978f)
                // The diagonal from (16.7121, 4.6978) back to the start clips the top right
                // corner.
                lineTo(12.814f, 0.4817f)
                close()
                // Second subpath, x 3.3053 to 5.9148 and y 3.9927 to 5.7674. Even-odd filling
                // counts it as crossed twice, so it stays unpainted.
                moveTo(3.8053f, 3.9927f)
                curveTo(3.5292f, 3.9927f, 3.3053f, 4.2166f, 3.3053f, 4.4928f)
                verticalLineTo(5.2674f)
                curveTo(3.3053f, 5.5435f, 3.5292f, 5.7674f, 3.8053f, 5.7674f)
                horizontalLineTo(5.4148f)
                curveTo(5.6909f, 5.7674f, 5.9148f, 5.5435f, 5.9148f, 5.2674f)
                verticalLineTo(4.4928f)
                curveTo(5.9148f, 4.2166f, 5.6909f, 3.9927f, 5.4148f, 3.9927f)
                horizontalLineTo(3.8053f)
                close()
            }

            // 右侧和底部的边（蓝色）
            path(
                fill = SolidColor(Color(0xFF409EFF))
            ) {
                // Blue band starting 1.1504 units right of the body's edge at x 17.1107. Its
                // vertical arm is 20 minus 18.2611, about 1.74 units wide, and its bottom arm runs
                // from y 18.3987 to 20.0001.
                moveTo(18.2611f, 6.2789f)
                curveTo(18.2611f, 6.1441f, 18.3959f, 6.051f, 18.522f, 6.0986f)
                verticalLineTo(6.0986f)
                curveTo(18.5563f, 6.1116f, 18.5859f, 6.1346f, 18.6069f, 6.1647f)
                // This slanted edge tapers the top end of the band.
                lineTo(19.9930f, 8.1503f)
                curveTo(19.9976f, 8.1569f, 20f, 8.1647f, 20f, 8.1728f)
                verticalLineTo(18.3987f)
                curveTo(20f, 19.2831f, 19.3871f, 20.0001f, 18.6311f, 20.0001f)
                horizontalLineTo(4.2261f)
                curveTo(3.6175f, 20.0001f, 3.1016f, 19.5354f, 2.9236f, 18.8929f)
                curveTo(2.8499f, 18.6267f, 3.081f, 18.3987f, 3.3572f, 18.3987f)
                horizontalLineTo(17.4061f)
                curveTo(17.8783f, 18.3987f, 18.2611f, 17.96f, 18.2611f, 17.4188f)
                verticalLineTo(6.2789f)
                close()
            }
        }.build()
        return _saveAsZr!!
    }
