/*
 * Defines a lazily built, cached 16 by 16 dp TreeGroup icon shaped as a T, made from two
 * pill-shaped bars in one opaque colour. A horizontal bar runs across the top, and a vertical bar
 * runs down the centre.
 */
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

public val TreeGroup.Label: ImageVector
    get() {
        if (_label != null) {
            return _label!!
        }
        _label = Builder(name = "Label", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
                viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The bar spans x 0.7271 to 15.2726 and y 0.7273 to 3.6364, a height of 2.9091.
                // With radii of about 1.4545, each end arc is a half-ellipse that meets both long
                // edges. Each lineTo after an arc ends at the point the arc already reached, so it
                // adds no length.
                moveTo(2.1816f, 0.7273f)
                lineTo(13.818f, 0.7273f)
                arcTo(1.4546f, 1.4545f, 0.0f, false, true, 15.2726f, 2.1818f)
                lineTo(15.2726f, 2.1818f)
                arcTo(1.4546f, 1.4545f, 0.0f, false, true, 13.818f, 3.6364f)
                lineTo(2.1816f, 3.6364f)
                arcTo(1.4546f, 1.4545f, 0.0f, false, true, 0.7271f, 2.1818f)
                lineTo(0.7271f, 2.1818f)
                arcTo(1.4546f, 1.4545f, 0.0f, false, true, 2.1816f, 0.7273f)
                close()
            }
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // The bar spans x 6.5455 to 9.4546, centred on x 8.0, and y 0.7273 to 15.2728,
                // with the same rounded ends. Its top overlaps the horizontal bar, but both use
                // the same opaque fill, so the overlap does not show.
                moveTo(9.4546f, 2.1818f)
                lineTo(9.4546f, 13.8182f)
                arcTo(1.4546f, 1.4545f, 90.6975f, false, true, 8.0f, 15.2728f)
                lineTo(8.0f, 15.2728f)
                arcTo(1.4546f, 1.4545f, 90.6975f, false, true, 6.5455f, 13.8182f)
                lineTo(6.5455f, 2.1818f)
                arcTo(1.4546f, 1.4545f, 90.6975f, false, true, 8.0f, 0.7273f)
                lineTo(8.0f, 0.7273f)
                arcTo(1.4546f, 1.4545f, 90.6975f, false, true, 9.4546f, 2.1818f)
                close()
            }
        }
        .build()
        return _label!!
    }

/**
 * Stays null until the first read of Label.
 */
private var _label: ImageVector? = null
