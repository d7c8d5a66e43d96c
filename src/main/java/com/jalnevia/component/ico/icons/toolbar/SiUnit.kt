/*
 * Lazily builds and caches a 20 by 20 dp vector icon, exposed as an extension property on
 * ToolbarGroup. The getter checks the file-private _siUnit field first. On the first read it runs
 * the ImageVector Builder, stores the result in that field and returns it, so later reads get the
 * same instance. The icon has a curved outline and a rounded vertical bar, both filled in opaque
 * gray with no stroke. A group after them draws those two outlines again with the same fill.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * The getter reads and writes the single top-level field at the end of this file, so every
 * ToolbarGroup receiver shares one built icon rather than one per receiver.
 */
val ToolbarGroup.SiUnit: ImageVector
    get() {
        // Fast path: once the vector has been built, it is returned as is and the paths are not
        // rebuilt.
        if (_siUnit != null) {
            return _siUnit!!
        }
        // The viewport equals the default size, 20 units to 20 dp, so one path unit maps to one
        // dp. Drawn at 40 dp, the point (7.3287, 20.0001) lands at about (14.66, 40.0).
        _siUnit = Builder(name = "SiUnit", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // The fill is opaque gray (alpha FF). Stroke is null, so the line width, cap, join and
            // miter values passed here have no visible effect.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The outline starts and ends at (7.3287, 20.0001), a hair past the viewport's
                // bottom edge at 20. It spans x from about 0.42 to 14.57 and y from 0.2588 to
                // 20.0001, which leaves the strip past x 16 free for the bar.
                moveTo(7.3287f, 20.0001f)
                curveTo(5.0124f, 20.0001f, 2.8278f, 19.3044f, 1.0831f, 18.0842f)
                curveTo(0.4494f, 17.6411f, 0.4212f, 16.7474f, 0.9444f, 16.178f)
                curveTo(1.4728f, 15.603f, 2.3634f, 15.5774f, 3.0151f, 16.0076f)
                curveTo(4.3194f, 16.8686f, 5.8603f, 17.3869f, 7.3846f, 17.3869f)
                curveTo(9.8741f, 17.3869f, 11.2727f, 16.3002f, 11.2727f, 14.696f)
                curveTo(11.2727f, 12.9625f, 9.8741f, 12.4192f, 7.972f, 11.643f)
                // Straight segments join the curved runs on each side of the middle. This one runs
                // from (7.972, 11.643) to (5.1189, 10.5046), and the matching one on the other
                // side runs from (7.5525, 8.2019) to (10.3776, 9.3144).
                lineTo(5.1189f, 10.5046f)
                curveTo(3.1329f, 9.7284f, 0.9231f, 8.2795f, 0.9231f, 5.5111f)
                curveTo(0.9231f, 2.5098f, 3.7762f, 0.2588f, 7.6923f, 0.2588f)
                curveTo(9.6233f, 0.2588f, 11.4642f, 0.859f, 12.9256f, 1.8586f)
                curveTo(13.5181f, 2.2638f, 13.5497f, 3.0918f, 13.0722f, 3.6276f)
                curveTo(12.5984f, 4.1592f, 11.7964f, 4.2073f, 11.1865f, 3.8398f)
                curveTo(10.1682f, 3.226f, 9.0374f, 2.872f, 7.6923f, 2.872f)
                curveTo(5.5944f, 2.872f, 4.2238f, 3.8034f, 4.2238f, 5.3299f)
                curveTo(4.2238f, 6.9599f, 5.8741f, 7.5809f, 7.5525f, 8.2019f)
                lineTo(10.3776f, 9.3144f)
                curveTo(12.8112f, 10.2717f, 14.5734f, 11.6689f, 14.5734f, 14.4632f)
                curveTo(14.5734f, 17.5162f, 11.8322f, 20.0001f, 7.3287f, 20.0001f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // A rounded bar with straight sides at x 16.5146 and 19.7594 between y 2.2434 and
                // 18.0413. Its ends are curves of radius 1.6224 (18.137 minus 16.5146), so the bar
                // spans y 0.621 to 19.6637.
                moveTo(18.137f, 19.6637f)
                curveTo(17.241f, 19.6637f, 16.5146f, 18.9373f, 16.5146f, 18.0413f)
                verticalLineTo(2.2434f)
                curveTo(16.5146f, 1.3474f, 17.241f, 0.621f, 18.137f, 0.621f)
                curveTo(19.033f, 0.621f, 19.7594f, 1.3474f, 19.7594f, 2.2434f)
                verticalLineTo(18.0413f)
                curveTo(19.7594f, 18.9373f, 19.033f, 19.6637f, 18.137f, 19.6637f)
                close()
            }
            group {
                path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(7.3287f, 20.0001f)
                    curveTo(5.0124f, 20.0001f, 2.8278f, 19.3044f, 1.0831f, 18.0842f)
                    curveTo(0.4494f, 17.6411f, 0.4212f, 16.7474f, 0.9444f, 16.178f)
                    curveTo(1.4728f, 15.603f, 2.3634f, 15.5774f, 3.0151f, 16.0076f)
                    curveTo(4.3194f, 16.8686f, 5.8603f, 17.3869f, 7.3846f, 17.3869f)
                    curveTo(9.8741f, 17.3869f, 11.2727f, 16.3002f, 11.2727f, 14.696f)
                    curveTo(11.2727f, 12.9625f, 9.8741f, 12.4192f, 7.972f, 11.643f)
                    lineTo(5.1189f, 10.5046f)
                    curveTo(3.1329f, 9.7284f, 0.9231f, 8.2795f, 0.9231f, 5.5111f)
                    curveTo(0.9231f, 2.5098f, 3.7762f, 0.2588f, 7.6923f, 0.2588f)
                    curveTo(9.6233f, 0.2588f, 11.4642f, 0.859f, 12.9256f, 1.8586f)
                    curveTo(13.5181f, 2.2638f, 13.5497f, 3.0918f, 13.0722f, 3.6276f)
                    curveTo(12.5984f, 4.1592f, 11.7964f, 4.2073f, 11.1865f, 3.8398f)
                    curveTo(10.1682f, 3.226f, 9.0374f, 2.872f, 7.6923f, 2.872f)
                    curveTo(5.5944f, 2.872f, 4.2238f, 3.8034f, 4.2238f, 5.3299f)
                    curveTo(4.2238f, 6.9599f, 5.8741f, 7.5809f, 7.5525f, 8.2019f)
                    lineTo(10.3776f, 9.3144f)
                    curveTo(12.8112f, 10.2717f, 14.5734f, 11.6689f, 14.5734f, 14.4632f)
                    curveTo(14.5734f, 17.5162f, 11.8322f, 20.0001f, 7.3287f, 20.0001f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(18.137f, 19.6637f)
                    curveTo(17.241f, 19.6637f, 16.5146f, 18.9373f, 16.5146f, 18.0413f)
                    verticalLineTo(2.2434f)
                    curveTo(16.5146f, 1.3474f, 17.241f, 0.621f, 18.137f, 0.621f)
                    curveTo(19.033f, 0.621f, 19.7594f, 1.3474f, 19.7594f, 2.2434f)
                    verticalLineTo(18.0413f)
                    curveTo(19.7594f, 18.9373f, 19.033f, 19.6637f, 18.137f, 19.6637f)
                    close()
                }
            }
        }
        .build()
        // The non-null assertion holds here because the field was just assigned the built vector.
        return _siUnit!!
    }

/**
 * Backing cache for SiUnit. It is null until the first read, and nothing in this file sets it back
 * to null.
 */
private var _siUnit: ImageVector? = null
