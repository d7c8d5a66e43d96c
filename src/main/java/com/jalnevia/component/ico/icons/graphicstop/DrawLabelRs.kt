/*
 * Builds and caches a 22-by-22 icon from two filled paths in one colour: a rounded bar along the
 * top and a vertical bar with round ends, both centred on x 11. The getter builds it on the first
 * read and returns the cached instance after that.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Null until the first read of DrawLabelRs, then holds the built instance.
 */
private var _drawLabelRs: ImageVector? = null

public val GraphicstopGroup.DrawLabelRs: ImageVector
    get() {
        if (_drawLabelRs != null) {
            return _drawLabelRs!!
        }
        _drawLabelRs = Builder(name = "DrawLabelRs", defaultWidth = 22.0.dp, defaultHeight =
                    22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Rounded rectangle from (2, 2) to (20, 6.0909) with corner radius 2. A height of
            // 4.0909 leaves only 0.0909 of straight side between the corner arcs.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(4.0f, 2.0f)
                lineTo(18.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 20.0f, 4.0f)
                lineTo(20.0f, 4.0909f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 18.0f, 6.0909f)
                lineTo(4.0f, 6.0909f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 4.0909f)
                lineTo(2.0f, 4.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 4.0f, 2.0f)
                close()
            }
            // Bar 3.913 wide, from y 2 to 20. The radius of 1.9565 is half that width, so each end
            // is a semicircle and the lineTo calls add no length. The 135-degree rotation has no
            // effect because both radii are equal.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(12.9565f, 3.9565f)
                lineTo(12.9565f, 18.0435f)
                arcTo(1.9565f, 1.9565f, 0.0f, false, true, 11.0f, 20.0f)
                lineTo(11.0f, 20.0f)
                arcTo(1.9565f, 1.9565f, 0.0f, false, true, 9.0435f, 18.0435f)
                lineTo(9.0435f, 3.9565f)
                arcTo(1.9565f, 1.9565f, 135.0f, false, true, 11.0f, 2.0f)
                lineTo(11.0f, 2.0f)
                arcTo(1.9565f, 1.9565f, 135.0f, false, true, 12.9565f, 3.9565f)
                close()
            }
        }
        .build()
        return _drawLabelRs!!
    }
