/*
 * Builds a 36 dp circle-with-slash icon once, on the first read of Icons.Forbidmouseicon, and
 * caches it in a private file-level variable. Three paths are drawn in order: an invisible
 * full-viewport square, a grey ring and a grey diagonal bar.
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

public val Icons.Forbidmouseicon: ImageVector
    get() {
        if (_forbidmouseicon != null) {
            return _forbidmouseicon!!
        }
        _forbidmouseicon = Builder(name = "Forbidmouseicon", defaultWidth = 36.0.dp, defaultHeight
                = 36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 0.0f, stroke = null,
                    strokeAlpha = 0.0f, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            // Ring centred on (18,18). The outer circle has radius 18: for example, (30.73,30.73)
            // is 12.73 = 18/√2 from the centre on each axis. The inner circle, of radius about
            // 14.62, is traced with sweep false, opposite to the outer one, so under NonZero its
            // winding cancels and leaves a hole. The result is a band about 3.38 units wide.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(30.73f, 30.73f)
                arcToRelative(18.0f, 18.0f, 0.0f, true, true, 0.0f, -25.46f)
                arcTo(18.0f, 18.0f, 0.0f, false, true, 30.73f, 30.73f)
                close()
                moveTo(7.66f, 7.66f)
                arcToRelative(14.62f, 14.62f, 0.0f, true, false, 20.68f, 0.0f)
                arcTo(14.64f, 14.64f, 0.0f, false, false, 7.66f, 7.66f)
                close()
            }
            // Capsule-shaped bar from near (9.07,9.06) to (26.94,26.94), with ends rounded by arcs
            // of radius 1.69. That makes it 3.38 units wide, matching the ring. The 90° rotation
            // changes nothing because both radii are equal.
            path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(9.0651f, 9.0692f)
                lineTo(9.0722f, 9.0622f)
                arcTo(1.69f, 1.69f, 90.0f, false, true, 11.4622f, 9.0622f)
                lineTo(26.9407f, 24.5407f)
                arcTo(1.69f, 1.69f, 90.0f, false, true, 26.9407f, 26.9308f)
                lineTo(26.9337f, 26.9378f)
                arcTo(1.69f, 1.69f, 90.0f, false, true, 24.5437f, 26.9378f)
                lineTo(9.0651f, 11.4593f)
                arcTo(1.69f, 1.69f, 90.0f, false, true, 9.0651f, 9.0692f)
                close()
            }
        }
        .build()
        // Non-null here because the line above has just assigned the built vector.
        return _forbidmouseicon!!
    }

/**
 * Null until first use, and afterwards holds the built icon.
 */
private var _forbidmouseicon: ImageVector? = null
