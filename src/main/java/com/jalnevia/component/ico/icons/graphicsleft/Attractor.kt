/*
 * Provides the Attractor icon as a lazily built 24 by 25 dp vector on GraphicsleftGroup. It is
 * drawn as a grey U-shaped magnet with a translucent green square above each pole. The first read
 * builds the ImageVector and stores it in a file-private variable. Every later read returns that
 * cached instance.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Cache for the built icon; null until the getter first runs.
 */
private var _attractor: ImageVector? = null

public val GraphicsleftGroup.Attractor: ImageVector
  get() {
    if (_attractor != null) {
      return _attractor!!
    }
    _attractor = Builder(
      name = "Attractor", defaultWidth = 24.0.dp, defaultHeight = 25.0.dp, viewportWidth = 24.0f,
      viewportHeight = 25.0f).apply {
      // The identity transform and EmptyPath clip mean the group only bundles the three paths,
      // without moving or clipping them.
      group(
        clipPathData = EmptyPath, scaleX = 1.0f, scaleY = 1.0f, translationX = 0.0f, translationY = 0.0f
      ) {
        path(
          fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
          pathFillType = PathFillType.NonZero,
          fillAlpha = 1.0f, strokeAlpha = 1.0f
        ) {
          // Starts at the bottom of the U, at y 24.49, and curves up the outer left side to x
          // 0.58.
          moveTo(11.6134f, 24.4936f)
          curveTo(8.6147f, 24.3324f, 5.7938f, 23.0207f, 3.7385f, 20.8318f)
          curveTo(1.6831f, 18.643f, 0.5517f, 15.7457f, 0.5801f, 12.7436f)
          // Left pole: rises to y 9.66, then runs along a rounded top at y 8.50 across to x 6.81.
          verticalLineTo(9.6578f)
          curveTo(0.5801f, 9.3502f, 0.7023f, 9.0552f, 0.9199f, 8.8377f)
          curveTo(1.1374f, 8.6202f, 1.4325f, 8.4981f, 1.7401f, 8.4981f)
          horizontalLineTo(5.7401f)
          curveTo(6.0219f, 8.4981f, 6.2922f, 8.6095f, 6.492f, 8.808f)
          curveTo(6.6919f, 9.0066f, 6.805f, 9.2761f, 6.8068f, 9.5578f)
          // Inner edge of the U: descends to y 12.84, curves through the bottom of the inner arc
          // near (11.70, 18.27), and climbs back to the right pole at x 17.26.
          verticalLineTo(12.8369f)
          curveTo(6.7878f, 14.1921f, 7.2813f, 15.5045f, 8.1885f, 16.5116f)
          curveTo(9.0958f, 17.5187f, 10.3499f, 18.1462f, 11.7001f, 18.2687f)
          curveTo(12.3866f, 18.313f, 13.0751f, 18.2215f, 13.7262f, 17.9996f)
          curveTo(14.3773f, 17.7776f, 14.9782f, 17.4295f, 15.4946f, 16.9751f)
          curveTo(16.011f, 16.5208f, 16.4328f, 15.9691f, 16.7357f, 15.3516f)
          curveTo(17.0386f, 14.7342f, 17.2168f, 14.0631f, 17.2601f, 13.3767f)
          curveTo(17.2601f, 13.2634f, 17.2601f, 13.1568f, 17.2601f, 13.0435f)
          // Right pole: a rounded top at y 8.50 from x 17.26 to 23.48, so each pole is about 6.2
          // units wide.
          verticalLineTo(9.3845f)
          curveTo(17.2601f, 9.2675f, 17.2833f, 9.1517f, 17.3282f, 9.0437f)
          curveTo(17.3732f, 8.9358f, 17.4391f, 8.8377f, 17.5222f, 8.7553f)
          curveTo(17.6052f, 8.6729f, 17.7037f, 8.6078f, 17.8121f, 8.5636f)
          curveTo(17.9204f, 8.5195f, 18.0364f, 8.4972f, 18.1534f, 8.4981f)
          horizontalLineTo(22.5601f)
          curveTo(22.8041f, 8.4981f, 23.0381f, 8.595f, 23.2106f, 8.7675f)
          curveTo(23.3832f, 8.9399f, 23.4801f, 9.1739f, 23.4801f, 9.4178f)
          // The outer right side curves down to (12.00, 24.49). The final horizontal step to x
          // 11.61 rejoins the start point.
          verticalLineTo(13.0435f)
          curveTo(23.4784f, 14.5489f, 23.18f, 16.0392f, 22.6022f, 17.4293f)
          curveTo(22.0243f, 18.8195f, 21.1782f, 20.0822f, 20.1122f, 21.1455f)
          curveTo(19.0462f, 22.2087f, 17.7811f, 23.0517f, 16.3892f, 23.6261f)
          curveTo(14.9974f, 24.2006f, 13.5059f, 24.4954f, 12.0001f, 24.4936f)
          horizontalLineTo(11.6134f)
          close()
        }
        // Green square over the left pole, drawn at 60 percent opacity through fillAlpha 0.6. It
        // spans y 0.5 to 6.84, leaving a gap of about 1.66 above the pole top at 8.50.
        path(
          fill = SolidColor(Color(0xFF42CC6F)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
          pathFillType = PathFillType.NonZero,
          fillAlpha = 0.6f, strokeAlpha = 1.0f
        ) {
          // Rounded square from x 0.52 to 6.86; each corner curve has a radius of about 0.77.
          moveTo(6.0867f, 0.5f)
          horizontalLineTo(1.2933f)
          curveTo(0.8663f, 0.5f, 0.52f, 0.8461f, 0.52f, 1.2731f)
          verticalLineTo(6.0651f)
          curveTo(0.52f, 6.4921f, 0.8663f, 6.8382f, 1.2933f, 6.8382f)
          horizontalLineTo(6.0867f)
          curveTo(6.5138f, 6.8382f, 6.86f, 6.4921f, 6.86f, 6.0651f)
          verticalLineTo(1.2731f)
          curveTo(6.86f, 0.8461f, 6.5138f, 0.5f, 6.0867f, 0.5f)
          close()
        }
        path(
          fill = SolidColor(Color(0xFF42CC6F)), stroke = null, strokeLineWidth = 0.0f,
          strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
          pathFillType = PathFillType.NonZero,
          fillAlpha = 0.6f, strokeAlpha = 1.0f
        ) {
          // The same shape over the right pole, from x 17.14 to 23.48, with corner radii of about
          // 0.71.
          moveTo(22.7668f, 0.5f)
          horizontalLineTo(17.8535f)
          curveTo(17.4595f, 0.5f, 17.1401f, 0.8193f, 17.1401f, 1.2131f)
          verticalLineTo(6.1251f)
          curveTo(17.1401f, 6.519f, 17.4595f, 6.8382f, 17.8535f, 6.8382f)
          horizontalLineTo(22.7668f)
          curveTo(23.1608f, 6.8382f, 23.4801f, 6.519f, 23.4801f, 6.1251f)
          verticalLineTo(1.2131f)
          curveTo(23.4801f, 0.8193f, 23.1608f, 0.5f, 22.7668f, 0.5f)
          close()
        }
      }
    }
    .build()
    return _attractor!!
  }
