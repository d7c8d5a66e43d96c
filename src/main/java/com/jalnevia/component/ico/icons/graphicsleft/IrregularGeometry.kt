/*
 * Builds and caches a 24 by 24 dp icon of three filled shapes: a solid block on the left, a framed
 * block on the right and a band across the top. The first read runs the builder and stores the
 * result in _irregularGeometry, and later reads return that same instance. The holes come from the
 * fill rules: the right block relies on NonZero with an inner subpath wound the other way, while
 * the top band relies on EvenOdd.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.IrregularGeometry: ImageVector
    get() {
        // Skips the rebuild once the first read has filled the cache.
        if (_irregularGeometry != null) {
            return _irregularGeometry!!
        }
        // Paths are painted in the order they are added, all in a 24-unit viewport that maps one
        // unit to one dp at the default size.
        _irregularGeometry = Builder(name = "IrregularGeometry", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // One closed outline with no inner subpath, so NonZero fills it solid; it spans about
            // x 0 to 11.08 and y 6.56 to 23.98, and a few control points sit just left of x 0.
            path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(9.8679f, 11.3616f)
                lineTo(1.6576f, 6.6904f)
                curveTo(1.476f, 6.5991f, 1.275f, 6.5593f, 1.0744f, 6.5748f)
                curveTo(0.8738f, 6.5903f, 0.6804f, 6.6606f, 0.5134f, 6.7788f)
                curveTo(0.3463f, 6.897f, 0.2113f, 7.059f, 0.1216f, 7.2489f)
                curveTo(0.0319f, 7.4388f, -0.0094f, 7.65f, 0.0018f, 7.8618f)
                verticalLineTo(16.9641f)
                curveTo(-0.0054f, 17.4199f, 0.1059f, 17.869f, 0.3236f, 18.2628f)
                curveTo(0.5413f, 18.6566f, 0.8571f, 18.98f, 1.2368f, 19.1979f)
                lineTo(9.4263f, 23.8618f)
                curveTo(9.5644f, 23.9305f, 9.7141f, 23.9698f, 9.8666f, 23.9774f)
                curveTo(10.0191f, 23.9849f, 10.1716f, 23.9606f, 10.3152f, 23.9059f)
                curveTo(10.4588f, 23.8511f, 10.5908f, 23.767f, 10.7034f, 23.6582f)
                curveTo(10.8161f, 23.5495f, 10.9073f, 23.4184f, 10.9718f, 23.2724f)
                curveTo(11.0565f, 23.0816f, 11.0945f, 22.8715f, 11.0822f, 22.6612f)
                verticalLineTo(13.5953f)
                curveTo(11.0914f, 13.1418f, 10.9832f, 12.6941f, 10.7693f, 12.3006f)
                curveTo(10.5553f, 11.907f, 10.2437f, 11.5824f, 9.8679f, 11.3616f)
                close()
            }
            // The outer subpath spans about x 12.93 to 24 and y 6.54 to 24. A shoelace sum over
            // its corners gives a negative signed area, while the inner subpath gives a positive
            // one, so their windings cancel and NonZero leaves the inner quadrilateral unfilled.
            path(fill = SolidColor(Color(0xFF50576A)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(22.8387f, 6.5376f)
                curveTo(22.6633f, 6.5378f, 22.4905f, 6.5828f, 22.3351f, 6.6685f)
                lineTo(14.1455f, 11.3834f)
                curveTo(13.7697f, 11.6042f, 13.4581f, 11.9288f, 13.2442f, 12.3224f)
                curveTo(13.0302f, 12.7159f, 12.922f, 13.1636f, 12.9313f, 13.6171f)
                verticalLineTo(22.6758f)
                curveTo(12.9238f, 22.8421f, 12.9476f, 23.0083f, 13.0012f, 23.1649f)
                curveTo(13.0547f, 23.3215f, 13.1371f, 23.4654f, 13.2435f, 23.5884f)
                curveTo(13.3498f, 23.7114f, 13.4782f, 23.8111f, 13.6211f, 23.8817f)
                curveTo(13.7641f, 23.9523f, 13.9188f, 23.9925f, 14.0766f, 24.0f)
                curveTo(14.258f, 23.9992f, 14.4362f, 23.9491f, 14.594f, 23.8545f)
                lineTo(22.7836f, 19.1687f)
                curveTo(23.1574f, 18.9438f, 23.4673f, 18.6172f, 23.6808f, 18.2231f)
                curveTo(23.8944f, 17.8289f, 24.0039f, 17.3816f, 23.9978f, 16.9277f)
                verticalLineTo(7.8763f)
                curveTo(24.0072f, 7.71f, 23.9853f, 7.5434f, 23.9334f, 7.386f)
                curveTo(23.8816f, 7.2287f, 23.8007f, 7.0836f, 23.6956f, 6.9592f)
                curveTo(23.5905f, 6.8349f, 23.4631f, 6.7336f, 23.3208f, 6.6612f)
                curveTo(23.1785f, 6.5889f, 23.0241f, 6.5469f, 22.8663f, 6.5376f)
                horizontalLineTo(22.8387f)
                close()
                // The inner subpath's right side at x 22.2178 is inset about 1.78 units from the
                // outer edge at 24, and its left side at 14.7251 is about 1.79 units in from
                // 12.9313, which gives the frame a nearly even wall.
                moveTo(22.2178f, 16.8986f)
                curveTo(22.2228f, 17.016f, 22.1987f, 17.1328f, 22.1479f, 17.2374f)
                curveTo(22.0971f, 17.3421f, 22.0213f, 17.4309f, 21.928f, 17.4952f)
                lineTo(15.0287f, 21.4534f)
                curveTo(14.9977f, 21.4732f, 14.9623f, 21.4837f, 14.9261f, 21.4839f)
                curveTo(14.8899f, 21.4841f, 14.8544f, 21.474f, 14.8232f, 21.4546f)
                curveTo(14.7921f, 21.4352f, 14.7665f, 21.4072f, 14.7492f, 21.3737f)
                curveTo(14.7319f, 21.3402f, 14.7236f, 21.3023f, 14.7251f, 21.2642f)
                verticalLineTo(13.6171f)
                curveTo(14.7177f, 13.5003f, 14.7408f, 13.3837f, 14.7919f, 13.2798f)
                curveTo(14.843f, 13.1758f, 14.9201f, 13.0887f, 15.0149f, 13.0278f)
                lineTo(21.9142f, 9.0624f)
                curveTo(21.9452f, 9.0426f, 21.9806f, 9.032f, 22.0168f, 9.0318f)
                curveTo(22.053f, 9.0316f, 22.0885f, 9.0417f, 22.1197f, 9.0612f)
                curveTo(22.1508f, 9.0806f, 22.1764f, 9.1085f, 22.1937f, 9.142f)
                curveTo(22.211f, 9.1756f, 22.2193f, 9.2134f, 22.2178f, 9.2515f)
                verticalLineTo(16.8986f)
                close()
            }
            // Under EvenOdd, the inner subpath starting at (5.0261, 3.4515) lies wholly inside the
            // outer one starting at (2.1609, 3.9875), so its points are crossed twice and stay
            // unfilled whatever their direction, leaving only the band between the two outlines.
            path(fill = SolidColor(Color(0xFF409EFF)), fillAlpha = 1.0f, stroke = null,
                    strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = Butt,
                    strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
                moveTo(5.0261f, 3.4515f)
                lineTo(11.5267f, 7.3689f)
                // This short curve rounds the inner outline's lowest point between x 11.5267 and
                // 12.487, mirroring the wider dip of the outer outline below it.
                curveTo(11.8242f, 7.5482f, 12.1895f, 7.5482f, 12.487f, 7.3689f)
                lineTo(18.9876f, 3.4515f)
                // The inner top arc bows up to about y 1.96: at t = 0.5, (3.4515 + 3 × 1.4689 + 3
                // × 1.4689 + 3.4515) / 8 ≈ 1.9646, which sets how thick the band is at its top.
                curveTo(14.5264f, 1.4689f, 9.4874f, 1.4689f, 5.0261f, 3.4515f)
                close()
                moveTo(2.1609f, 3.9875f)
                lineTo(10.6025f, 9.0746f)
                curveTo(11.4727f, 9.599f, 12.541f, 9.599f, 13.4113f, 9.0746f)
                lineTo(21.8528f, 3.9875f)
                curveTo(22.3041f, 3.7156f, 22.3041f, 3.0294f, 21.8528f, 2.7575f)
                // The control points reach y -0.9192, above the viewport, but the curve itself
                // does not. At t = 0.5 a cubic Bezier sits at (P0 + 3 P1 + 3 P2 + P3) / 8, here
                // (2.7575 − 5.5152 + 2.7575) / 8 ≈ 0, so the band's top just touches y 0.
                curveTo(15.7518f, -0.9192f, 8.262f, -0.9192f, 2.1609f, 2.7575f)
                curveTo(1.7097f, 3.0294f, 1.7097f, 3.7156f, 2.1609f, 3.9875f)
                close()
            }
        }
        .build()
        return _irregularGeometry!!
    }

/**
 * Private at top level, so this cache belongs to this file alone and starts null until the
 * getter's first read.
 */
private var _irregularGeometry: ImageVector? = null
