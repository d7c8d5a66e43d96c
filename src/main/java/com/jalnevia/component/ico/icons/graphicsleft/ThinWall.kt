/*
 * Builds a 24 by 24 vector icon once and returns the same ImageVector on each later read of the
 * ThinWall extension property on GraphicsleftGroup. The getter checks the private file-level field
 * _thinWall. Only when that field is null does it run the Builder, add three filled paths and
 * store the result there. The first path draws a rounded frame split in two by a diagonal gap. The
 * other two draw matching pointed shapes that mirror each other across the vertical centre line.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * The getter never uses its GraphicsleftGroup receiver; the receiver only places the icon under
 * that group, so callers read it as GraphicsleftGroup.ThinWall.
 */
public val GraphicsleftGroup.ThinWall: ImageVector
    get() {
        // Once the field holds a vector, reads return it directly, so the path data below is
        // turned into an ImageVector only once while the field keeps its value.
        if (_thinWall != null) {
            return _thinWall!!
        }
        // Viewport and default size are both 24, so one path unit maps to one dp at default size.
        // For example, a point at x = 12 lands on the horizontal centre of a 24 dp icon.
        _thinWall = Builder(name = "ThinWall", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null and strokeLineWidth is 0, so the cap, join and miter settings have no
            // visible effect; every shape here comes from fill alone.
            path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                // First subpath, the bottom-right piece of the frame: it starts near the top-right
                // and runs diagonally down-left to (3.6756, 21.82). It then goes along the bottom
                // edge to x = 21.5, round a corner of radius 2 to (23.5, 19.82), and up the right
                // edge back to the start.
                moveTo(22.149f, 2.6077f)
                lineTo(3.6756f, 21.82f)
                horizontalLineTo(21.5f)
                curveTo(22.6046f, 21.82f, 23.5f, 20.9246f, 23.5f, 19.82f)
                verticalLineTo(4.5f)
                curveTo(23.5f, 3.6226f, 22.935f, 2.8772f, 22.149f, 2.6077f)
                close()
                // Second subpath, the top-left piece: it goes from the bottom-left corner up the
                // left edge and across the top to x = 20.376. It then returns along a diagonal
                // that stays up-left of the first diagonal, leaving an open gap between the two
                // pieces. The pieces do not overlap, so the even-odd rule fills each one in full.
                moveTo(1.8901f, 21.7253f)
                curveTo(1.0838f, 21.4674f, 0.5f, 20.7119f, 0.5f, 19.82f)
                verticalLineTo(4.5f)
                curveTo(0.5f, 3.3954f, 1.3954f, 2.5f, 2.5f, 2.5f)
                horizontalLineTo(20.376f)
                lineTo(1.8901f, 21.7253f)
                close()
            }
            // Both pointed shapes use the same fill colour and the nonzero rule. Each is a single
            // closed outline, so the choice of fill rule does not change what is drawn.
            path(fill = SolidColor(Color(0xFF88DAA3)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // This shape spans roughly x 2.34 to 8.78 and y 9.84 to 14.49. Its tip sits at the
                // far left near (2.34, 12.17), and its flat end is at x = 8.78.
                moveTo(8.7798f, 12.5533f)
                curveTo(8.7798f, 12.7601f, 8.7322f, 12.9004f, 8.6368f, 12.9742f)
                curveTo(8.5415f, 13.048f, 8.3889f, 13.085f, 8.1791f, 13.085f)
                horizontalLineTo(7.7286f)
                curveTo(7.5236f, 13.085f, 7.3054f, 13.0862f, 7.0742f, 13.0886f)
                curveTo(6.843f, 13.0911f, 6.6177f, 13.0923f, 6.3984f, 13.0923f)
                horizontalLineTo(5.8763f)
                curveTo(5.6952f, 13.0923f, 5.5509f, 13.1108f, 5.4437f, 13.1477f)
                curveTo(5.3364f, 13.1846f, 5.2851f, 13.2695f, 5.2899f, 13.4025f)
                curveTo(5.2899f, 13.5009f, 5.2875f, 13.6178f, 5.2828f, 13.7532f)
                curveTo(5.278f, 13.8885f, 5.2756f, 14.0079f, 5.2756f, 14.1113f)
                curveTo(5.2756f, 14.2836f, 5.2303f, 14.3931f, 5.1397f, 14.4398f)
                curveTo(5.0491f, 14.4866f, 4.9323f, 14.4534f, 4.7893f, 14.3402f)
                curveTo(4.6463f, 14.222f, 4.477f, 14.083f, 4.2815f, 13.923f)
                curveTo(4.0861f, 13.763f, 3.887f, 13.5993f, 3.6844f, 13.432f)
                curveTo(3.4818f, 13.2646f, 3.2815f, 13.0997f, 3.0837f, 12.9373f)
                curveTo(2.8858f, 12.7748f, 2.7106f, 12.6321f, 2.558f, 12.509f)
                curveTo(2.415f, 12.3909f, 2.3423f, 12.2789f, 2.3399f, 12.1731f)
                curveTo(2.3375f, 12.0672f, 2.4031f, 11.9577f, 2.5366f, 11.8445f)
                curveTo(2.6701f, 11.7264f, 2.8298f, 11.5898f, 3.0157f, 11.4347f)
                curveTo(3.2017f, 11.2797f, 3.3948f, 11.1197f, 3.595f, 10.9548f)
                curveTo(3.7952f, 10.7899f, 3.9919f, 10.6262f, 4.185f, 10.4638f)
                curveTo(4.3781f, 10.3013f, 4.5509f, 10.1561f, 4.7035f, 10.0281f)
                curveTo(4.8703f, 9.8903f, 5.0074f, 9.8374f, 5.1147f, 9.8694f)
                curveTo(5.222f, 9.9014f, 5.2756f, 10.006f, 5.2756f, 10.1832f)
                verticalLineTo(10.3678f)
                curveTo(5.2756f, 10.4367f, 5.2768f, 10.5081f, 5.2792f, 10.5819f)
                curveTo(5.2816f, 10.6557f, 5.2839f, 10.7284f, 5.2863f, 10.7997f)
                curveTo(5.2887f, 10.8711f, 5.2899f, 10.9339f, 5.2899f, 10.988f)
                curveTo(5.2947f, 11.1111f, 5.3328f, 11.1886f, 5.4043f, 11.2206f)
                curveTo(5.4759f, 11.2526f, 5.5736f, 11.2686f, 5.6975f, 11.2686f)
                curveTo(5.8358f, 11.2686f, 6.017f, 11.2674f, 6.2411f, 11.2649f)
                curveTo(6.4651f, 11.2624f, 6.6988f, 11.2612f, 6.9419f, 11.2612f)
                curveTo(7.1851f, 11.2612f, 7.4211f, 11.26f, 7.6499f, 11.2575f)
                curveTo(7.8787f, 11.2551f, 8.0647f, 11.2538f, 8.2077f, 11.2538f)
                curveTo(8.2697f, 11.2538f, 8.3341f, 11.2587f, 8.4008f, 11.2686f)
                curveTo(8.4676f, 11.2784f, 8.5283f, 11.3018f, 8.5832f, 11.3387f)
                curveTo(8.638f, 11.3757f, 8.6833f, 11.4273f, 8.7191f, 11.4938f)
                curveTo(8.7548f, 11.5602f, 8.7727f, 11.6476f, 8.7727f, 11.7559f)
                curveTo(8.7727f, 11.8888f, 8.7739f, 12.0168f, 8.7763f, 12.1399f)
                curveTo(8.7787f, 12.2629f, 8.7798f, 12.4007f, 8.7798f, 12.5533f)
                close()
            }
            // This path mirrors the previous one across x = 12: each x becomes 24 minus x while y
            // stays the same. For example, 8.7798 becomes 15.2202 and 2.3399 becomes 21.6601, so
            // this tip points right. Changing one shape without the matching change to the other
            // breaks the symmetry.
            path(fill = SolidColor(Color(0xFF88DAA3)), fillAlpha = 1.0f, stroke = null, strokeAlpha =
                    1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(15.2202f, 12.5533f)
                curveTo(15.2202f, 12.7601f, 15.2678f, 12.9004f, 15.3632f, 12.9742f)
                curveTo(15.4585f, 13.048f, 15.6111f, 13.085f, 15.8209f, 13.085f)
                horizontalLineTo(16.2714f)
                curveTo(16.4764f, 13.085f, 16.6946f, 13.0862f, 16.9258f, 13.0886f)
                curveTo(17.157f, 13.0911f, 17.3823f, 13.0923f, 17.6016f, 13.0923f)
                horizontalLineTo(18.1237f)
                curveTo(18.3048f, 13.0923f, 18.4491f, 13.1108f, 18.5563f, 13.1477f)
                curveTo(18.6636f, 13.1846f, 18.7149f, 13.2695f, 18.7101f, 13.4025f)
                curveTo(18.7101f, 13.5009f, 18.7125f, 13.6178f, 18.7172f, 13.7532f)
                curveTo(18.722f, 13.8885f, 18.7244f, 14.0079f, 18.7244f, 14.1113f)
                curveTo(18.7244f, 14.2836f, 18.7697f, 14.3931f, 18.8603f, 14.4398f)
                curveTo(18.9509f, 14.4866f, 19.0677f, 14.4534f, 19.2107f, 14.3402f)
                curveTo(19.3537f, 14.222f, 19.523f, 14.083f, 19.7185f, 13.923f)
                curveTo(19.9139f, 13.763f, 20.113f, 13.5993f, 20.3156f, 13.432f)
                curveTo(20.5182f, 13.2646f, 20.7185f, 13.0997f, 20.9163f, 12.9373f)
                curveTo(21.1142f, 12.7748f, 21.2894f, 12.6321f, 21.442f, 12.509f)
                curveTo(21.585f, 12.3909f, 21.6577f, 12.2789f, 21.6601f, 12.1731f)
                curveTo(21.6625f, 12.0672f, 21.5969f, 11.9577f, 21.4634f, 11.8445f)
                curveTo(21.3299f, 11.7264f, 21.1702f, 11.5898f, 20.9843f, 11.4347f)
                curveTo(20.7983f, 11.2797f, 20.6052f, 11.1197f, 20.405f, 10.9548f)
                curveTo(20.2048f, 10.7899f, 20.0081f, 10.6262f, 19.815f, 10.4638f)
                curveTo(19.6219f, 10.3013f, 19.4491f, 10.1561f, 19.2965f, 10.0281f)
                curveTo(19.1296f, 9.8903f, 18.9926f, 9.8374f, 18.8853f, 9.8694f)
                curveTo(18.778f, 9.9014f, 18.7244f, 10.006f, 18.7244f, 10.1832f)
                verticalLineTo(10.3678f)
                curveTo(18.7244f, 10.4367f, 18.7232f, 10.5081f, 18.7208f, 10.5819f)
                curveTo(18.7184f, 10.6557f, 18.7161f, 10.7284f, 18.7137f, 10.7997f)
                curveTo(18.7113f, 10.8711f, 18.7101f, 10.9339f, 18.7101f, 10.988f)
                curveTo(18.7053f, 11.1111f, 18.6672f, 11.1886f, 18.5957f, 11.2206f)
                curveTo(18.5242f, 11.2526f, 18.4264f, 11.2686f, 18.3025f, 11.2686f)
                curveTo(18.1642f, 11.2686f, 17.983f, 11.2674f, 17.7589f, 11.2649f)
                curveTo(17.5349f, 11.2624f, 17.3012f, 11.2612f, 17.0581f, 11.2612f)
                curveTo(16.8149f, 11.2612f, 16.5789f, 11.26f, 16.3501f, 11.2575f)
                curveTo(16.1212f, 11.2551f, 15.9353f, 11.2538f, 15.7923f, 11.2538f)
                curveTo(15.7303f, 11.2538f, 15.6659f, 11.2587f, 15.5992f, 11.2686f)
                curveTo(15.5324f, 11.2784f, 15.4717f, 11.3018f, 15.4168f, 11.3387f)
                curveTo(15.362f, 11.3757f, 15.3167f, 11.4273f, 15.2809f, 11.4938f)
                curveTo(15.2452f, 11.5602f, 15.2273f, 11.6476f, 15.2273f, 11.7559f)
                curveTo(15.2273f, 11.8888f, 15.2261f, 12.0168f, 15.2237f, 12.1399f)
                curveTo(15.2213f, 12.2629f, 15.2202f, 12.4007f, 15.2202f, 12.5533f)
                close()
            }
        }
        .build()
        // The field was assigned just above on this path, so the non-null assertion holds here.
        return _thinWall!!
    }

/**
 * The field starts as null, so the first read of ThinWall triggers the build. It is private to
 * this file, so only the getter above reads or writes it.
 */
private var _thinWall: ImageVector? = null
