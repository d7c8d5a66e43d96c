/*
 * Builds a 15 by 15 dp vector icon, exposed as an extension property on
 * IrregularobstdropmenuGroup. It is created on first read and kept in a private top-level variable
 * for later reads. Three paths are drawn in order: a light full-viewport square, a thin open
 * stroke, then a dark filled outline.
 */
package com.jalnevia.component.ico.icons.irregularobstdropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.IrregularobstdropmenuGroup

private var _semicircletunnel: ImageVector? = null

val IrregularobstdropmenuGroup.Semicircletunnel: ImageVector
    get() {
        if (_semicircletunnel != null) return _semicircletunnel!!
        _semicircletunnel = ImageVector.Builder(
            name = "Semicircletunnel",
            defaultWidth = 15.0.dp,
            defaultHeight = 15.0.dp,
            viewportWidth = 15f,
            viewportHeight = 15f
        ).path(
            fill = SolidColor(Color(0xFFF6F6F7))
        ) {
            moveTo(0f, 0f)
            horizontalLineToRelative(15f)
            verticalLineToRelative(15f)
            horizontalLineToRelative(-15f)
            close()
        }.path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF50576A)),
            strokeLineWidth = 0.1f
        ) {
            // The fill is fully transparent, so only the 0.1-unit stroke of this single segment is
            // drawn.
            moveTo(1.9238f, 10.1028f)
            lineTo(7.7414f, 7.8205f)
        }.path(
            fill = SolidColor(Color(0xFF50576A)),
            strokeLineWidth = 0f
        ) {
            // The outline starts at the top right and runs down the right side to y 10.69. It then
            // goes diagonally to the bottom tip near (6.36, 13.5).
            moveTo(11.0663f, 1.9363f)
            curveTo(12.4104f, 2.9551f, 13.5f, 5.4326f, 13.5f, 7.47f)
            verticalLineTo(10.6938f)
            lineTo(13.4914f, 10.6881f)
            lineTo(6.3674f, 13.4938f)
            verticalLineTo(13.5f)
            // These steps are each under 0.01 units and shape the bottom tip before the edge turns
            // back up.
            lineTo(6.362f, 13.4959f)
            lineTo(6.3591f, 13.4971f)
            lineTo(6.3589f, 13.4936f)
            lineTo(5.8341f, 13.0958f)
            // From here the edge rises to y 9.67 and arches over to x 1.9458. This leaves an
            // unfilled opening in the lower left.
            verticalLineTo(9.6685f)
            curveTo(5.8341f, 8.0409f, 4.9636f, 6.0617f, 3.8899f, 5.2479f)
            curveTo(2.8162f, 4.4341f, 1.9458f, 5.0939f, 1.9458f, 6.7214f)
            lineTo(1.9458f, 10.1488f)
            lineTo(1.5f, 9.8109f)
            verticalLineTo(6.1218f)
            curveTo(1.5f, 4.6822f, 2.044f, 3.8475f, 2.8374f, 3.8409f)
            lineTo(9.3637f, 1.699f)
            curveTo(9.5415f, 1.5699f, 9.7458f, 1.5019f, 9.97f, 1.5f)
            curveTo(10.2994f, 1.4973f, 10.672f, 1.6374f, 11.0663f, 1.9363f)
            close()
        }.build()

        return _semicircletunnel!!
    }
