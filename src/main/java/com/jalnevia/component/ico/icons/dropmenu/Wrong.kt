/*
 * Provides the Wrong icon as a lazily built 36 by 36 dp vector on DropmenuGroup. The getter builds
 * the ImageVector on the first read and stores it in a file-private variable. Every later read
 * returns that same instance.
 */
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
 * Holds the built icon; stays null until Wrong is first read.
 */
private var _wrong: ImageVector? = null

public val DropmenuGroup.Wrong: ImageVector
  get() {
    if (_wrong != null) {
      return _wrong!!
    }
    // The viewport matches the dp size, so one path unit maps to one dp.
    _wrong = Builder(
      name = "Wrong", defaultWidth = 36.0.dp, defaultHeight = 36.0.dp, viewportWidth = 36.0f,
      viewportHeight = 36.0f).apply {
      // A square covering the whole viewport with fillAlpha 0, so it spans 0 to 36 on both axes
      // but paints nothing.
      path(
        fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero,
        fillAlpha = 0.0f, strokeAlpha = 0.0f
      ) {
        moveTo(0.0f, 0.0f)
        horizontalLineToRelative(36.0f)
        verticalLineToRelative(36.0f)
        horizontalLineToRelative(-36.0f)
        close()
      }
      path(
        fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero,
        fillAlpha = 1.0f, strokeAlpha = 1.0f
      ) {
        moveTo(71.23f, 4.74f)
      }
      path(
        fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
        strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero,
        fillAlpha = 1.0f, strokeAlpha = 1.0f
      ) {
        // Two arcs of radius 18, from (18,0) to (36,18) and back, form a full circle centred at
        // (18,18) that fills the viewport.
        moveTo(18.0f, 0.0f)
        arcTo(18.0f, 18.0f, 0.0f, true, false, 36.0f, 18.0f)
        arcTo(18.0f, 18.0f, 0.0f, false, false, 18.0f, 0.0f)
        close()
        // The second subpath traces an X. Each of its four arm ends is a 2.11-radius arc that
        // moves 3 units diagonally, for example from (25.05,22.07) to (22.05,25.07).
        moveTo(25.05f, 22.07f)
        arcToRelative(2.11f, 2.11f, 0.0f, true, true, -3.0f, 3.0f)
        lineTo(18.0f, 21.0f)
        lineToRelative(-4.07f, 4.06f)
        arcToRelative(2.11f, 2.11f, 0.0f, true, true, -3.0f, -3.0f)
        lineTo(15.0f, 18.0f)
        lineTo(11.0f, 13.93f)
        arcToRelative(2.11f, 2.11f, 0.0f, false, true, 3.0f, -3.0f)
        lineTo(18.0f, 15.0f)
        lineTo(22.07f, 11.0f)
        arcToRelative(2.11f, 2.11f, 0.0f, true, true, 3.0f, 3.0f)
        lineTo(21.0f, 18.0f)
        close()
      }
    }
    .build()
    return _wrong!!
  }
