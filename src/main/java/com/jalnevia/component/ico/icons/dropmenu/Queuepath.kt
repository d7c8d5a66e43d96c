package com.jalnevia.component.ico.icons.dropmenu

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.DropmenuGroup

/**
 * Cache for the built icon. It stays null until the first read of QueuePath, and this file never
 * clears it.
 */
private var _queuePath: ImageVector? = null

/**
 * The icon is designed with an intrinsic size of 36dp x 36dp.
 *
 * An extension property that provides the "QueuePath" icon from the [DropmenuGroup] group.
 *
 * @return An [ImageVector] representing the "QueuePath" icon.
 */
public val DropmenuGroup.QueuePath: ImageVector get() {
  // Once the icon is built, it is returned straight away and no paths are created.
  if (_queuePath != null) {
    return _queuePath!!
  }
  // The viewport equals the 36dp default size, so each coordinate unit is one dp.
  _queuePath = Builder(name = "QueuePath", defaultWidth = 36.0.dp, defaultHeight
      = 36.0.dp, viewportWidth = 36.0f, viewportHeight = 36.0f).apply {
    // With fillAlpha 0, this square over the whole viewport, from (0, 0) to (36, 36), paints
    // nothing visible.
    path(fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 0.0f,
        strokeAlpha = 0.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      moveTo(0.0f, 0.0f)
      horizontalLineToRelative(36.0f)
      verticalLineToRelative(36.0f)
      horizontalLineToRelative(-36.0f)
      close()
    }
    path(fill = SolidColor(Color(0xFF000000)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      moveTo(71.23f, 4.74f)
    }
    // Vertical bar from x 2.0 to 7.46 over the full height. Each arc has radius 2.73, half the
    // 5.46 width, so each pair of arcs makes a semicircular end.
    path(fill = SolidColor(Color(0xFF50576A)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      moveTo(4.73f, 0.0f)
      lineTo(4.73f, 0.0f)
      arcTo(2.73f, 2.73f, 0.0f, false, true, 7.46f, 2.73f)
      lineTo(7.46f, 33.27f)
      arcTo(2.73f, 2.73f, 0.0f, false, true, 4.73f, 36.0f)
      lineTo(4.73f, 36.0f)
      arcTo(2.73f, 2.73f, 0.0f, false, true, 2.0f, 33.27f)
      lineTo(2.0f, 2.73f)
      arcTo(2.73f, 2.73f, 0.0f, false, true, 4.73f, 0.0f)
      close()
    }
    // Triangle running from the bar's right edge out to a tip at (23.16, 11.0). The relative line
    // ends at (7.47 + 15.6, 19.17 - 6.33) = (23.07, 12.84), and a radius-1 arc back to the tip
    // blunts it.
    path(fill = SolidColor(Color(0xFF50576A)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      moveTo(23.16f, 11.0f)
      lineTo(7.47f, 2.78f)
      verticalLineTo(19.17f)
      lineToRelative(15.6f, -6.33f)
      arcTo(1.0f, 1.0f, 0.0f, false, false, 23.16f, 11.0f)
      close()
    }
    // Band that starts at (28, 36) and runs left along the bottom edge. Most later steps are
    // relative, so for example the first curveToRelative ends at (26.4 - 4.23, 30.91 - 1.46) =
    // (22.17, 29.45).
    path(fill = SolidColor(Color(0xFF50576A)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      moveTo(28.0f, 36.0f)
      horizontalLineTo(4.56f)
      // Large-arc turn of radius 2.55 that rises 5.09 units, just under the 5.1 diameter, to round
      // the band's left end.
      arcToRelative(2.55f, 2.55f, 0.0f, true, true, 0.0f, -5.09f)
      horizontalLineTo(26.4f)
      curveToRelative(-1.0f, -0.38f, -2.4f, -0.86f, -4.23f, -1.46f)
      curveToRelative(-7.08f, -2.32f, -9.36f, -4.29f, -10.07f, -5.2f)
      arcToRelative(3.85f, 3.85f, 0.0f, false, true, -0.57f, -4.0f)
      curveToRelative(0.93f, -2.09f, 3.59f, -4.22f, 16.21f, -4.12f)
      arcToRelative(2.55f, 2.55f, 0.0f, false, true, 0.0f, 5.1f)
      horizontalLineToRelative(0.0f)
      curveToRelative(-5.75f, -0.05f, -8.73f, 0.4f, -10.25f, 0.79f)
      arcToRelative(34.81f, 34.81f, 0.0f, false, false, 6.3f, 2.6f)
      curveTo(30.86f, 26.91f, 34.0f, 28.08f, 34.0f, 31.51f)
      curveToRelative(0.0f, 2.55f, -2.32f, 4.31f, -5.91f, 4.47f)
      close()
    }
  }
  .build()
  return _queuePath!!
}
