/*
 * Builds and caches a 16 by 16 dp icon in the same way as the other icons. It draws a
 * rounded-square background, then FdsResult's two shapes on top in a second color, scaled to fit
 * inside a 2-unit margin.
 */
@file:JvmName("FdsResultRootKt")

package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.FdsResultRoot: ImageVector
    get() {
        if (_fdsResultRoot != null) {
            return _fdsResultRoot!!
        }
        _fdsResultRoot = Builder(name = "FdsResultRoot", defaultWidth =
                16.0.dp, defaultHeight = 16.0.dp, viewportWidth = 16.0f,
                viewportHeight = 16.0f).apply {
            // Rounded square with corner radius 2. Each arcTo uses radii 2, no large arc and sweep
            // true, so it turns clockwise in the y-down viewport from one edge to the next.
            path(fill = SolidColor(Color(0xFFF5B207)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            // This path is drawn after the background, so it paints on top, and reversing the
            // order would hide it. Its coordinates are FdsResult's times 0.75 plus 2, for example
            // 7.029 × 0.75 + 2 ≈ 7.2717 and 9.4702 × 0.75 + 2 ≈ 9.1027.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(7.2717f, 2.5825f)
                verticalLineTo(9.1027f)
                horizontalLineTo(12.8991f)
                curveTo(12.5204f, 11.8714f, 10.2372f, 14.0f, 7.4771f, 14.0f)
                curveTo(4.4522f, 14.0f, 2.0f, 11.4432f, 2.0f, 8.2893f)
                curveTo(2.0f, 5.207f, 4.342f, 2.6951f, 7.2717f, 2.5825f)
                close()
            }
            // Same scale and shift applied to FdsResult's second path: 8.0728 × 0.75 + 2 ≈ 8.0546,
            // against 8.0552 here.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(14.0001f, 8.2913f)
                curveTo(14.0001f, 4.8167f, 11.3385f, 2.0f, 8.0552f, 2.0f)
                verticalLineTo(8.2913f)
                horizontalLineTo(14.0001f)
                close()
            }
        }.build()
        return _fdsResultRoot!!
    }

/**
 * File-private cache, separate from the fields of the other icons.
 */
private var _fdsResultRoot: ImageVector? = null
