/*
 * Builds a 16 by 16 dp vector image the first time it is read, caches it in a file-private field
 * and returns the cached value afterwards. Two filled paths in one color sit directly in the root,
 * with no group.
 */
@file:JvmName("FdsResultKt")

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

public val TreeGroup.FdsResult: ImageVector
    get() {
        if (_fdsResult != null) {
            return _fdsResult!!
        }
        _fdsResult = Builder(name = "FdsResult", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight =
                        16.0f).apply {
            // A rounded shape spanning about 0 to 14.5 across and 0.78 to 16 down. Its upper-right
            // part is cut away by the straight edges at x 7.029 and y 9.4702.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(7.029f, 0.7766f)
                verticalLineTo(9.4702f)
                horizontalLineTo(14.5321f)
                curveTo(14.0272f, 13.1617f, 10.9829f, 15.9999f, 7.3028f, 15.9999f)
                curveTo(3.2696f, 15.9999f, 0.0f, 12.5909f, 0.0f, 8.3856f)
                curveTo(0.0f, 4.276f, 3.1226f, 0.9268f, 7.029f, 0.7766f)
                close()
            }
            // A quarter sector that sits in that cut, bounded by x 8.0728 and y 8.3883. This
            // leaves about one unit of gap on each side, for example 8.0728 − 7.029 ≈ 1.04.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null,
                    strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(15.9994f, 8.3883f)
                curveTo(15.9994f, 3.7556f, 12.4505f, 0.0f, 8.0728f, 0.0f)
                verticalLineTo(8.3883f)
                horizontalLineTo(15.9994f)
                close()
            }
        }.build()
        return _fdsResult!!
    }

private var _fdsResult: ImageVector? = null
