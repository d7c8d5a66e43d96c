/*
 * Builds a 24×24 vector icon once, on the first read of the property, and keeps it in a
 * file-private field so later reads return that same instance. The image stacks three filled paths
 * in drawing order. The first is a rounded rectangle in the lower-left area, with its own fill
 * colour. The second is a curved band running from the top centre to the right edge. The third is
 * a small triangle placed over the band's left end, so the two read as one curved arrow.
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

/**
 * Acts as a lazily built singleton. A null field means nothing is built yet, so the getter builds
 * the icon and stores it. The `!!` on return cannot fail, because the field was assigned just
 * above.
 */
val GraphicsleftGroup.RotateToolZr: ImageVector
  get() {
    if (_rotateToolZr != null) return _rotateToolZr!!
    _rotateToolZr = ImageVector.Builder(
      name = "RotateToolZr",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      // Traces a rectangle spanning x 0 to 18.7878 and y 10.5601 to 24.0001. Each corner is
      // rounded by a quarter arc of radius 2, and the edges are drawn clockwise.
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
        moveTo(2.0f, 10.5601f)
        lineTo(16.7878f, 10.5601f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 18.7878f, 12.5601f)
        lineTo(18.7878f, 22.0001f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 16.7878f, 24.0001f)
        lineTo(2.0f, 24.0001f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 22.0001f)
        lineTo(0.0f, 12.5601f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 10.5601f)
        close()
      }
      // Draws a band about 2 units thick. It starts with a rounded cap centred near (10.96, 5.28),
      // sweeps right and down to a second cap near (22.9, 21.6), then returns along its inner
      // edge. It is one closed contour, so even-odd and non-zero filling give the same result
      // here.
      path(
        fill = SolidColor(Color(0xFF409EFF)),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.EvenOdd,
      ) {
        moveTo(9.9994f, 5.2803f)
        curveTo(9.9994f, 4.728f, 10.4292f, 4.2803f, 10.9594f, 4.2803f)
        curveTo(14.4134f, 4.2803f, 17.9414f, 4.8564f, 20.4755f, 7.3353f)
        curveTo(23.0343f, 9.8384f, 24.3468f, 14.0425f, 23.9206f, 20.7067f)
        curveTo(23.8853f, 21.2578f, 23.4279f, 21.6748f, 22.8989f, 21.6381f)
        curveTo(22.3699f, 21.6013f, 21.9696f, 21.1249f, 22.0048f, 20.5738f)
        curveTo(22.4136f, 14.182f, 21.1167f, 10.7062f, 19.1612f, 8.7932f)
        curveTo(17.181f, 6.8562f, 14.2899f, 6.2803f, 10.9594f, 6.2803f)
        curveTo(10.4292f, 6.2803f, 9.9994f, 5.8326f, 9.9994f, 5.2803f)
        close()
      }
      // Draws a triangle whose tip points left at x 7.5273, y about 5.28. Its vertical base lies
      // at x 12.0035 and runs from y 1.2 to 9.4. Its corners are slightly rounded by short curves,
      // and it covers the band's left cap.
      path(
        fill = SolidColor(Color(0xFF409EFF)),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero,
      ) {
        moveTo(7.5273f, 5.495f)
        curveTo(7.4063f, 5.3772f, 7.4063f, 5.1829f, 7.5273f, 5.0651f)
        lineTo(11.4942f, 1.2032f)
        curveTo(11.6843f, 1.0181f, 12.0035f, 1.1529f, 12.0035f, 1.4182f)
        lineTo(12.0035f, 9.1419f)
        curveTo(12.0035f, 9.4073f, 11.6843f, 9.542f, 11.4942f, 9.3569f)
        lineTo(7.5273f, 5.495f)
        close()
      }
    }.build()
    return _rotateToolZr!!
  }

private var _rotateToolZr: ImageVector? = null
