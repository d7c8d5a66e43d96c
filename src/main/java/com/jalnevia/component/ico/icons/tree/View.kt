/*
 * Builds a 36 by 36 vector image the first time the View extension property on TreeGroup is read,
 * and stores it in a file-private variable so every later read returns that same ImageVector. The
 * image is an invisible full-viewport rectangle under one slate-coloured filled outline: a rounded
 * body on the left joined to a narrower part on the right by short slanted edges.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the getter first runs; once set, nothing in this file clears it.
 */
private var _view: ImageVector? = null

public val TreeGroup.View: ImageVector
    get() {
        if (_view != null) {
            return _view!!
        }
        // Viewport and default size match, so one path unit equals one dp at the default size.
        _view = ImageVector.Builder(
            name = "View",
            defaultWidth = 36.0.dp,
            defaultHeight = 36.0.dp,
            viewportWidth = 36.0f,
            viewportHeight = 36.0f,
        ).apply {
            // Fully transparent rectangle spanning the viewport
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 0.0f,
                stroke = null,
                strokeAlpha = 0.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                moveTo(0.0f, 0.0f)
                horizontalLineToRelative(36.0f)
                verticalLineToRelative(36.0f)
                horizontalLineToRelative(-36.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero,
            ) {
                // Traced from (33.38, 10.7): the relative line reaches (28.04, 13.7), the small
                // arc (27.64, 13.47), and the 4.8-radius arc ends at (22.83, 6.52), the body's top
                // right corner.
                moveTo(33.38f, 10.7f)
                lineToRelative(-5.34f, 3.0f)
                arcToRelative(0.27f, 0.27f, 0.0f, false, true, -0.4f, -0.23f)
                verticalLineTo(11.32f)
                arcToRelative(4.8f, 4.8f, 0.0f, false, false, -4.81f, -4.8f)
                horizontalLineTo(4.8f)
                arcTo(4.8f, 4.8f, 0.0f, false, false, 0.0f, 11.32f)
                verticalLineTo(24.68f)
                arcToRelative(4.8f, 4.8f, 0.0f, false, false, 4.8f, 4.8f)
                horizontalLineToRelative(18.0f)
                arcToRelative(4.8f, 4.8f, 0.0f, false, false, 4.81f, -4.8f)
                // Mirrors the top edge: the small arc lands at (28.01, 22.32) and the line at
                // (33.35, 25.32), then the two 1.76-radius arcs round the right end at x = 36
                // before the path closes at its start.
                verticalLineTo(22.55f)
                arcToRelative(0.27f, 0.27f, 0.0f, false, true, 0.4f, -0.23f)
                lineToRelative(5.34f, 3.0f)
                arcTo(1.76f, 1.76f, 0.0f, false, false, 36.0f, 23.77f)
                verticalLineTo(12.23f)
                arcTo(1.76f, 1.76f, 0.0f, false, false, 33.38f, 10.7f)
                close()
            }
        }.build()

        return _view!!
    }
