/*
 * Lazily builds a 12×12 dp vector icon: a light gray outlined rounded square with a darker filled
 * plus sign centred inside it. The first read of `TreeGroup.Fold` runs the `Builder`, stores the
 * result in the file-private `_fold`, and every later read returns that stored instance.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Fold: ImageVector
    get() {
        // Once `_fold` is set, the builder never runs again and every caller gets the same
        // `ImageVector`.
        if (_fold != null) {
            return _fold!!
        }
        // The viewport matches the default size, so one path unit equals 1 dp.
        _fold = Builder(name = "Fold", defaultWidth = 12.0.dp, defaultHeight = 12.0.dp,
                viewportWidth = 12.0f, viewportHeight = 12.0f).apply {
            // The fill colour has zero alpha, so only the 0.5-wide stroke shows. The outline is
            // inset by 0.25, half the stroke width, so the stroke's outer edge reaches exactly 0
            // and 12.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFBBBBBB)),
                    strokeLineWidth = 0.5f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(2.0f, 0.25f)
                lineTo(10.0f, 0.25f)
                // Each corner arc has radius 1.75, so the straight edges start at 0.25 + 1.75 =
                // 2.0.
                arcTo(1.75f, 1.75f, 0.0f, false, true, 11.75f, 2.0f)
                lineTo(11.75f, 10.0f)
                arcTo(1.75f, 1.75f, 0.0f, false, true, 10.0f, 11.75f)
                lineTo(2.0f, 11.75f)
                arcTo(1.75f, 1.75f, 0.0f, false, true, 0.25f, 10.0f)
                lineTo(0.25f, 2.0f)
                arcTo(1.75f, 1.75f, 0.0f, false, true, 2.0f, 0.25f)
                close()
            }
            // Solid fill with no stroke, drawn after the frame so it sits on top.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The vertical bar spans x 5.5428–6.4572 (0.9144 wide) and the horizontal bar
                // spans y 5.5901–6.398. Both run from 3 to 9, so the cross is centred near (6, 6).
                moveTo(5.5428f, 9.0f)
                verticalLineTo(6.398f)
                horizontalLineTo(3.0f)
                verticalLineTo(5.5901f)
                horizontalLineTo(5.5428f)
                verticalLineTo(3.0f)
                horizontalLineTo(6.4572f)
                verticalLineTo(5.5901f)
                horizontalLineTo(9.0f)
                verticalLineTo(6.398f)
                horizontalLineTo(6.4572f)
                verticalLineTo(9.0f)
                horizontalLineTo(5.5428f)
                close()
            }
        }
        .build()
        // Reads back the value just assigned above.
        return _fold!!
    }

/**
 * Cache for the built icon. It is null until the first read of `Fold`.
 */
private var _fold: ImageVector? = null
