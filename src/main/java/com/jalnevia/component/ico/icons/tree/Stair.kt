/*
 * Supplies a 14 by 14 dp vector icon as an extension property on TreeGroup, building the
 * ImageVector on first read and caching it in a file-private variable so later reads return that
 * same instance. The image is one group of three paths drawn in order: a grey stepped block
 * filling the lower left, a translucent green shape near the top right corner, and a green stroke
 * around that shape's outline. Viewport and default size are both 14, so one path unit maps to one
 * dp.
 */
package com.jalnevia.component.ico.icons.tree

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
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the getter first runs; this file never resets it afterwards.
 */
private var _stair: ImageVector? = null

/**
 * Reads after the first skip the builder and hand back the cached object.
 */
public val TreeGroup.Stair: ImageVector
    get() {
        if (_stair != null) {
            return _stair!!
        }
        _stair = Builder(
            name = "Stair", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
            viewportWidth = 14.0f, viewportHeight = 14.0f
        ).apply {
            // The group has no transform, pivot or clip, so it only bundles the three paths; later
            // paths paint over earlier ones.
            group {
                // Opaque grey fill with no stroke, so the stroke width, cap, join and miter
                // settings have no visible effect here.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, fillAlpha = 1.0f,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    // The outline starts at the lowest step and climbs to the upper left. Each
                    // tread and riser is about 2.3333 units, which is 14 split into six columns.
                    // Every corner is rounded by two cubic curves spanning about 0.2178 units, so
                    // the start y is 11.6667 minus 0.2178, giving 11.4489.
                    moveTo(11.6667f, 11.4489f)
                    verticalLineTo(9.5511f)
                    curveTo(11.6667f, 9.4934f, 11.6437f, 9.4380f, 11.6029f, 9.3971f)
                    curveTo(11.5620f, 9.3563f, 11.5066f, 9.3333f, 11.4489f, 9.3333f)
                    horizontalLineTo(9.5511f)
                    curveTo(9.4934f, 9.3333f, 9.4380f, 9.3104f, 9.3971f, 9.2696f)
                    curveTo(9.3563f, 9.2287f, 9.3333f, 9.1733f, 9.3333f, 9.1156f)
                    verticalLineTo(7.2178f)
                    curveTo(9.3333f, 7.1600f, 9.3104f, 7.1046f, 9.2696f, 7.0638f)
                    curveTo(9.2287f, 7.0229f, 9.1733f, 7.0f, 9.1156f, 7.0f)
                    horizontalLineTo(7.2178f)
                    curveTo(7.1600f, 7.0f, 7.1046f, 6.9771f, 7.0638f, 6.9362f)
                    curveTo(7.0229f, 6.8954f, 7.0f, 6.8400f, 7.0f, 6.7822f)
                    verticalLineTo(4.8844f)
                    curveTo(7.0f, 4.8267f, 6.9771f, 4.7713f, 6.9362f, 4.7305f)
                    curveTo(6.8954f, 4.6896f, 6.8400f, 4.6667f, 6.7822f, 4.6667f)
                    horizontalLineTo(4.8844f)
                    curveTo(4.8267f, 4.6667f, 4.7713f, 4.6437f, 4.7305f, 4.6029f)
                    curveTo(4.6896f, 4.5620f, 4.6667f, 4.5066f, 4.6667f, 4.4489f)
                    verticalLineTo(2.5511f)
                    curveTo(4.6667f, 2.4934f, 4.6437f, 2.4380f, 4.6029f, 2.3971f)
                    curveTo(4.5620f, 2.3563f, 4.5066f, 2.3333f, 4.4489f, 2.3333f)
                    horizontalLineTo(2.5511f)
                    curveTo(2.4934f, 2.3333f, 2.4380f, 2.3104f, 2.3971f, 2.2696f)
                    curveTo(2.3563f, 2.2287f, 2.3333f, 2.1733f, 2.3333f, 2.1156f)
                    verticalLineTo(0.2178f)
                    curveTo(2.3333f, 0.16f, 2.3104f, 0.1046f, 2.2696f, 0.0638f)
                    curveTo(2.2287f, 0.0229f, 2.1733f, 0.0f, 2.1156f, 0.0f)
                    lineTo(0.2178f, 0.0f)
                    curveTo(0.16f, 0.0f, 0.1046f, 0.0229f, 0.0638f, 0.0638f)
                    curveTo(0.0229f, 0.1046f, 0.0f, 0.16f, 0.0f, 0.2178f)
                    // The left side runs the full height down to a rounded bottom corner, then the
                    // bottom edge and right side close the block along the viewport border.
                    lineTo(0.0f, 13.7822f)
                    curveTo(0.0f, 13.84f, 0.0229f, 13.8954f, 0.0638f, 13.9362f)
                    curveTo(0.1046f, 13.9771f, 0.16f, 14.0f, 0.2178f, 14.0f)
                    horizontalLineTo(13.7822f)
                    curveTo(13.84f, 14.0f, 13.8954f, 13.9771f, 13.9362f, 13.9362f)
                    curveTo(13.9771f, 13.8954f, 14.0f, 13.84f, 14.0f, 13.7822f)
                    verticalLineTo(11.8844f)
                    curveTo(14.0f, 11.8267f, 13.9771f, 11.7713f, 13.9362f, 11.7305f)
                    curveTo(13.8954f, 11.6896f, 13.84f, 11.6667f, 13.7822f, 11.6667f)
                    horizontalLineTo(11.8844f)
                    curveTo(11.8267f, 11.6667f, 11.7713f, 11.6437f, 11.7305f, 11.6029f)
                    curveTo(11.6896f, 11.562f, 11.6667f, 11.5066f, 11.6667f, 11.4489f)
                    close()
                }
                // Translucent green body of the small shape: a vertical bar from x 12.1139 to
                // 12.6584 and y 0.8125 to 5.7942, with a curved stroke reaching left to x 11.0522
                // at its upper end.
                path(fill = SolidColor(Color(0xFF42CC6F)), stroke = null,
                    fillAlpha = 0.6f, strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(12.1139f, 5.7942f)
                    horizontalLineTo(12.6584f)
                    verticalLineTo(0.8125f)
                    horizontalLineTo(12.2422f)
                    curveTo(12.1917f, 1.4697f, 11.7950f, 1.7808f, 11.0522f, 1.7497f)
                    verticalLineTo(2.1619f)
                    horizontalLineTo(11.8961f)
                    curveTo(11.9539f, 2.1619f, 12.0093f, 2.1849f, 12.0501f, 2.2257f)
                    curveTo(12.0910f, 2.2666f, 12.1139f, 2.3220f, 12.1139f, 2.3797f)
                    verticalLineTo(5.7942f)
                    close()
                }
                // The zero-alpha fill leaves only the stroke visible. The straight edges sit 0.25
                // outside the shape above, so 12.6584 plus 0.25 gives 12.9084. A 0.5 stroke spans
                // 0.25 either side, so its inner edge meets the fill's edge and the two 0.6 alpha
                // layers touch rather than overlap.
                path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF42CC6F)),
                    fillAlpha = 1.0f, strokeAlpha = 0.6f, strokeLineWidth = 0.5f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                    moveTo(11.8639f, 5.7942f)
                    verticalLineTo(6.0442f)
                    horizontalLineTo(12.1139f)
                    horizontalLineTo(12.6584f)
                    horizontalLineTo(12.9084f)
                    verticalLineTo(5.7942f)
                    verticalLineTo(0.8125f)
                    verticalLineTo(0.5625f)
                    horizontalLineTo(12.6584f)
                    horizontalLineTo(12.2422f)
                    horizontalLineTo(12.0107f)
                    // This curve follows the upper stroke of the shape above, offset outward, and
                    // ends at x 10.8022, which is 0.25 left of 11.0522.
                    lineTo(11.993f, 0.7933f)
                    curveTo(11.9713f, 1.0746f, 11.8801f, 1.2422f, 11.7522f, 1.3428f)
                    curveTo(11.6187f, 1.4478f, 11.4021f, 1.5142f, 11.0627f, 1.4999f)
                    lineTo(10.8022f, 1.489f)
                    verticalLineTo(1.7497f)
                    verticalLineTo(2.1619f)
                    verticalLineTo(2.4119f)
                    horizontalLineTo(11.0522f)
                    horizontalLineTo(11.8639f)
                    verticalLineTo(5.7942f)
                    close()
                }
            }
        }
            .build()
        // Non-null here because the assignment above runs whenever the early return is skipped.
        return _stair!!
    }
