/*
 * Builds the same three-shape 16 by 16 glyph in one grey fill with no background, and caches it
 * behind the SpecZr property on TreeGroup. The getter returns the file-private cached vector when
 * it is set. Otherwise it builds the vector, stores it and returns it, so every read after the
 * first gets the same instance.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * This cache is separate from the one in SpecRootZr, so each icon is built on its own first read.
 */
private var _specZr: ImageVector? = null

public val TreeGroup.SpecZr: ImageVector
    get() {
        if (_specZr != null) {
            return _specZr!!
        }
        // With no background path, the shapes reach the viewport edges; the lower-left shape
        // touches x = 0 and y = 16.
        _specZr = Builder(name = "SpecZr", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            group {
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Right-hand shape, spanning x from about 8.7 to 15.9967 and y from 5.34 to
                    // 13.9946.
                    moveTo(12.3314f, 13.9946f)
                    curveTo(11.0447f, 13.9946f, 9.9173f, 13.2086f, 9.2633f, 12.0246f)
                    curveTo(9.298f, 11.7973f, 9.3334f, 11.57f, 9.3334f, 11.3333f)
                    curveTo(9.3334f, 10.5026f, 9.0987f, 9.7346f, 8.718f, 9.0593f)
                    curveTo(8.7287f, 8.974f, 8.7534f, 8.8953f, 8.7674f, 8.8126f)
                    curveTo(10.0307f, 8.1706f, 10.968f, 6.986f, 11.244f, 5.552f)
                    curveTo(11.5887f, 5.424f, 11.95f, 5.34f, 12.3314f, 5.34f)
                    curveTo(14.356f, 5.34f, 15.9967f, 7.2773f, 15.9967f, 9.668f)
                    curveTo(15.9967f, 12.0573f, 14.356f, 13.9946f, 12.3314f, 13.9946f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Lower-left shape; its top edge starts at (6.0, 9.3334) and curves up near
                    // the circle, leaving a gap below it.
                    moveTo(6.0f, 9.3334f)
                    curveTo(6.6213f, 9.3334f, 7.2127f, 9.2187f, 7.7547f, 9.014f)
                    curveTo(8.324f, 9.7474f, 8.6667f, 10.666f, 8.6667f, 11.6667f)
                    curveTo(8.6667f, 14.0594f, 6.726f, 16.0f, 4.3333f, 16.0f)
                    curveTo(1.94f, 16.0f, 0.0f, 14.0594f, 0.0f, 11.6667f)
                    curveTo(0.0f, 9.96f, 0.9893f, 8.488f, 2.4233f, 7.7814f)
                    curveTo(3.2793f, 8.7294f, 4.5633f, 9.3334f, 6.0f, 9.3334f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = EvenOdd) {
                    // Circle of radius 4.3333 centred at (6.124, 4.3439), made of four cubic
                    // curves; SpecRootZr draws the same circle at 0.75 scale.
                    moveTo(6.124f, 0.0106f)
                    curveTo(8.5173f, 0.0106f, 10.4573f, 1.9506f, 10.4573f, 4.3439f)
                    curveTo(10.4573f, 6.7373f, 8.5173f, 8.6779f, 6.124f, 8.6779f)
                    curveTo(3.7306f, 8.6779f, 1.7907f, 6.7373f, 1.7907f, 4.3439f)
                    curveTo(1.7907f, 1.9506f, 3.7306f, 0.0106f, 6.124f, 0.0106f)
                    close()
                }
            }
        }.build()
        // The line above has just stored the built vector, so the value cannot be null here.
        return _specZr!!
    }
