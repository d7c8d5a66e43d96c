/*
 * Builds a 24 by 24 icon of two circles on a diagonal once, then caches it in a private file-level
 * field for later reads. On the first read the field is null, so the getter builds an unnamed
 * group holding both paths, stores the result and returns it. The group sets no transform, so the
 * paths draw in viewport units exactly as written.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * -粒子图标，两个对角分布的圆形
 */

private var _particleZr: ImageVector? = null

val GraphicsleftGroup.ParticleZr: ImageVector
    get() {
        if (_particleZr != null) {
            return _particleZr!!
        }
        _particleZr = ImageVector.Builder(
            name = "ParticleZr",
            defaultWidth = 24.dp,  // 宽度
            defaultHeight = 24.dp, // 高度
            viewportWidth = 24f,   // 内部视口宽度
            viewportHeight = 24f    // 内部视口高度
        ).apply {
            group {

                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Four cubic curves approximate a circle centred at (6.778, 6.7779) with
                    // radius 6.204 (12.982 - 6.778). It is fill only, since no stroke brush is
                    // given.
                    moveTo(6.778f, 0.575f)
                    curveTo(10.204f, 0.575f, 12.982f, 3.3519f, 12.982f, 6.7779f)
                    curveTo(12.982f, 10.204f, 10.204f, 12.982f, 6.778f, 12.982f)
                    curveTo(3.352f, 12.982f, 0.574f, 10.204f, 0.574f, 6.7779f)
                    curveTo(0.574f, 3.3519f, 3.352f, 0.575f, 6.778f, 0.575f)
                    close()
                }
                // Unlike the first circle, this one has a blue 1-unit stroke over its gray fill.
                // The stroke straddles the outline and reaches 0.5 past the radius, to x=23.678,
                // which is still inside the 24 viewport.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    fillAlpha = 1.0f,
                    stroke = SolidColor(Color(0xFF409EFF)),
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // This circle is centred at (17.495, 17.495) with radius 5.683 (23.178 -
                    // 17.495), in the corner opposite the first.
                    moveTo(17.495f, 11.812f)
                    curveTo(20.6329f, 11.812f, 23.178f, 14.3562f, 23.178f, 17.495f)
                    curveTo(23.178f, 20.6328f, 20.633f, 23.177f, 17.495f, 23.177f)
                    curveTo(14.3561f, 23.177f, 11.812f, 20.6328f, 11.812f, 17.495f)
                    curveTo(11.812f, 14.3562f, 14.3562f, 11.812f, 17.495f, 11.812f)
                    close()
                }
            }
        }.build()

        // The field was assigned just above, so the assertion holds here.
        return _particleZr!!
    }
