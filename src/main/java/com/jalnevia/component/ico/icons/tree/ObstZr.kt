/*
 * Builds a 16 by 16 icon from three rounded filled outlines in one opaque color: a flat diamond
 * across the top half, and two four-sided panels below it on the right and left that meet near x =
 * 8. The getter builds the image only while the file-private field is null, stores it there, and
 * returns that same ImageVector on every later read.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Null until the first read of ObstZr. Only the getter below assigns it.
 */
private var _obstZr: ImageVector? = null

val TreeGroup.ObstZr: ImageVector
    get() {
        // After the first build, every read returns this cached instance and does not rebuild the
        // paths.
        if (_obstZr != null) {
            return _obstZr!!
        }
        // The viewport and default size are both 16, so one viewport unit equals one dp at default
        // size, and larger draw sizes scale evenly.
        _obstZr = ImageVector.Builder(
            name = "ObstZr",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f
        ).apply {
            group {
                // No stroke brush is given and the width is 0, so the stroke cap, join and miter
                // settings draw nothing and only the fill paints.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The top diamond has straight edges between rounded corners at the left (x ≈
                    // 0.78), right (x ≈ 15.19), bottom (y ≈ 7.06) and top.
                    moveTo(9.0873f, 0.2133f)
                    lineTo(14.5853f, 2.9386f)
                    curveTo(15.1926f, 3.24f, 15.1926f, 3.728f, 14.5853f, 4.0293f)
                    lineTo(9.0873f, 6.7546f)
                    curveTo(8.4799f, 7.0553f, 7.4953f, 7.0553f, 6.8879f, 6.7546f)
                    lineTo(1.39f, 4.0293f)
                    curveTo(0.7826f, 3.728f, 0.7826f, 3.24f, 1.39f, 2.9386f)
                    lineTo(6.8879f, 0.2133f)
                    // The top corner's control points sit at y = -0.088, so the curve peaks at
                    // 0.25·0.2133 + 0.75·(-0.088) ≈ -0.013, just past the viewport edge.
                    curveTo(7.4953f, -0.088f, 8.4799f, -0.088f, 9.0873f, 0.2133f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The right panel runs from x ≈ 8.47 to 16.01, and its corner curves also
                    // reach slightly past the 16-unit edge.
                    moveTo(9.5813f, 7.9373f)
                    lineTo(14.9399f, 5.1f)
                    curveTo(15.5319f, 4.7867f, 16.0086f, 5.0374f, 16.0053f, 5.66f)
                    lineTo(15.9739f, 11.2974f)
                    curveTo(15.9706f, 11.92f, 15.4879f, 12.6794f, 14.8959f, 12.9927f)
                    lineTo(9.5379f, 15.83f)
                    curveTo(8.9459f, 16.1434f, 8.4686f, 15.8927f, 8.4719f, 15.27f)
                    lineTo(8.5033f, 9.6327f)
                    curveTo(8.5073f, 9.01f, 8.9899f, 8.2507f, 9.5813f, 7.9373f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The left panel mirrors the right one about x = 8. For example, 9.5813 on the
                    // right pairs with 8 - 1.5813 ≈ 6.418 here.
                    moveTo(6.418f, 7.9454f)
                    lineTo(1.06f, 5.1f)
                    curveTo(0.468f, 4.786f, -0.0087f, 5.0374f, -0.0054f, 5.662f)
                    lineTo(0.026f, 11.314f)
                    curveTo(0.0293f, 11.9387f, 0.512f, 12.6994f, 1.104f, 13.0134f)
                    lineTo(6.462f, 15.8587f)
                    curveTo(7.054f, 16.1727f, 7.5313f, 15.9214f, 7.5273f, 15.2974f)
                    lineTo(7.496f, 9.6447f)
                    curveTo(7.4927f, 9.0207f, 7.01f, 8.2593f, 6.418f, 7.9454f)
                    close()
                }
            }
        }.build()

        // The assertion holds because the field was assigned just above.
        return _obstZr!!
    }
