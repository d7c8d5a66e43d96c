/*
 * Defines a 14 by 14 dp vector icon as a read-only extension property on TreeGroup and builds it
 * at most once per cached value. The first read fills a file-private nullable field, and every
 * later read returns that same ImageVector. The icon is five filled paths in one group. Two closed
 * curves sit in the upper middle and two rounded shapes sit below them, all in one colour. A
 * C-shaped frame in a slightly different colour runs down the left edge.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Stays null until the getter first runs, then holds the built icon. Nothing in this file resets
 * it.
 */
private var _occupantsSource: ImageVector? = null 

/**
 * Returns the cached vector when present; otherwise it builds the vector, stores it in
 * _occupantsSource, and returns it through the same field.
 */
public val TreeGroup.OccupantsSource: ImageVector 
  get() { if (_occupantsSource != null) { 
        return _occupantsSource!! 
    } 
  // The viewport equals the default size, so one path unit maps to one dp; for example, the point
  // (7, 7) is the icon's centre.
  _occupantsSource = ImageVector.Builder(
      name= "OccupantsSource",
      defaultWidth= 14.0.dp,
      defaultHeight= 14.0.dp,
      viewportWidth= 14.0f,
      viewportHeight= 14.0f,
      autoMirror = false,
    ).apply {
    // The group has no name and no clip. Its paths paint in the order written, so a later path
    // covers an earlier one where they overlap.
    group(
      name= "",
      clipPathData= emptyList(),
    ) { // body of group
    
      // Path Layer
      path(fill=SolidColor(Color(0xFF52576C)), fillAlpha=1.0f,
        strokeAlpha=1.0f, strokeLineWidth=0.0f, strokeLineCap=StrokeCap.Butt,
        strokeLineJoin=StrokeJoin.Miter, strokeLineMiter=4.0f,
        pathFillType=PathFillType.NonZero) {
        // This is a closed curve of eleven cubics spanning about x 7.58 to 11.60 and y 2.57 to
        // 6.64. It ends at its own start point, so close() adds no visible segment.
        moveTo(10.5934f, 6.3858f)
        curveTo(10.2078f, 6.6084f,9.7596f, 6.6976f,9.3182f, 6.6394f)
        curveTo(8.8768f, 6.5813f,8.4669f, 6.3791f,8.1521f, 6.0642f)
        curveTo(7.8374f, 5.7494f,7.6353f, 5.3394f,7.5773f, 4.898f)
        curveTo(7.5193f, 4.4566f,7.6086f, 4.0083f,7.8313f, 3.6229f)
        curveTo(8.054f, 3.2374f,8.3978f, 2.9361f,8.8092f, 2.7659f)
        curveTo(9.2205f, 2.5957f,9.6766f, 2.566f,10.1066f, 2.6815f)
        curveTo(10.5366f, 2.7969f,10.9165f, 3.051f,11.1873f, 3.4044f)
        curveTo(11.4581f, 3.7577f,11.6048f, 4.1906f,11.6045f, 4.6358f)
        curveTo(11.6047f, 4.9907f,11.5113f, 5.3393f,11.3338f, 5.6465f)
        curveTo(11.1563f, 5.9537f,10.9009f, 6.2087f,10.5934f, 6.3858f)
        close()
      }
      path(fill=SolidColor(Color(0xFF52576C)), fillAlpha=1.0f,
        strokeAlpha=1.0f, strokeLineWidth=0.0f, strokeLineCap=StrokeCap.Butt,
        strokeLineJoin=StrokeJoin.Miter, strokeLineMiter=4.0f,
        pathFillType=PathFillType.NonZero) {
        // This smaller closed curve spans about x 4.63 to 7.30 and y 4.07 to 6.81, left of and
        // slightly below the first one.
        moveTo(6.6112f, 6.6109f)
        curveTo(6.3545f, 6.7534f,6.058f, 6.8075f,5.7675f, 6.7649f)
        curveTo(5.4769f, 6.7222f,5.2085f, 6.5851f,5.0036f, 6.3748f)
        curveTo(4.7986f, 6.1645f,4.6686f, 5.8925f,4.6336f, 5.601f)
        curveTo(4.5985f, 5.3094f,4.6604f, 5.0144f,4.8096f, 4.7615f)
        curveTo(4.9588f, 4.5086f,5.1871f, 4.3118f,5.4593f, 4.2015f)
        curveTo(5.7314f, 4.0912f,6.0323f, 4.0735f,6.3155f, 4.1511f)
        curveTo(6.5987f, 4.2288f,6.8485f, 4.3974f,7.0264f, 4.6311f)
        curveTo(7.2042f, 4.8648f,7.3002f, 5.1505f,7.2996f, 5.4442f)
        curveTo(7.2987f, 5.6822f,7.2344f, 5.9158f,7.1135f, 6.1208f)
        curveTo(6.9925f, 6.3258f,6.8192f, 6.4949f,6.6112f, 6.6109f)
        close()
      }
      path(fill=SolidColor(Color(0xFF52576C)), fillAlpha=1.0f,
        strokeAlpha=1.0f, strokeLineWidth=0.0f, strokeLineCap=StrokeCap.Butt,
        strokeLineJoin=StrokeJoin.Miter, strokeLineMiter=4.0f,
        pathFillType=PathFillType.NonZero) {
        // This shape starts at (5.958, 7.1671), drops to y 9.8855 on its right side, and returns
        // along a left edge near x 3.64.
        moveTo(5.958f, 7.1671f)
        curveTo(6.3647f, 7.1631f,6.7681f, 7.2411f,7.1441f, 7.3966f)
        curveTo(7.1512f, 7.4039f,7.1552f, 7.4136f,7.1552f, 7.4238f)
        curveTo(7.1552f, 7.434f,7.1512f, 7.4438f,7.1441f, 7.451f)
        curveTo(6.6928f, 7.6613f,6.3112f, 7.9965f,6.0445f, 8.4169f)
        curveTo(5.7778f, 8.8373f,5.6371f, 9.3254f,5.6391f, 9.8232f)
        verticalLineTo(9.8855f)
        curveTo(5.6391f, 9.9049f,5.6157f, 9.8855f,5.5885f, 9.8855f)
        curveTo(4.5619f, 9.8271f,3.6441f, 9.5394f,3.6441f, 9.0183f)
        curveTo(3.6168f, 7.871f,4.6669f, 7.1671f,5.958f, 7.1671f)
        close()
      }
      path(fill=SolidColor(Color(0xFF52576C)), fillAlpha=1.0f,
        strokeAlpha=1.0f, strokeLineWidth=0.0f, strokeLineCap=StrokeCap.Butt,
        strokeLineJoin=StrokeJoin.Miter, strokeLineMiter=4.0f,
        pathFillType=PathFillType.NonZero) {
        // The bottom edge is one cubic from x 13.1054 back to x 6.086, with both control points at
        // y 11.7993. At its midpoint that gives 0.75 × 11.7993 + 0.25 × 10.1388 ≈ 11.38, which is
        // the lowest point of the shape.
        moveTo(7.6377f, 7.6538f)
        curveTo(8.246f, 7.3695f,8.9106f, 7.2259f,9.5821f, 7.2338f)
        curveTo(10.2533f, 7.2249f,10.9178f, 7.3672f,11.5266f, 7.6499f)
        curveTo(11.9965f, 7.8536f,12.3965f, 8.1905f,12.6771f, 8.619f)
        curveTo(12.9577f, 9.0475f,13.1066f, 9.5488f,13.1054f, 10.061f)
        curveTo(13.1093f, 10.0868f,13.1093f, 10.113f,13.1054f, 10.1388f)
        curveTo(12.8993f, 11.7993f,6.2921f, 11.7993f,6.086f, 10.1388f)
        verticalLineTo(10.0571f)
        curveTo(6.0825f, 9.5489f,6.2275f, 9.0508f,6.5031f, 8.6239f)
        curveTo(6.7788f, 8.1969f,7.1731f, 7.8598f,7.6377f, 7.6538f)
        close()
      }
      // This frame touches y 0 and y 14 and has a bar about 1.66 wide, from x 0.8984 to 2.559. Its
      // top and bottom arms end at x 8.9018 with rounded caps of radius 0.8322.
      path(fill=SolidColor(Color(0xFF50576A)), fillAlpha=1.0f,
        strokeAlpha=1.0f, strokeLineWidth=0.0f, strokeLineCap=StrokeCap.Butt,
        strokeLineJoin=StrokeJoin.Miter, strokeLineMiter=4.0f,
        pathFillType=PathFillType.NonZero) {
        moveTo(8.0695f, 14.0f)
        horizontalLineTo(1.7307f)
        curveTo(1.5099f, 14.0f,1.2983f, 13.9123f,1.1422f, 13.7562f)
        curveTo(0.9861f, 13.6002f,0.8984f, 13.3885f,0.8984f, 13.1678f)
        verticalLineTo(0.8322f)
        curveTo(0.8984f, 0.6115f,0.9861f, 0.3998f,1.1422f, 0.2438f)
        curveTo(1.2983f, 0.0877f,1.5099f, 0.0f,1.7307f, 0.0f)
        lineTo(8.0695f, 0.0f)
        curveTo(8.2903f, 0.0f,8.502f, 0.0877f,8.658f, 0.2438f)
        curveTo(8.8141f, 0.3998f,8.9018f, 0.6115f,8.9018f, 0.8322f)
        curveTo(8.9018f, 1.0529f,8.8141f, 1.2646f,8.658f, 1.4207f)
        curveTo(8.502f, 1.5768f,8.2903f, 1.6644f,8.0695f, 1.6644f)
        // This path steps inward to trace the inner edge of the frame, which keeps the C shape
        // open on the right instead of filling a solid block.
        horizontalLineTo(2.559f)
        verticalLineTo(12.3356f)
        horizontalLineTo(8.0695f)
        curveTo(8.2903f, 12.3356f,8.502f, 12.4232f,8.658f, 12.5793f)
        curveTo(8.8141f, 12.7354f,8.9018f, 12.9471f,8.9018f, 13.1678f)
        curveTo(8.9018f, 13.3885f,8.8141f, 13.6002f,8.658f, 13.7562f)
        curveTo(8.502f, 13.9123f,8.2903f, 14.0f,8.0695f, 14.0f)
        close()
      }
    }
    }.build()
  // The force-unwrap follows the assignment just above it, so the field is non-null here.
  return _occupantsSource!!
}
