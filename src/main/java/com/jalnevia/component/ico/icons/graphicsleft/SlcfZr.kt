/*
 * Builds a 24 by 24 dp ImageVector of two opaque shapes with no group and caches it in _slcfZr, so
 * the Builder runs only on the first read of the getter.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.SlcfZr: ImageVector
    get() {
        if (_slcfZr != null) {
            return _slcfZr!!
        }
        _slcfZr = Builder(name = "SlcfZr", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // This shape is a band sloping up from (0, 4) to (19.2, 0), with a 4-unit-wide bar
            // that hangs from its left end down to y 17.4286.
            path(fill = SolidColor(Color(0xFF409eff)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 4.0f)
                lineTo(19.2f, 0.0f)
                verticalLineTo(5.9286f)
                // This edge drops 4.0714 over 15.2 units, a slope of 0.26786. That matches both
                // long edges of the second shape (5.1428 over 19.2), so the two run parallel.
                lineTo(4.0f, 10.0f)
                verticalLineTo(17.4286f)
                horizontalLineTo(0.0f)
                verticalLineTo(4.0f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576a)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This is a parallelogram whose vertical sides, at x 4.8 and x 24, are each about
                // 13.143 tall. It starts 0.8 to the right of the bar.
                moveTo(4.8f, 10.8572f)
                lineTo(24.0f, 5.7144f)
                verticalLineTo(18.8572f)
                lineTo(4.8f, 24.0001f)
                verticalLineTo(10.8572f)
                close()
            }
        }
        .build()
        return _slcfZr!!
    }

private var _slcfZr: ImageVector? = null
