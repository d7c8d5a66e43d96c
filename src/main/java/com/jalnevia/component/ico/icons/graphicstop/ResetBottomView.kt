/*
 * Builds the ResetBottomView vector icon on first read and keeps it in a file-private variable, so
 * every later read returns that same ImageVector. Six paths are added in a 24 by 24 viewport and
 * painted in order, so a later path covers earlier ones where they overlap. The yellow
 * parallelogram is laid down before the dark outline path, and the white patch and two dark bars
 * come after it.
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

val GraphicstopGroup.ResetBottomView: ImageVector
    get() {
        // The receiver is never used, so all GraphicstopGroup values share the one cached vector;
        // the Builder runs only while the cache is still null.
        if (_resetBottomView != null) {
            return _resetBottomView!!
        }
        // Viewport and default size are both 24, so at default size one path unit maps to one dp.
        _resetBottomView = Builder(
            name = "ResetBottomView", defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // The fill colour is built from an Int with zero alpha, so only the 1-unit stroke of
            // this open polyline shows: from (16, 2.5) right to (16.5, 2.5), then down-right to
            // (17.5, 3).
            path(
                fill = SolidColor(Color(0x0000)),
                stroke = SolidColor(Color(0xFF50576A)), strokeLineWidth = 1.0f
            ) {
                moveTo(16.0f, 2.5f)
                horizontalLineTo(16.5f)
                lineTo(17.5f, 3.0f)
            }
            path(
                fill = SolidColor(Color(0xFFF5B207)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // Parallelogram with top and bottom edges 10.5 long, the bottom shifted 3.5 right
                // over a height of 3. The last lineTo already returns to the start, so close()
                // adds a zero-length edge.
                moveTo(5.0f, 17.8521f)
                horizontalLineTo(15.5f)
                lineTo(19.0f, 20.8521f)
                horizontalLineTo(8.5f)
                lineTo(5.0f, 17.8521f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = SolidColor(Color(0xFF50576A)), strokeLineWidth = 0.2f
            ) {
                // Fill and stroke share one colour and the stroke is 0.2 wide, so the outer
                // contour (0.9 to 23.1 on both axes) reaches 0.8 to 23.2, still inside the
                // viewport. The seven closed subpaths after it trace the inner shapes, and how
                // they combine with the fill follows the path's fill type.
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
                moveTo(8.2091f, 21.7421f)
                horizontalLineTo(20.7876f)
                lineTo(16.3694f, 17.3105f)
                horizontalLineTo(8.0299f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.1091f)
                verticalLineTo(21.7421f)
                horizontalLineTo(8.2091f)
                close()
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
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null, strokeLineWidth = 0.0f
            ) {
                // White patch from x 15.85 to 17.45 and y about 2.1 to 6.6, painted over the
                // outline drawn before it.
                moveTo(17.4496f, 2.105f)
                lineTo(15.8496f, 2.3719f)
                verticalLineTo(6.5999f)
                horizontalLineTo(17.4496f)
                verticalLineTo(2.105f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null, strokeLineWidth = 0.0f
            ) {
                // Relative steps give corners (16.7071, 1.0), (20.9497, 5.2426) and (20.2426,
                // 5.9497). The result is a bar rotated 45 degrees, 1 wide (0.7071 times root 2)
                // and about 6 long (4.2426 times root 2).
                moveTo(16.0f, 1.707f)
                lineToRelative(0.7071f, -0.7071f)
                lineToRelative(4.2426f, 4.2426f)
                lineToRelative(-0.7071f, 0.7071f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null, strokeLineWidth = 0.0f
            ) {
                // Corners (10, 2.3501), (10, 1.2501), (17, 1.2501) and (17, 2.3501) form a 7 by
                // 1.1 bar along the top edge.
                moveTo(10.0f, 2.3501f)
                lineToRelative(0.0f, -1.1f)
                lineToRelative(7.0f, -0.0f)
                lineToRelative(0.0f, 1.1f)
                close()
            }
        }
            .build()
        return _resetBottomView!!
    }

@Suppress("ObjectPropertyName")
private var _resetBottomView: ImageVector? = null
