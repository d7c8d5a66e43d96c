/*
 * Builds the same 10 by 8 dp chevron as Downarrow, but flipped vertically so that it points up and
 * filled with a different color. It uses the same stroke width, caps and joins. Like Downarrow,
 * the TreeGroup extension property builds the ImageVector on the first read, stores it in its
 * private field and returns that one instance on every read after.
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

public val TreeGroup.Downarrowfalse: ImageVector
    get() {
        if (_downarrowfalse != null) {
            return _downarrowfalse!!
        }
        _downarrowfalse = Builder(name = "Downarrowfalse", defaultWidth = 10.0.dp, defaultHeight =
                8.0.dp, viewportWidth = 10.0f, viewportHeight = 8.0f).apply {
            // Only the fill color differs from the downward variant; the stroke color, width,
            // caps, joins and fill type are the same.
            path(fill = SolidColor(Color(0xFFCCCCCC)), stroke = SolidColor(Color(0xFFFAFDFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Every y here equals 8 minus the matching y in Downarrow, for example 4.2389 = 8
                // − 3.7611, which mirrors the chevron about y = 4. Its tip therefore sits near the
                // top edge, where the control points reach y 0.9735.
                moveTo(5.0f, 4.2389f)
                lineTo(7.2808f, 6.5196f)
                curveTo(7.7884f, 7.0273f, 8.6116f, 7.0273f, 9.1192f, 6.5196f)
                curveTo(9.6269f, 6.012f, 9.6269f, 5.1888f, 9.1192f, 4.6811f)
                lineTo(5.9192f, 1.4812f)
                curveTo(5.4116f, 0.9735f, 4.5884f, 0.9735f, 4.0808f, 1.4812f)
                lineTo(0.8808f, 4.6811f)
                curveTo(0.3731f, 5.1888f, 0.3731f, 6.012f, 0.8808f, 6.5196f)
                curveTo(1.3884f, 7.0273f, 2.2116f, 7.0273f, 2.7192f, 6.5196f)
                lineTo(5.0f, 4.2389f)
                close()
            }
        }
        .build()
        return _downarrowfalse!!
    }

private var _downarrowfalse: ImageVector? = null
