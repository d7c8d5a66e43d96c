/*
 * Builds a pause icon as a Compose ImageVector: an outlined circle around two filled, round-ended
 * bars, exposed as a read-only extension property on PlayerGroup. The getter builds the vector on
 * its first read and stores it in a file-private variable, so each later read returns that same
 * instance. The size and viewport are both 18, so one path unit equals one dp.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PlayerGroup

/**
 * Cached icon. It stays null until the getter has run once, and only that getter writes it because
 * it is private to this file.
 */
private var _pause: ImageVector? = null

val PlayerGroup.Pause: ImageVector
    get() {
        if (_pause != null) {
            return _pause!!
        }
        _pause = ImageVector.Builder(
            name = "Pause",
            defaultWidth = 18.0.dp,
            defaultHeight = 18.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 18.0f
        ).apply {
            // 完整的圆形path
            path(
                fill = SolidColor(Color.Transparent),
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.3f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // 使用两段圆弧绘制完整圆形
                moveTo(9.0f, 9.0f) // 圆心点
                // From the centre (9, 9) the pen moves 8.35 left to (0.65, 9). With a 1.3 stroke,
                // half of it (0.65) lies outside the path, so the ring's outer edge reaches
                // exactly x = 0 and x = 18.
                moveToRelative(-8.35f, 0.0f)
                // An arc whose end equals its start draws nothing, so the circle is made of two
                // semicircles: 16.7 right to (17.35, 9), then 16.7 back to the start.
                arcToRelative(8.35f, 8.35f, 0f, isMoreThanHalf = true, isPositiveArc = true, 16.7f, 0f)
                arcToRelative(8.35f, 8.35f, 0f, isMoreThanHalf = true, isPositiveArc = true, -16.7f, 0f)
            }
            // 第一根竖线
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // A 2-wide bar spanning x 6 to 8 and y 5 to 13. Each arcTo is a quarter turn of
                // radius 1, which is half the width, so the top and bottom come out as full
                // semicircles with no straight edge between them.
                moveTo(7.0f, 5.0f)
                lineTo(7.0f, 5.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.0f, 6.0f)
                lineTo(8.0f, 12.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.0f, 13.0f)
                lineTo(7.0f, 13.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.0f, 12.0f)
                lineTo(6.0f, 6.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.0f, 5.0f)
                close()
            }
            // 第二根竖线
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The same bar moved 4 right to x 10 to 12. This leaves a 2-unit gap from 8 to 10,
                // so the pair is centred on x = 9 like the circle.
                moveTo(11.0f, 5.0f)
                lineTo(11.0f, 5.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 12.0f, 6.0f)
                lineTo(12.0f, 12.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 11.0f, 13.0f)
                lineTo(11.0f, 13.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 10.0f, 12.0f)
                lineTo(10.0f, 6.0f)
                arcTo(1.0f, 1.0f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 11.0f, 5.0f)
                close()
            }
        }.build()
        return _pause!!
    }
