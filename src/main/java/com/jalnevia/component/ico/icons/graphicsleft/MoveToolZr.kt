/*
 * Supplies the same four-way arrow icon as MoveTool, using identical path commands but named
 * MoveToolZr. It is cached in its own private field, so the two properties build and hold separate
 * ImageVector instances. The icon is built on first read and reused afterwards.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

val GraphicsleftGroup.MoveToolZr: ImageVector
    get() {
        // Returns the cached icon at once, so the builder runs only while the field is null.
        if (_moveToolZr != null) {
            return _moveToolZr!!
        }
        // Only the name differs from MoveTool; the default size, viewport and geometry are the
        // same.
        _moveToolZr = ImageVector.Builder(
            name = "MoveToolZr",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This is the same clockwise cross outline as MoveTool, with tips at (12,0),
                // (24,12), (12,24) and (0,12). Editing either file's coordinates leaves the other
                // icon unchanged.
                moveTo(6.8955f, 5.1045f)
                lineTo(12.0f, 0.0f)
                lineTo(17.1046f, 5.1046f)
                horizontalLineTo(14.1421f)
                verticalLineTo(9.8186f)
                horizontalLineTo(18.8562f)
                verticalLineTo(6.8562f)
                // In the right arrowhead, the base at x 18.8562 runs from y 6.8562 to 17.1438, so
                // the tip at (24,12) lies 5.1438 units beyond it in x, matching its half-height.
                lineTo(24.0f, 12.0f)
                lineTo(18.8562f, 17.1438f)
                verticalLineTo(14.0612f)
                horizontalLineTo(14.1421f)
                verticalLineTo(18.7753f)
                horizontalLineTo(17.2247f)
                lineTo(12.0f, 24.0f)
                lineTo(6.7753f, 18.7753f)
                horizontalLineTo(10.3709f)
                verticalLineTo(14.0612f)
                horizontalLineTo(5.6569f)
                verticalLineTo(17.6569f)
                lineTo(0.0f, 12.0f)
                lineTo(5.6569f, 6.3432f)
                verticalLineTo(9.8186f)
                horizontalLineTo(10.3709f)
                verticalLineTo(5.1045f)
                horizontalLineTo(6.8955f)
                close()
            }
        }.build()
        return _moveToolZr!!
    }

/**
 * Cache kept apart from _moveTool, which is null until MoveToolZr is first read.
 */
private var _moveToolZr: ImageVector? = null
