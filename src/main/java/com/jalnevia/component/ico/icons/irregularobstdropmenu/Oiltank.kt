/*
 * Provides the Oiltank icon as an extension property on IrregularobstdropmenuGroup. The getter
 * builds the vector once and caches it in the file-private _oiltank field. The vector draws a
 * light backdrop square, then one dark NonZero path made of three stacked bands and a small
 * ellipse whose opposite winding leaves a hole.
 */
package com.jalnevia.component.ico.icons.irregularobstdropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.IrregularobstdropmenuGroup

public val IrregularobstdropmenuGroup.Oiltank: ImageVector
    get() {
        // Later reads return the cache. The !! is needed because the compiler will not smart-cast
        // the mutable top-level property.
        if (_oiltank != null) {
            return _oiltank!!
        }
        // The viewport is 15 wide and 16 tall, matching the default dp size.
        _oiltank = Builder(name = "Oiltank", defaultWidth = 15.0.dp, defaultHeight =
                16.0.dp, viewportWidth = 15.0f, viewportHeight = 16.0f).apply {
            // The square starts at y = 0.5 and drops 15 to y = 15.5, so a 0.5-unit strip at the
            // top and bottom of the 16-tall viewport stays transparent.
            path(fill = SolidColor(Color(0xFFF6F6F7)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(0.0f, 0.5f)
                horizontalLineToRelative(15.0f)
                verticalLineToRelative(15.0f)
                horizontalLineToRelative(-15.0f)
                close()
            }
            // All four subpaths below share this dark color and the NonZero rule.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // In the lower band, the sides sit at x = 2.1486 and x = 12.882. Its top curve
                // bows down through (7.5061, 10.9286), and its bottom rounds to (7.4625, 14.0).
                moveTo(12.882f, 9.1539f)
                verticalLineTo(10.1525f)
                curveTo(13.1475f, 10.478f, 12.882f, 10.8312f, 12.882f, 11.1968f)
                curveTo(12.882f, 12.5288f, 11.4577f, 13.5874f, 9.0015f, 13.903f)
                lineTo(8.8035f, 13.9267f)
                curveTo(8.3719f, 13.9746f, 7.9228f, 14.0f, 7.4625f, 14.0f)
                curveTo(7.0017f, 14.0f, 6.5526f, 13.9746f, 6.121f, 13.9267f)
                lineTo(5.9236f, 13.903f)
                curveTo(3.4668f, 13.5874f, 2.1486f, 12.5288f, 2.1486f, 11.1973f)
                curveTo(2.1486f, 10.7885f, 1.82f, 10.3961f, 2.1486f, 10.0404f)
                verticalLineTo(9.1681f)
                curveTo(2.9014f, 10.215f, 5.0291f, 10.9286f, 7.5061f, 10.9286f)
                curveTo(9.9936f, 10.9286f, 12.1388f, 10.2081f, 12.882f, 9.1539f)
                close()
                // The middle band is built the same way, with its top curve dipping to (7.5156,
                // 7.3153).
                moveTo(12.882f, 5.5414f)
                verticalLineTo(6.5939f)
                curveTo(13.1422f, 6.9164f, 12.882f, 7.5057f, 12.882f, 7.8675f)
                curveTo(12.882f, 9.4654f, 10.6514f, 10.4302f, 7.4625f, 10.4302f)
                curveTo(4.2731f, 10.4298f, 2.1486f, 9.4654f, 2.1486f, 7.867f)
                curveTo(2.1486f, 7.4544f, 1.8142f, 6.8185f, 2.1486f, 6.4602f)
                verticalLineTo(5.5547f)
                curveTo(2.9014f, 6.6017f, 5.0386f, 7.3153f, 7.5156f, 7.3153f)
                curveTo(10.0032f, 7.3153f, 12.1383f, 6.5956f, 12.882f, 5.5414f)
                close()
                // The top ellipse is centred near (7.5, 4.36) and traced top, right, bottom, left,
                // which is clockwise on screen.
                moveTo(7.5156f, 2.0f)
                curveTo(10.455f, 2.0f, 12.882f, 3.0111f, 12.882f, 4.3603f)
                curveTo(12.882f, 5.7099f, 10.455f, 6.7211f, 7.5156f, 6.7211f)
                curveTo(4.5757f, 6.7211f, 2.1486f, 5.7095f, 2.1486f, 4.3603f)
                curveTo(2.1486f, 3.479f, 3.1801f, 2.7417f, 4.7201f, 2.3368f)
                lineTo(4.8709f, 2.2984f)
                lineTo(5.0408f, 2.2587f)
                curveTo(5.7839f, 2.0923f, 6.6269f, 2.0f, 7.5156f, 2.0f)
                close()
                // This ellipse lies inside the top one and is traced top, left, bottom, right, the
                // opposite way. Under NonZero, the two windings cancel to zero, so this region
                // stays unfilled.
                moveTo(5.7404f, 3.5187f)
                curveTo(5.0184f, 3.5187f, 4.392f, 3.7994f, 4.392f, 4.2331f)
                curveTo(4.392f, 4.6665f, 5.0184f, 4.9476f, 5.7404f, 4.9476f)
                curveTo(6.4624f, 4.9476f, 7.0888f, 4.6665f, 7.0888f, 4.2331f)
                curveTo(7.0888f, 3.7994f, 6.4624f, 3.5187f, 5.7404f, 3.5187f)
                close()
            }
        }
        .build()
        return _oiltank!!
    }

/**
 * This field is null until the first read of Oiltank and is never cleared afterwards.
 */
private var _oiltank: ImageVector? = null
