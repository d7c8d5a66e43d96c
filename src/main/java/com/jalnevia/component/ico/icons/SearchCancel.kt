/*
 * Defines an 8 by 9 dp cross icon as an extension property on Icons, built on first read and
 * cached in a private field. One closed polygon draws both crossing bars, and later reads reuse
 * the cached instance.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons

public val Icons.SearchCancel: ImageVector
    get() {
        if (_searchCancel != null) {
            return _searchCancel!!
        }
        // The cross spans y 0.5 to 8.5 in a viewport 9 tall, which leaves a 0.5 margin above and
        // below its center at (4,4.5).
        _searchCancel = Builder(name = "SearchCancel", defaultWidth = 8.0.dp, defaultHeight =
                9.0.dp, viewportWidth = 8.0f, viewportHeight = 9.0f).apply {
            path(fill = SolidColor(Color(0xFFB3B3B3)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Pairs of bar-end corners, each offset 0.73008 on both axes from a viewport
                // corner, alternate with four inner notches 0.72494 from the center, e.g.
                // (4,3.77506).
                moveTo(8.0f, 1.23008f)
                lineTo(7.26992f, 0.5f)
                lineTo(4.0f, 3.77506f)
                lineTo(0.73008f, 0.5f)
                lineTo(0.0f, 1.23008f)
                lineTo(3.27506f, 4.5f)
                lineTo(0.0f, 7.76992f)
                lineTo(0.73008f, 8.5f)
                lineTo(4.0f, 5.22494f)
                lineTo(7.26992f, 8.5f)
                lineTo(8.0f, 7.76992f)
                lineTo(4.72494f, 4.5f)
                lineTo(8.0f, 1.23008f)
                close()
            }
        }
        .build()
        return _searchCancel!!
    }

private var _searchCancel: ImageVector? = null
