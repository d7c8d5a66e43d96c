/*
 * Builds a 24×24 vector icon once, on first access, and caches it in a file-private field for
 * every later read. The lower half is a rounded bar with five notches cut into its top edge. The
 * middle notch is deeper than the others. Above the bar sit a wavy line and four round dots spread
 * along it. The bar uses one fill colour, and the wave and dots share a second.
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
 * Reads the cached field first and builds only when it is null. The `!!` on the final return holds
 * because the build result is assigned before it.
 */
val GraphicsleftGroup.RulerZr: ImageVector
  get() {
    if (_rulerZr != null) return _rulerZr!!
    _rulerZr = ImageVector.Builder(
      name = "RulerZr",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
    ).apply {
      // Outlines the bar as a single contour, spanning x 0 to 23.7118 and y 10.0969 to 21 with
      // corners of radius 1.2. It starts on the top edge at x 2.2583 and runs counter-clockwise
      // down the left side, along the bottom and up the right side. It then heads back left along
      // the top edge, dipping into each notch on the way.
      path(
        fill = SolidColor(Color(0xFF50576A)),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4.0f,
        pathFillType = PathFillType.EvenOdd,
      ) {
        moveTo(2.2583f, 10.0969f)
        horizontalLineTo(1.2f)
        curveTo(0.5373f, 10.0969f, 0.0f, 10.6342f, 0.0f, 11.2969f)
        lineTo(0.0f, 19.8f)
        curveTo(0.0f, 20.4627f, 0.5373f, 21.0f, 1.2f, 21.0f)
        horizontalLineTo(22.5118f)
        curveTo(23.1746f, 21.0f, 23.7118f, 20.4627f, 23.7118f, 19.8f)
        verticalLineTo(11.2969f)
        curveTo(23.7118f, 10.6342f, 23.1746f, 10.0969f, 22.5118f, 10.0969f)
        horizontalLineTo(21.4536f)
        // Each notch is a drop, a short run and a rise, with about 0.34 units of rounding at its
        // bottom corners. For example, the notch from x 19.7599 to 21.4536 is 1.6937 wide and
        // drops from 10.0969 to 12.5748, a depth of about 2.48.
        verticalLineTo(12.2774f)
        curveTo(21.4536f, 12.4416f, 21.3019f, 12.5748f, 21.1149f, 12.5748f)
        horizontalLineTo(20.0986f)
        curveTo(19.9116f, 12.5748f, 19.7599f, 12.4416f, 19.7599f, 12.2774f)
        verticalLineTo(10.0969f)
        horizontalLineTo(16.9371f)
        verticalLineTo(12.2774f)
        curveTo(16.9371f, 12.4416f, 16.7854f, 12.5748f, 16.5983f, 12.5748f)
        horizontalLineTo(15.5821f)
        curveTo(15.395f, 12.5748f, 15.2434f, 12.4416f, 15.2434f, 12.2774f)
        verticalLineTo(10.0969f)
        horizontalLineTo(12.4205f)
        // The middle notch, x 10.7268 to 12.4205, reaches down to 14.0615. That is about 1.49
        // deeper than the other four, which all stop at 12.5748.
        verticalLineTo(13.7642f)
        curveTo(12.4205f, 13.9284f, 12.2689f, 14.0615f, 12.0818f, 14.0615f)
        horizontalLineTo(11.0656f)
        curveTo(10.8785f, 14.0615f, 10.7268f, 13.9284f, 10.7268f, 13.7642f)
        verticalLineTo(10.0969f)
        horizontalLineTo(7.904f)
        verticalLineTo(12.2774f)
        curveTo(7.904f, 12.4416f, 7.7523f, 12.5748f, 7.5652f, 12.5748f)
        horizontalLineTo(6.549f)
        curveTo(6.3619f, 12.5748f, 6.2103f, 12.4416f, 6.2103f, 12.2774f)
        verticalLineTo(10.0969f)
        horizontalLineTo(3.952f)
        verticalLineTo(12.2774f)
        curveTo(3.952f, 12.4416f, 3.8003f, 12.5748f, 3.6133f, 12.5748f)
        horizontalLineTo(2.597f)
        curveTo(2.41f, 12.5748f, 2.2583f, 12.4416f, 2.2583f, 12.2774f)
        verticalLineTo(10.0969f)
        close()
      }
      // Draws the wave as a closed ribbon about 1 unit thick. The top edge runs from the left end
      // near (0.7, 6.0) to the right end at x 23.7754, which spans y 3.5 to 4.5. The bottom edge
      // then returns to the start. The short lineTo steps join curve segments at almost the same
      // point.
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
        moveTo(3.4744f, 4.5781f)
        curveTo(2.5886f, 5.1554f, 1.9938f, 5.9026f, 1.5022f, 6.605f)
        curveTo(1.3439f, 6.8313f, 1.0321f, 6.8863f, 0.8059f, 6.728f)
        curveTo(0.5796f, 6.5696f, 0.5246f, 6.2579f, 0.6829f, 6.0316f)
        curveTo(1.1988f, 5.2946f, 1.8816f, 4.4225f, 2.9284f, 3.7403f)
        curveTo(3.9822f, 3.0534f, 5.3723f, 2.5796f, 7.2747f, 2.5796f)
        curveTo(8.4756f, 2.5796f, 9.4028f, 2.8071f, 10.1771f, 3.1588f)
        curveTo(10.9445f, 3.5074f, 11.5417f, 3.9699f, 12.0768f, 4.4001f)
        curveTo(12.121f, 4.4356f, 12.1649f, 4.471f, 12.2084f, 4.5061f)
        curveTo(13.2186f, 5.3205f, 14.0614f, 6.0f, 15.6856f, 6.0f)
        curveTo(17.4253f, 6.0f, 18.277f, 5.4414f, 19.205f, 4.8327f)
        lineTo(19.2063f, 4.8319f)
        curveTo(20.1837f, 4.1909f, 21.2379f, 3.5f, 23.2754f, 3.5f)
        // These two curves form the right end cap as a half circle of radius 0.5 centred at
        // (23.2754, 4.0).
        curveTo(23.5516f, 3.5f, 23.7754f, 3.7239f, 23.7754f, 4.0f)
        curveTo(23.7754f, 4.2761f, 23.5516f, 4.5f, 23.2754f, 4.5f)
        curveTo(21.5358f, 4.5f, 20.6841f, 5.0586f, 19.756f, 5.6673f)
        lineTo(19.7547f, 5.6681f)
        curveTo(18.7774f, 6.3091f, 17.7231f, 7.0f, 15.6856f, 7.0f)
        curveTo(13.7036f, 7.0f, 12.6164f, 6.1216f, 11.6054f, 5.3046f)
        curveTo(11.5535f, 5.2627f, 11.5019f, 5.221f, 11.4503f, 5.1795f)
        curveTo(10.9216f, 4.7546f, 10.4078f, 4.362f, 9.7635f, 4.0693f)
        curveTo(9.1259f, 3.7796f, 8.3406f, 3.5796f, 7.2747f, 3.5796f)
        curveTo(5.5503f, 3.5796f, 4.353f, 4.0054f, 3.4744f, 4.5781f)
        close()
      }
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
        // Each dot is drawn as two large half arcs: from the dot's left edge across 2.5867 units,
        // then back. The dot is therefore about 2.59 wide and 2.59 tall. For this first dot that
        // means x 0 to 2.5867, centred near (1.29, 6.53).
        moveTo(0.0f, 6.5343f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, 2.5867f, 0.0f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, -2.5867f, 0.0f)
        close()
      }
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
        // Same dot construction, centred near (8.94, 3.30), close to where the wave rises towards
        // its first crest.
        moveTo(7.6477f, 3.2955f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, 2.5867f, 0.0f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, -2.5867f, 0.0f)
        close()
      }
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
        // Same dot construction, centred near (15.46, 6.30), over the wave's trough at y 6 to 7.
        moveTo(14.1677f, 6.2955f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, 2.5867f, 0.0f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, -2.5867f, 0.0f)
        close()
      }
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
        // Same dot construction, centred near (22.71, 4.30). Its right edge reaches x 24.0, the
        // viewport's right boundary.
        moveTo(21.4133f, 4.2955f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, 2.5867f, 0.0f)
        arcToRelative(1.2934f, 1.2955f, 0.0f, true, false, -2.5867f, 0.0f)
        close()
      }
    }.build()
    return _rulerZr!!
  }

private var _rulerZr: ImageVector? = null
