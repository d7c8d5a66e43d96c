/*
 * Builds a 10 by 8 dp icon of a downward chevron once and hands it out as an extension property on
 * TreeGroup. The getter checks the private backing field and runs the Compose ImageVector Builder
 * only while that field is null. It then stores the result and returns that stored instance on
 * this read and on every later read.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Downarrow: ImageVector
    get() {
        if (_downarrow != null) {
            return _downarrow!!
        }
        _downarrow = Builder(name = "Downarrow", defaultWidth = 10.0.dp, defaultHeight =
                8.0.dp, viewportWidth = 10.0f, viewportHeight = 8.0f).apply {
            // The closed outline is both filled and stroked, with a 1-unit line whose caps and
            // joins are round, so the chevron gets a thin border in a second color.
            path(fill = SolidColor(Color(0xFF68CC89)), stroke = SolidColor(Color(0xFFFAFDFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Starts at the inner notch (5, 3.7611) and runs out to the rounded end of the
                // left arm near x 0.88. It then goes down to the tip, whose curve reaches y
                // 7.0265, and up the right arm, so the point faces down because y grows downward.
                moveTo(5.0f, 3.7611f)
                lineTo(2.7192f, 1.4804f)
                curveTo(2.2116f, 0.9727f, 1.3884f, 0.9727f, 0.8808f, 1.4804f)
                curveTo(0.3731f, 1.988f, 0.3731f, 2.8112f, 0.8808f, 3.3189f)
                lineTo(4.0808f, 6.5188f)
                curveTo(4.5884f, 7.0265f, 5.4116f, 7.0265f, 5.9192f, 6.5188f)
                lineTo(9.1192f, 3.3189f)
                curveTo(9.6269f, 2.8112f, 9.6269f, 1.988f, 9.1192f, 1.4804f)
                curveTo(8.6116f, 0.9727f, 7.7884f, 0.9727f, 7.2808f, 1.4804f)
                lineTo(5.0f, 3.7611f)
                close()
            }
        }
        .build()
        return _downarrow!!
    }

private var _downarrow: ImageVector? = null
