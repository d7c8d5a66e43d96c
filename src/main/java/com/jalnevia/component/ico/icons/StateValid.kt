/*
 * Builds a 14 by 14 dp vector icon from one green filled path the first time Icons.StateValid is
 * read. It then keeps the result in a file-private variable, so later reads return that same
 * ImageVector instead of building it again.
 */
package com.jalnevia.component.ico.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons

/**
 * Null until the first read of StateValid; after that it holds the built icon for reuse.
 */
private var _stateValid: ImageVector? = null

public val Icons.StateValid: ImageVector
    get() {
        if (_stateValid != null) {
            return _stateValid!!
        }
        // Viewport and default size match, so one path unit maps to one dp.
        _stateValid = Builder(name = "StateValid", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
                viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            path(fill = SolidColor(Color(0xFF52C41A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin
                    = StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Straight segments are joined by short cubic curves, which round each corner of
                // the single closed outline.
                moveTo(13.9057f, 4.9246f)
                lineTo(6.4367f, 12.3936f)
                curveTo(6.0949f, 12.7354f, 5.5412f, 12.7354f, 5.1994f, 12.3936f)
                lineTo(0.0943f, 7.2885f)
                curveTo(0.0096f, 7.2037f, 0.0096f, 7.0643f, 0.0943f, 6.9795f)
                lineTo(1.6406f, 5.4332f)
                curveTo(1.7254f, 5.3484f, 1.8648f, 5.3484f, 1.9496f, 5.4332f)
                lineTo(5.7394f, 9.2231f)
                curveTo(5.7818f, 9.2654f, 5.8516f, 9.2654f, 5.8939f, 9.2231f)
                lineTo(12.049f, 3.0693f)
                curveTo(12.1338f, 2.9846f, 12.2732f, 2.9846f, 12.358f, 3.0693f)
                lineTo(13.9043f, 4.6156f)
                curveTo(13.9904f, 4.7004f, 13.9904f, 4.8398f, 13.9057f, 4.9246f)
                close()
            }
        }
        .build()
        // The non-null assertion cannot fail here because the built icon was assigned just above.
        return _stateValid!!
    }
