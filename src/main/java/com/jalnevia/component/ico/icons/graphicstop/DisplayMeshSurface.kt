/*
 * Builds a 22 by 22 vector icon the first time the GraphicstopGroup extension property is read,
 * then keeps it in a file-private field so later reads return the same ImageVector instance. On a
 * first read, the getter runs ImageVector.Builder with one group of fourteen filled paths. It
 * stores the built result in the field and then returns that field. Thirteen of the paths share
 * one fill colour and draw bars and slanted strips; one path in a second colour draws a rounded
 * shape from cubic curves.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the getter's first run; nothing else in this file assigns it, so it doubles as
 * the "already built" flag.
 */
private var _displayMeshSurface: ImageVector? = null

public val GraphicstopGroup.DisplayMeshSurface: ImageVector
  get() {
    // Once the field is set, every later read takes this branch and skips rebuilding all fourteen
    // paths.
    if (_displayMeshSurface != null) {
      return _displayMeshSurface!!
    }
    // The default size in dp matches the viewport units, so one path unit draws as one dp at
    // default size; for example, x = 11 is the horizontal middle.
    _displayMeshSurface = ImageVector.Builder(
        name = "DisplayMeshSurface",
        defaultWidth = 22.0.dp,
        defaultHeight = 22.0.dp,
        viewportWidth = 22.0f,
        viewportHeight = 22.0f
    ).apply {
      // The group has no transform, and paths paint in the order listed, so a later path covers an
      // earlier one where they overlap.
      group {
        // Each path here is one closed contour, so EvenOdd fills it the same as NonZero would; the
        // rule only changes the result if a path gains a second overlapping contour.
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // A left-edge bar spanning x 0 to 1.8333 and y 6.4167 to 19.2501, about 1.83 units wide
          // and 12.83 tall.
          moveTo(1.8333f, 19.2501f)
          verticalLineTo(6.4167f)
          horizontalLineTo(0.0f)
          verticalLineTo(19.2501f)
          horizontalLineTo(1.8333f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(10.0833f, 11.9167f)
          verticalLineTo(0.9167f)
          horizontalLineTo(9.1666f)
          verticalLineTo(11.9167f)
          horizontalLineTo(10.0833f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // A six-point strip rising from the top of the left bar at y 6.4167 to x 11.9167 at y
          // 0.9167.
          moveTo(1.8333f, 7.3333f)
          lineTo(11.9167f, 0.9167f)
          lineTo(10.0833f, 0.0f)
          lineTo(0.0f, 6.4167f)
          lineTo(0.2227f, 6.7898f)
          lineTo(1.8333f, 7.3333f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(0.9167f, 20.1667f)
          lineTo(10.0833f, 11.9167f)
          lineTo(9.1667f, 11.0f)
          lineTo(0.0f, 19.25f)
          lineTo(0.9167f, 20.1667f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // A vertical bar from x 8.25 to 10.0833, running from y 9.1667 down to 21.0834.
          moveTo(10.0833f, 21.0834f)
          verticalLineTo(9.1667f)
          horizontalLineTo(8.25f)
          verticalLineTo(21.0834f)
          horizontalLineTo(10.0833f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(10.0833f, 9.1667f)
          lineTo(19.25f, 1.8334f)
          lineTo(17.4167f, 0.9167f)
          lineTo(8.25f, 8.2501f)
          lineTo(10.0833f, 9.1667f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(10.0833f, 21.9999f)
          lineTo(14.6666f, 17.4166f)
          lineTo(13.75f, 15.5833f)
          lineTo(9.1666f, 20.1666f)
          lineTo(10.0833f, 21.9999f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // The two sloped edges run parallel and about 1.833 units apart vertically, which gives
          // a band of even thickness from x 0 to 10.0833.
          moveTo(10.0833f, 20.1676f)
          lineTo(0.0f, 18.3342f)
          verticalLineTo(20.1666f)
          lineTo(10.0833f, 22.0f)
          verticalLineTo(20.1676f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(14.6666f, 11.0f)
          lineTo(10.0833f, 11.0009f)
          lineTo(9.1666f, 11.9167f)
          horizontalLineTo(13.75f)
          lineTo(14.6666f, 11.0f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(10.0833f, 8.2508f)
          lineTo(0.0f, 6.4175f)
          verticalLineTo(8.2499f)
          lineTo(10.0833f, 10.0832f)
          verticalLineTo(8.2508f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // The lineTo makes the top edge slant from (19.2555, 0.9167) to (17.4166, 1.8334), while
          // the bottom edge stays flat at y 9.1695.
          moveTo(19.2555f, 9.1695f)
          verticalLineTo(0.9167f)
          lineTo(17.4166f, 1.8334f)
          verticalLineTo(9.1695f)
          horizontalLineTo(19.2555f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(19.25f, 0.9167f)
          lineTo(10.0833f, 0.0f)
          lineTo(9.1666f, 1.8333f)
          lineTo(18.3333f, 2.75f)
          lineTo(19.25f, 0.9167f)
          close()
        }
        // This is the only path with the second colour, and it paints after every bar above it.
        path(
            fill = SolidColor(Color(0xFFF5B207)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          moveTo(20.0292f, 17.4166f)
          horizontalLineTo(20.1667f)
          verticalLineTo(19.2499f)
          horizontalLineTo(16.5f)
          verticalLineTo(17.4166f)
          horizontalLineTo(16.6494f)
          // The curves outline a rounded top: the widest points at x 14.6786 and 22.0 share y
          // 13.7435, which puts the centre at x about 18.339 with a radius of about 3.66.
          curveTo(15.6897f, 16.2671f, 14.6786f, 14.8068f, 14.6786f, 13.7435f)
          curveTo(14.6786f, 11.7223f, 16.3176f, 10.0833f, 18.3388f, 10.0833f)
          curveTo(20.361f, 10.0833f, 22.0f, 11.7223f, 22.0f, 13.7435f)
          curveTo(22.0f, 14.8068f, 20.9889f, 16.2671f, 20.0292f, 17.4166f)
          close()
        }
        path(
            fill = SolidColor(Color(0xFF409EFF)),
                  stroke = null,
            pathFillType = PathFillType.EvenOdd
        ) {
          // A flat top at y 20.1667 spans x 16.5 to 20.1667, and two curves meet at (18.3333,
          // 22.0001), forming a half-round of radius about 1.83.
          moveTo(16.5f, 20.1667f)
          horizontalLineTo(20.1667f)
          curveTo(20.1667f, 21.1797f, 19.3463f, 22.0001f, 18.3333f, 22.0001f)
          curveTo(17.3204f, 22.0001f, 16.5f, 21.1797f, 16.5f, 20.1667f)
          close()
        }
      }
    }
        .build()
    // The field was assigned on the line above, so this returns the newly built vector.
    return _displayMeshSurface!!
  }
