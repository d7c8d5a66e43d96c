/*
 * Supplies a 20 by 20 dp icon as a ToolbarGroup extension property, built on first read and cached
 * in a file-private variable. Two blue capsules cross to form a plus sign at the top right. They
 * are drawn before a grey outline whose top-right corner is cut away around them. The grey path
 * uses EvenOdd fill so that its inner bar becomes a hole.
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
 * Null until LoadRs is first read. After that, every read returns this same built vector.
 */
private var _loadRs: ImageVector? = null

 val ToolbarGroup.LoadRs: ImageVector
        get() {
            if (_loadRs != null) return _loadRs!!

            _loadRs = ImageVector.Builder(
                name = "LoadRs",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
            ).apply {
                // This is a horizontal capsule from x 15.60 to 20.00. Each arc radius of 0.5247 is
                // half the height 4.9056 − 3.8562 = 1.0494, so the ends are semicircles. Each
                // lineTo that repeats an arc's end point adds a zero-length segment.
                path(
                    fill = SolidColor(Color(0xFF408EE7)),
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(16.1292f, 3.8562f)
                    lineTo(19.4754f, 3.8562f)
                    arcTo(0.5247f, 0.5247f, 0.0f, false, true, 20.0001f, 4.3809f)
                    lineTo(20.0001f, 4.3809f)
                    arcTo(0.5247f, 0.5247f, 0.0f, false, true, 19.4754f, 4.9056f)
                    lineTo(16.1292f, 4.9056f)
                    arcTo(0.5247f, 0.5247f, 0.0f, false, true, 15.6045f, 4.3809f)
                    lineTo(15.6045f, 4.3809f)
                    arcTo(0.5247f, 0.5247f, 0.0f, false, true, 16.1292f, 3.8562f)
                    close()
                }
                // This is a vertical capsule with radius 0.4579, half of the width 18.2786 −
                // 17.3628. It crosses the horizontal capsule near (17.8, 4.4), and both share one
                // colour, so the overlap does not show.
                path(
                    fill = SolidColor(Color(0xFF408EE7)),
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(17.3628f, 6.5468f)
                    lineTo(17.3628f, 2.4252f)
                    arcTo(0.4579f, 0.4579f, 0.0f, false, true, 17.8207f, 1.9673f)
                    lineTo(17.8207f, 1.9673f)
                    arcTo(0.4579f, 0.4579f, 0.0f, false, true, 18.2786f, 2.4252f)
                    lineTo(18.2786f, 6.5468f)
                    arcTo(0.4579f, 0.4579f, 0.0f, false, true, 17.8207f, 7.0046f)
                    lineTo(17.8207f, 7.0046f)
                    arcTo(0.4579f, 0.4579f, 0.0f, false, true, 17.3628f, 6.5468f)
                    close()
                }
                // EvenOdd matters here because the outer contour and the inner bar run in the same
                // direction. NonZero would fill the bar instead of cutting it out.
                path(
                    fill = SolidColor(Color(0xFF666666)),
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    // The outer contour runs left along y 3.89 and rises to y 1 left of about x 9.
                    // It then goes down the left side, right along the bottom, and up the right
                    // side to y 9.27.
                    moveTo(14.015f, 3.9095f)
                    curveTo(13.8624f, 3.8704f, 13.6615f, 3.8881f, 13.6615f, 3.8881f)
                    horizontalLineTo(9.8462f)
                    curveTo(9.7054f, 3.8865f, 9.5687f, 3.8336f, 9.4559f, 3.737f)
                    curveTo(9.3432f, 3.6403f, 9.2602f, 3.5051f, 9.2191f, 3.3507f)
                    lineTo(8.885f, 2.1284f)
                    curveTo(8.7991f, 1.8049f, 8.6256f, 1.5211f, 8.3896f, 1.3182f)
                    curveTo(8.1535f, 1.1154f, 7.8672f, 1.0039f, 7.5722f, 1.0f)
                    horizontalLineTo(1.3832f)
                    curveTo(1.0127f, 1.0053f, 0.6592f, 1.1787f, 0.4f, 1.482f)
                    curveTo(0.1407f, 1.7853f, -0.0031f, 2.1941f, 0.0f, 2.6186f)
                    verticalLineTo(18.1066f)
                    curveTo(-0.0031f, 18.5312f, 0.1407f, 18.9399f, 0.4f, 19.2433f)
                    curveTo(0.6592f, 19.5466f, 1.0127f, 19.72f, 1.3832f, 19.7253f)
                    horizontalLineTo(17.5824f)
                    curveTo(17.8521f, 19.7249f, 18.1191f, 19.6633f, 18.3678f, 19.5439f)
                    curveTo(18.7283f, 19.3746f, 19.0368f, 19.0863f, 19.2538f, 18.7155f)
                    curveTo(19.4709f, 18.3447f, 19.5868f, 17.9083f, 19.5868f, 17.4619f)
                    verticalLineTo(9.2686f)
                    curveTo(19.5868f, 9.2686f, 19.5868f, 9.0671f, 19.5341f, 9.0066f)
                    curveTo(19.5321f, 9.0043f, 19.53f, 9.0021f, 19.5278f, 8.9999f)
                    curveTo(19.5185f, 8.9999f, 19.5093f, 9.0f, 19.5f, 9.0f)
                    // This curve from (19.5, 9) back to the start cuts a concave corner, keeping
                    // the plus sign clear of the fill.
                    curveTo(16.6002f, 9.0f, 14.2245f, 6.7558f, 14.015f, 3.9095f)
                    close()
                    // The second contour is a rounded bar spanning x 1.43 to 7.67 and y 2.62 to
                    // 3.89, inside the outer contour.
                    moveTo(1.9341f, 3.8881f)
                    horizontalLineTo(7.1678f)
                    curveTo(7.3049f, 3.8719f, 7.4318f, 3.798f, 7.5242f, 3.6808f)
                    curveTo(7.6164f, 3.5635f, 7.6675f, 3.4113f, 7.6675f, 3.2534f)
                    curveTo(7.6675f, 3.0955f, 7.6164f, 2.9432f, 7.5242f, 2.8259f)
                    curveTo(7.4318f, 2.7087f, 7.3049f, 2.6348f, 7.1678f, 2.6186f)
                    horizontalLineTo(1.9341f)
                    curveTo(1.797f, 2.6348f, 1.6701f, 2.7087f, 1.5777f, 2.8259f)
                    curveTo(1.4855f, 2.9432f, 1.4344f, 3.0955f, 1.4344f, 3.2534f)
                    curveTo(1.4344f, 3.4113f, 1.4855f, 3.5635f, 1.5777f, 3.6808f)
                    curveTo(1.6701f, 3.798f, 1.797f, 3.8719f, 1.9341f, 3.8881f)
                    close()
                }
            }.build()

            return _loadRs!!
        }
