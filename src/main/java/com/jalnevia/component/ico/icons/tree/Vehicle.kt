/*
 * Builds a 16×16 dp vector icon of a car body, two wheels and a shape above the body, all filled
 * with one solid colour, and exposes it as a read-only extension property on TreeGroup. The getter
 * builds the ImageVector on its first read, stores it in a file-private variable and returns that
 * same instance on every later read, so the four paths are built only once. The getter never reads
 * its receiver, so every TreeGroup value shares the one cached icon.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Holds the built icon; it is null until the first read, and nothing in this file sets it back to
 * null.
 */
private var cachedVehicle: ImageVector? = null

val TreeGroup.Vehicle: ImageVector
    get() {
        // Cache hit: skip the builder and return the stored instance.
        if (cachedVehicle != null) {
            return cachedVehicle!!
        }
        // Viewport and default size are both 16, so one path unit is one dp at the default size.
        cachedVehicle = ImageVector.Builder(
            name = "Vehicle",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // 轿车车身
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Body outline is a trapezoid wider at the top (x 0.8851 to 15.1136 at y 6.0) than
                // at the bottom (x 3.2579 to 12.7408 at y 12.2222), with short curves rounding
                // each corner.
                moveTo(0.8851f, 6.5974f)
                curveTo(0.7787f, 6.3074f, 0.9934f, 6.0f, 1.3023f, 6.0f)
                horizontalLineTo(14.6964f)
                curveTo(15.0053f, 6.0f, 15.22f, 6.3074f, 15.1136f, 6.5974f)
                lineTo(13.1581f, 11.9308f)
                curveTo(13.0939f, 12.1058f, 12.9272f, 12.2222f, 12.7408f, 12.2222f)
                horizontalLineTo(3.2579f)
                curveTo(3.0714f, 12.2222f, 2.9048f, 12.1058f, 2.8406f, 11.9308f)
                lineTo(0.8851f, 6.5974f)
                close()
            }
            // 轿车车轮
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Starts at the wheel's left edge; two half arcs go right by 2.8518 and back,
                // closing a full ellipse centred at (4.9435, 13.9203) whose top at 12.5079 sits
                // just below the body's bottom edge at 12.2222.
                moveTo(3.5176f, 13.9203f)
                arcToRelative(1.4259f, 1.4124f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 2.8518f, 0.0f)
                arcToRelative(1.4259f, 1.4124f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -2.8518f, 0.0f)
                close()
            }
            // 轿车另一个车轮
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Same ellipse shifted right, centred at (11.0538, 13.9203); its bottom at 15.3327
                // stays inside the 16-unit viewport.
                moveTo(9.6279f, 13.9203f)
                arcToRelative(1.4259f, 1.4124f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 2.8518f, 0.0f)
                arcToRelative(1.4259f, 1.4124f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -2.8518f, 0.0f)
                close()
            }
            // 车身上方的图形（奇偶填充）
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // With EvenOdd, any region this outline encloses an even number of times stays
                // unpainted.
                moveTo(7.9584f, 4.9533f)
                curveTo(8.3087f, 4.0041f, 9.0908f, 3.6143f, 9.7878f, 3.4692f)
                curveTo(9.5611f, 3.3232f, 9.3598f, 3.1292f, 9.2329f, 2.8373f)
                curveTo(8.8548f, 2.1328f, 9.1322f, 1.2342f, 9.8124f, 0.8453f)
                curveTo(10.4925f, 0.4563f, 11.3748f, 0.7238f, 11.7275f, 1.4527f)
                curveTo(12.0803f, 2.1817f, 11.8282f, 3.0802f, 11.0973f, 3.4692f)
                curveTo(11.9259f, 3.6422f, 12.8733f, 4.1786f, 13.075f, 5.5557f)
                // Flat base runs left at y 5.5557 from x 13.075 to 4.8935, leaving a 0.4443 gap
                // above the body top at y 6.0.
                horizontalLineTo(4.8935f)
                curveTo(5.1067f, 4.8129f, 5.6584f, 4.5163f, 6.1473f, 4.4095f)
                curveTo(5.9962f, 4.3073f, 5.862f, 4.1715f, 5.7774f, 3.9671f)
                curveTo(5.5253f, 3.474f, 5.7103f, 2.845f, 6.1637f, 2.5728f)
                curveTo(6.6171f, 2.3005f, 7.2053f, 2.4877f, 7.4405f, 2.998f)
                curveTo(7.6757f, 3.5082f, 7.5076f, 4.1372f, 7.0203f, 4.4095f)
                curveTo(7.3446f, 4.4806f, 7.6962f, 4.6393f, 7.9584f, 4.9533f)
                close()
            }
        }.build()
        // The !! holds because the assignment just above stored a non-null icon.
        return cachedVehicle!!
    }
