/*
 * Builds a 22 by 22 dp icon lazily as an extension property on GraphicstopGroup. The first read
 * assembles an ImageVector from one filled path and stores it in a private top-level variable, and
 * later reads return that stored instance. The path is a rounded rectangle with seven round-ended
 * vertical slots cut out of it.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

val GraphicstopGroup.LinearDemensionRs: ImageVector
	get() {
		if (_linearDemensionRs != null) {
			return _linearDemensionRs!!
		}
		// Viewport and default size are both 22, so one path unit equals one dp at the default
		// size.
		_linearDemensionRs = Builder(name = "LinearDemensionRs", defaultWidth = 22.0.dp, defaultHeight =
				22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
			// EvenOdd leaves each slot unfilled because its points lie inside two contours. It
			// also ignores winding, so the slots starting at x=8, 14 and 20, which are traced the
			// opposite way from the rest, still come out as holes.
			path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
					strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
					pathFillType = EvenOdd) {
				// The outer outline spans x 0..22 and y 2..21 with radius-2 corners; the control
				// offset 0.8954 is 2 minus 2 times 0.5523, the cubic quarter-circle factor.
				moveTo(2.0f, 2.0f)
				curveTo(0.8954f, 2.0f, 0.0f, 2.8954f, 0.0f, 4.0f)
				verticalLineTo(19.0f)
				curveTo(0.0f, 20.1046f, 0.8954f, 21.0f, 2.0f, 21.0f)
				horizontalLineTo(20.0f)
				curveTo(21.1046f, 21.0f, 22.0f, 20.1046f, 22.0f, 19.0f)
				verticalLineTo(4.0f)
				curveTo(22.0f, 2.8954f, 21.1046f, 2.0f, 20.0f, 2.0f)
				horizontalLineTo(2.0f)
				close()
				// Each slot is 2 units wide and runs from y 4.1111 to 11.5, with semicircular ends
				// of radius 1. The seven slots step 3 units to the right, from x 1..3 to x 19..21,
				// which ends one unit inside the outer edge.
				moveTo(1.0f, 5.1111f)
				curveTo(1.0f, 4.5588f, 1.4477f, 4.1111f, 2.0f, 4.1111f)
				curveTo(2.5523f, 4.1111f, 3.0f, 4.5588f, 3.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(3.0f, 11.0523f, 2.5523f, 11.5f, 2.0f, 11.5f)
				curveTo(1.4477f, 11.5f, 1.0f, 11.0523f, 1.0f, 10.5f)
				verticalLineTo(5.1111f)
				close()
				moveTo(4.0f, 5.1111f)
				curveTo(4.0f, 4.5588f, 4.4477f, 4.1111f, 5.0f, 4.1111f)
				curveTo(5.5523f, 4.1111f, 6.0f, 4.5588f, 6.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(6.0f, 11.0523f, 5.5523f, 11.5f, 5.0f, 11.5f)
				curveTo(4.4477f, 11.5f, 4.0f, 11.0523f, 4.0f, 10.5f)
				verticalLineTo(5.1111f)
				close()
				moveTo(8.0f, 4.1111f)
				curveTo(7.4477f, 4.1111f, 7.0f, 4.5588f, 7.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(7.0f, 11.0523f, 7.4477f, 11.5f, 8.0f, 11.5f)
				curveTo(8.5523f, 11.5f, 9.0f, 11.0523f, 9.0f, 10.5f)
				verticalLineTo(5.1111f)
				curveTo(9.0f, 4.5588f, 8.5523f, 4.1111f, 8.0f, 4.1111f)
				close()
				moveTo(10.0f, 5.1111f)
				curveTo(10.0f, 4.5588f, 10.4477f, 4.1111f, 11.0f, 4.1111f)
				curveTo(11.5523f, 4.1111f, 12.0f, 4.5588f, 12.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(12.0f, 11.0523f, 11.5523f, 11.5f, 11.0f, 11.5f)
				curveTo(10.4477f, 11.5f, 10.0f, 11.0523f, 10.0f, 10.5f)
				verticalLineTo(5.1111f)
				close()
				moveTo(14.0f, 4.1111f)
				curveTo(13.4477f, 4.1111f, 13.0f, 4.5588f, 13.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(13.0f, 11.0523f, 13.4477f, 11.5f, 14.0f, 11.5f)
				curveTo(14.5523f, 11.5f, 15.0f, 11.0523f, 15.0f, 10.5f)
				verticalLineTo(5.1111f)
				curveTo(15.0f, 4.5588f, 14.5523f, 4.1111f, 14.0f, 4.1111f)
				close()
				moveTo(16.0f, 5.1111f)
				curveTo(16.0f, 4.5588f, 16.4477f, 4.1111f, 17.0f, 4.1111f)
				curveTo(17.5523f, 4.1111f, 18.0f, 4.5588f, 18.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(18.0f, 11.0523f, 17.5523f, 11.5f, 17.0f, 11.5f)
				curveTo(16.4477f, 11.5f, 16.0f, 11.0523f, 16.0f, 10.5f)
				verticalLineTo(5.1111f)
				close()
				moveTo(20.0f, 4.1111f)
				curveTo(19.4477f, 4.1111f, 19.0f, 4.5588f, 19.0f, 5.1111f)
				verticalLineTo(10.5f)
				curveTo(19.0f, 11.0523f, 19.4477f, 11.5f, 20.0f, 11.5f)
				curveTo(20.5523f, 11.5f, 21.0f, 11.0523f, 21.0f, 10.5f)
				verticalLineTo(5.1111f)
				curveTo(21.0f, 4.5588f, 20.5523f, 4.1111f, 20.0f, 4.1111f)
				close()
			}
		}
				.build()
		return _linearDemensionRs!!
	}

/**
 * Cache behind the getter; it is assigned only while null, so it keeps the first built instance.
 */
private var _linearDemensionRs: ImageVector? = null
