/*
 * Builds a 22 by 22 dp icon lazily as an extension property on GraphicstopGroup, caching the
 * ImageVector in a private top-level variable so that only the first read runs the builder. Six
 * filled paths are painted in order, each over the earlier ones: a tall open band and a wide open
 * band, each with a triangle at an open end, then a solid circle in the middle.
 */
package com.jalnevia.component.ico.icons.graphicstop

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
import com.jalnevia.component.ico.icons.GraphicstopGroup

val GraphicstopGroup.Orbit3dRs: ImageVector
	get() {
		// Once the cache is filled, the getter skips all path construction.
		if (_orbit3dRs != null) {
			return _orbit3dRs!!
		}
		_orbit3dRs = Builder(name = "Orbit3dRs", defaultWidth = 22.0.dp, defaultHeight = 22.0.dp,
				viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
			// This triangle is painted before the tall band, so wherever the two overlap the band
			// lies on top.
			path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				moveTo(8.4354f, 14.7225f)
				lineTo(10.4627f, 16.2162f)
				lineTo(7.9844f, 17.2063f)
				lineTo(8.4354f, 14.7225f)
				close()
			}
			// The tall band is a single contour running along an inner and an outer elliptical
			// edge around the centre. It is open at the upper right, with a flat end from (13.80,
			// 3.57) to (14.95, 2.90) and a rounded cap near (12.6, 1.2).
			path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = EvenOdd) {
				moveTo(7.9116f, 4.0439f)
				curveTo(7.0384f, 5.8026f, 6.4844f, 8.2737f, 6.4949f, 11.0347f)
				curveTo(6.5055f, 13.7956f, 7.0784f, 16.2581f, 7.965f, 18.0034f)
				curveTo(8.8713f, 19.7874f, 9.995f, 20.6366f, 11.0371f, 20.6287f)
				curveTo(12.0792f, 20.6208f, 13.1964f, 19.7544f, 14.0889f, 17.9567f)
				curveTo(14.9621f, 16.1981f, 15.5162f, 13.727f, 15.5056f, 10.966f)
				curveTo(15.4942f, 7.9676f, 14.8197f, 5.3265f, 13.8049f, 3.5717f)
				lineTo(14.9547f, 2.9038f)
				curveTo(16.1122f, 4.9052f, 16.821f, 7.7873f, 16.8331f, 10.9559f)
				curveTo(16.8443f, 13.8791f, 16.2609f, 16.563f, 15.2775f, 18.5435f)
				curveTo(14.3135f, 20.4851f, 12.8549f, 21.9424f, 11.0422f, 21.9562f)
				curveTo(9.2295f, 21.97f, 7.7598f, 20.535f, 6.781f, 18.6082f)
				curveTo(5.7825f, 16.6428f, 5.1786f, 13.968f, 5.1674f, 11.0448f)
				curveTo(5.1562f, 8.1216f, 5.7396f, 5.4377f, 6.723f, 3.4571f)
				curveTo(7.687f, 1.5156f, 9.1457f, 0.0583f, 10.9584f, 0.0444f)
				curveTo(11.6766f, 0.039f, 12.3505f, 0.2665f, 12.9558f, 0.6608f)
				curveTo(13.2624f, 0.8606f, 13.3481f, 1.2717f, 13.1472f, 1.5791f)
				curveTo(12.9463f, 1.8865f, 12.5349f, 1.9738f, 12.2283f, 1.774f)
				curveTo(11.8067f, 1.4994f, 11.3837f, 1.3688f, 10.9634f, 1.372f)
				curveTo(9.9213f, 1.3799f, 8.8042f, 2.2462f, 7.9116f, 4.0439f)
				close()
			}
			// This triangle uses the tall band's color and sits at its flat upper-right end,
			// spanning x 13.79..16.58.
			path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				moveTo(13.7879f, 2.0148f)
				lineTo(16.5801f, 4.167f)
				lineTo(13.8802f, 5.5451f)
				lineTo(13.7879f, 2.0148f)
				close()
			}
			// The wide band is built like the tall one, turned a quarter. Its gap is at the
			// bottom, between a rounded end near (13.0, 16.0) and a flat end from (9.07, 16.74) to
			// (9.20, 15.42). Because it is drawn later, its color shows where the bands cross.
			path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = EvenOdd) {
				moveTo(4.0434f, 7.9109f)
				curveTo(5.8021f, 7.0377f, 8.2732f, 6.4836f, 11.0342f, 6.4942f)
				curveTo(13.7951f, 6.5047f, 16.2576f, 7.0777f, 18.0029f, 7.9643f)
				curveTo(19.7869f, 8.8706f, 20.6362f, 9.9942f, 20.6282f, 11.0364f)
				curveTo(20.6214f, 11.9281f, 19.993f, 12.8731f, 18.6587f, 13.6991f)
				curveTo(17.3419f, 14.5143f, 15.4549f, 15.1303f, 13.2495f, 15.3816f)
				curveTo(12.8851f, 15.4231f, 12.6222f, 15.752f, 12.6624f, 16.1162f)
				curveTo(12.7025f, 16.4805f, 13.0304f, 16.7421f, 13.3948f, 16.7006f)
				curveTo(15.7399f, 16.4334f, 17.8286f, 15.7717f, 19.3544f, 14.8271f)
				curveTo(20.8627f, 13.8934f, 21.9439f, 12.5966f, 21.9558f, 11.0414f)
				curveTo(21.9696f, 9.2287f, 20.5345f, 7.7591f, 18.6078f, 6.7803f)
				curveTo(16.6423f, 5.7818f, 13.9675f, 5.1778f, 11.0443f, 5.1667f)
				curveTo(8.1211f, 5.1555f, 5.4372f, 5.7389f, 3.4567f, 6.7223f)
				curveTo(1.5151f, 7.6863f, 0.0578f, 9.1449f, 0.044f, 10.9576f)
				curveTo(0.0317f, 12.5728f, 1.1753f, 13.9172f, 2.7665f, 14.8733f)
				curveTo(4.3794f, 15.8424f, 6.5924f, 16.5087f, 9.0689f, 16.7413f)
				lineTo(9.198f, 15.4195f)
				curveTo(6.8655f, 15.2005f, 4.8559f, 14.5775f, 3.4534f, 13.7347f)
				curveTo(2.0292f, 12.879f, 1.3644f, 11.8891f, 1.3715f, 10.9627f)
				curveTo(1.3794f, 9.9206f, 2.2458f, 8.8034f, 4.0434f, 7.9109f)
				close()
			}
			// This triangle uses the wide band's color and fills its bottom gap, from x 7.795 to
			// 11.2039.
			path(fill = SolidColor(Color(0xFF409EFF)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				moveTo(11.2039f, 16.5769f)
				lineTo(8.3425f, 14.5177f)
				lineTo(7.795f, 17.4991f)
				lineTo(11.2039f, 16.5769f)
				close()
			}
			// The circle has radius 3.1236 and is centred at about (11, 11), painted last over
			// both bands. The relative move goes to its left edge, and two half-circle arcs
			// spanning 6.2473 (twice the radius) go right and back, because a single arc that ends
			// where it starts draws nothing.
			path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = NonZero) {
				moveTo(10.9996f, 11.0004f)
				moveToRelative(-3.1236f, 0.0f)
				arcToRelative(3.1236f, 3.1236f, 0.0f, true, true, 6.2473f, 0.0f)
				arcToRelative(3.1236f, 3.1236f, 0.0f, true, true, -6.2473f, 0.0f)
			}
		}
				.build()
		return _orbit3dRs!!
	}

/**
 * Cache behind the getter; it is assigned only while null, so it keeps the first built instance.
 */
private var _orbit3dRs: ImageVector? = null
