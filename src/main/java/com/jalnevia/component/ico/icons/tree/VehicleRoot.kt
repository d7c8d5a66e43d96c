/*
 * Builds a 16×16 dp vector icon of a white car body, two wheels and a shape above the body, drawn
 * on a coloured square with rounded corners, and exposes it as a read-only extension property on
 * TreeGroup. Paths paint in the order they are added, so the background is drawn first and the
 * four white shapes land on top of it. The getter builds the ImageVector once, keeps it in a
 * file-private variable and hands back that same instance on each later read. The getter never
 * reads its receiver, so all TreeGroup values share one cached icon.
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
 * Null until the first read of VehicleRoot; nothing in this file sets it back to null, so once
 * built it stays.
 */
private var cachedVehicleRoot: ImageVector? = null

val TreeGroup.VehicleRoot: ImageVector
    get() {
        // Cache hit: skip the builder and return the stored instance.
        if (cachedVehicleRoot != null) {
            return cachedVehicleRoot!!
        }
        // With a 16-unit viewport at 16 dp, one path unit is one dp at the default size; drawing
        // at another size scales every coordinate below by the same factor.
        cachedVehicleRoot = ImageVector.Builder(
            name = "VehicleRoot",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // 方形背景
            path(
                fill = SolidColor(Color(0xFF2BB9D8)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Rounded square filling the whole viewport: each straight edge stops 2.2222 short
                // of a corner, and each arcTo of radius 2.2222 turns that corner, e.g. from
                // (13.7778, 0) to (16, 2.2222) at the top right.
                moveTo(2.2222f, 0.0f)
                lineTo(13.7778f, 0.0f)
                // Small arc with positive sweep gives the outward-bulging quarter turn; flipping
                // either flag picks a different arc between the same two points, either a notch
                // cut into the corner or a three-quarter loop.
                arcTo(2.2222f, 2.2222f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 16.0f, 2.2222f)
                lineTo(16.0f, 13.7778f)
                arcTo(2.2222f, 2.2222f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 13.7778f, 16.0f)
                lineTo(2.2222f, 16.0f)
                arcTo(2.2222f, 2.2222f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 13.7778f)
                lineTo(0.0f, 2.2222f)
                arcTo(2.2222f, 2.2222f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 2.2222f, 0.0f)
                close()
            }
            // 纯白轿车车身
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // White body is a trapezoid spanning x 2.2191 to 14.0032 along its top at y
                // 6.4443, narrowing to x 4.2116 to 12.0106 along its bottom at y 11.6295, with
                // short curves rounding the corners.
                moveTo(2.2191f, 7.0418f)
                curveTo(2.1127f, 6.7517f, 2.3274f, 6.4443f, 2.6363f, 6.4443f)
                horizontalLineTo(13.5859f)
                curveTo(13.8948f, 6.4443f, 14.1095f, 6.7517f, 14.0032f, 7.0418f)
                lineTo(12.4279f, 11.3381f)
                curveTo(12.3637f, 11.5131f, 12.197f, 11.6295f, 12.0106f, 11.6295f)
                horizontalLineTo(4.2116f)
                curveTo(4.0252f, 11.6295f, 3.8586f, 11.5131f, 3.7944f, 11.3381f)
                lineTo(2.2191f, 7.0418f)
                close()
            }
            // 纯白轿车左侧车轮
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Full ellipse made of two half arcs: starting at its left edge (4.375, 13.0452),
                // it goes right by 2.3765 and back, so its centre is (5.5633, 13.0452) and its top
                // at 11.8682 clears the body's bottom edge at 11.6295.
                moveTo(4.375f, 13.0452f)
                arcToRelative(1.1883f, 1.177f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 2.3765f, 0.0f)
                arcToRelative(1.1883f, 1.177f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -2.3765f, 0.0f)
                close()
            }
            // 纯白轿车右侧车轮
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Same ellipse moved right, centred at (10.656, 13.0452); its bottom reaches
                // 14.2222, inside the background's bottom edge at 16.
                moveTo(9.4677f, 13.0452f)
                arcToRelative(1.1883f, 1.177f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, 2.3765f, 0.0f)
                arcToRelative(1.1883f, 1.177f, 0.0f, isMoreThanHalf = true, isPositiveArc = false, -2.3765f, 0.0f)
                close()
            }
            // 车身上方的纯白图形（奇偶填充）
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // With EvenOdd, any region this outline encloses an even number of times is left
                // unpainted, so the background colour shows through there.
                moveTo(8.0766f, 5.5719f)
                curveTo(8.3685f, 4.781f, 9.0203f, 4.4561f, 9.6011f, 4.3352f)
                curveTo(9.4122f, 4.2135f, 9.2444f, 4.0518f, 9.1387f, 3.8085f)
                curveTo(8.8236f, 3.2215f, 9.0548f, 2.4727f, 9.6216f, 2.1486f)
                curveTo(10.1883f, 1.8245f, 10.9236f, 2.0473f, 11.2175f, 2.6548f)
                curveTo(11.5115f, 3.2622f, 11.3014f, 4.011f, 10.6924f, 4.3352f)
                curveTo(11.3829f, 4.4794f, 12.1725f, 4.9264f, 12.3405f, 6.0742f)
                // Flat base runs left at y 6.0742 from x 12.3405 to 5.5225, sitting 0.3701 above
                // the body top at 6.4443.
                horizontalLineTo(5.5225f)
                curveTo(5.7f, 5.455f, 6.1599f, 5.2078f, 6.5674f, 5.1187f)
                curveTo(6.4414f, 5.0336f, 6.3296f, 4.9204f, 6.2591f, 4.7501f)
                curveTo(6.049f, 4.3392f, 6.2032f, 3.815f, 6.581f, 3.5881f)
                curveTo(6.9588f, 3.3612f, 7.449f, 3.5173f, 7.645f, 3.9425f)
                curveTo(7.841f, 4.3677f, 7.7009f, 4.8919f, 7.2949f, 5.1187f)
                curveTo(7.5651f, 5.178f, 7.858f, 5.3103f, 8.0766f, 5.5719f)
                close()
            }
        }.build()
        // The !! holds because the assignment just above stored a non-null icon.
        return cachedVehicleRoot!!
    }
