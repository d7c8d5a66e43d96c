/*
 * Builds a 16 by 16 dp vector icon the first time the TreeGroup extension property is read, and
 * keeps it in a private file-level variable so every later read returns that same ImageVector. The
 * first path draws an opaque rounded square over the whole viewport. White paths are then drawn on
 * top of it. Each white path has an outer hexagonal contour and two inner subpaths, and the fill
 * rule turns the inner subpaths into cut-outs.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.TreeGroup

/**
 * The suppression is needed because the leading underscore breaks the ObjectPropertyName naming
 * check. The variable stays null until the first read of the property and holds the built vector
 * after that.
 */
@Suppress("ObjectPropertyName")
private var _sceneGeometryRoot: ImageVector? = null

/**
 * The TreeGroup receiver is never used in the getter. It only serves to place the icon under that
 * namespace.
 */
public val TreeGroup.SceneGeometryRoot: ImageVector
  get() {
    // This is the fast path: once the icon has been built, the same instance is returned without
    // rebuilding.
    if (_sceneGeometryRoot != null) {
      // The !! is required because Kotlin cannot smart-cast a mutable top-level var, even right
      // after a null check.
      return _sceneGeometryRoot!!
    }
    // The viewport matches the default size, so one path unit is one dp. For example, the point
    // (8, 8) lands at the icon's centre.
    _sceneGeometryRoot = ImageVector.Builder(
      name = "SceneGeometryRoot",
      defaultWidth = 16.dp,
      defaultHeight = 16.dp,
      viewportWidth = 16f,
      viewportHeight = 16f,
    ).apply {
      // Background square with 2-unit corner radii. Each arcTo has radius 2 and sweep flag true,
      // so it turns clockwise in the y-down space, as in (14,0) to (16,2) for the top-right
      // corner.
      path(
        fill = SolidColor(Color(0xFF29B3D6)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = Butt,
        strokeLineJoin = Miter,
        strokeLineMiter = 4.0f,
        pathFillType = NonZero,
      ) {
        // The path starts at (2,0), just past the top-left corner, so each straight edge runs from
        // 2 to 14 and the four arcs fill the corners.
        moveTo(2.0f, 0.0f)
        lineTo(14.0f, 0.0f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
        lineTo(16.0f, 14.0f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
        lineTo(2.0f, 16.0f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
        lineTo(0.0f, 2.0f)
        arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
        close()
      }
      // White glyph. NonZero only leaves a subpath unfilled when its winding cancels the enclosing
      // contour's winding. The two inner subpaths below are traced in the opposite direction to
      // the outer one, so their winding sums to zero and they render as holes.
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = Butt,
        strokeLineJoin = Miter,
        strokeLineMiter = 4.0f,
        pathFillType = NonZero,
      ) {
        // The outer contour spans about x 2 to 14 and y 2 to 14. It runs right side, then top
        // point near (8,2), then left side, then bottom point near (8,14). On screen that is
        // counterclockwise.
        moveTo(13.2676f, 3.924f)
        lineTo(8.3938f, 2.0716f)
        curveTo(8.2672f, 2.0239f, 8.1336f, 2.0f, 8.0012f, 2.0f)
        curveTo(7.8676f, 2.0f, 7.734f, 2.0239f, 7.6062f, 2.0728f)
        lineTo(2.7301f, 3.9348f)
        curveTo(2.2906f, 4.103f, 2.0f, 4.5303f, 2.0f, 5.0078f)
        verticalLineTo(10.177f)
        curveTo(2.0f, 10.5996f, 2.2273f, 10.9875f, 2.593f, 11.1868f)
        lineTo(7.4867f, 13.8639f)
        curveTo(7.6531f, 13.9546f, 7.8359f, 14.0f, 8.0188f, 14.0f)
        curveTo(8.191f, 14.0f, 8.3633f, 13.9594f, 8.5215f, 13.8795f)
        lineTo(13.3777f, 11.4064f)
        curveTo(13.7586f, 11.2119f, 14.0f, 10.8156f, 14.0f, 10.3811f)
        verticalLineTo(4.9982f)
        curveTo(14.0f, 4.5196f, 13.7082f, 4.0911f, 13.2676f, 3.924f)
        close()
        // First cut-out, the upper face. It runs from a top point near (8, 2.76) to the right
        // corner, down to a bottom point near (8, 6.22), to the left corner and back. This is
        // clockwise, opposite to the outer contour.
        moveTo(7.8688f, 2.7878f)
        curveTo(7.9109f, 2.7722f, 7.9555f, 2.7639f, 8.0f, 2.7639f)
        curveTo(8.0445f, 2.7639f, 8.0891f, 2.7722f, 8.1313f, 2.7878f)
        lineTo(12.4156f, 4.4158f)
        curveTo(12.5387f, 4.4623f, 12.5375f, 4.6401f, 12.4133f, 4.6843f)
        lineTo(8.3762f, 6.1524f)
        curveTo(8.1315f, 6.2419f, 7.8638f, 6.2419f, 7.6191f, 6.1524f)
        lineTo(3.5973f, 4.6891f)
        curveTo(3.4742f, 4.6437f, 3.4731f, 4.4671f, 3.5949f, 4.4205f)
        lineTo(7.8688f, 2.7878f)
        close()
        // Second cut-out, the right-hand face. It spans x 8.375 to about 13.25 and is traced
        // bottom edge leftward, up the left side, across the top and down the right side, which is
        // also clockwise.
        moveTo(13.25f, 10.3811f)
        curveTo(13.25f, 10.5268f, 13.1703f, 10.658f, 13.0426f, 10.7225f)
        lineTo(8.7816f, 12.8924f)
        curveTo(8.5941f, 12.9879f, 8.375f, 12.8494f, 8.375f, 12.6358f)
        verticalLineTo(7.3698f)
        curveTo(8.375f, 7.1275f, 8.525f, 6.9115f, 8.7488f, 6.8303f)
        lineTo(12.875f, 5.33f)
        curveTo(13.0578f, 5.2632f, 13.2512f, 5.4016f, 13.2512f, 5.5998f)
        verticalLineTo(10.3811f)
        // The vertical edge ends at x 13.2512. This step moves back to 13.25, the subpath's start
        // x, so close() only has to join coincident points.
        horizontalLineTo(13.25f)
        close()
      }
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = Butt,
        strokeLineJoin = Miter,
        strokeLineMiter = 4.0f,
        pathFillType = NonZero,
      ) {
        moveTo(13.2676f, 3.924f)
        lineTo(8.3938f, 2.0716f)
        curveTo(8.2672f, 2.0239f, 8.1336f, 2.0f, 8.0012f, 2.0f)
        curveTo(7.8676f, 2.0f, 7.734f, 2.0239f, 7.6062f, 2.0728f)
        lineTo(2.7301f, 3.9348f)
        curveTo(2.2906f, 4.103f, 2.0f, 4.5303f, 2.0f, 5.0078f)
        verticalLineTo(10.177f)
        curveTo(2.0f, 10.5996f, 2.2273f, 10.9875f, 2.593f, 11.1868f)
        lineTo(7.4867f, 13.8639f)
        curveTo(7.6531f, 13.9546f, 7.8359f, 14.0f, 8.0188f, 14.0f)
        curveTo(8.191f, 14.0f, 8.3633f, 13.9594f, 8.5215f, 13.8795f)
        lineTo(13.3777f, 11.4064f)
        curveTo(13.7586f, 11.2119f, 14.0f, 10.8156f, 14.0f, 10.3811f)
        verticalLineTo(4.9982f)
        curveTo(14.0f, 4.5196f, 13.7082f, 4.0911f, 13.2676f, 3.924f)
        close()
        moveTo(7.8688f, 2.7878f)
        curveTo(7.9109f, 2.7722f, 7.9555f, 2.7639f, 8.0f, 2.7639f)
        curveTo(8.0445f, 2.7639f, 8.0891f, 2.7722f, 8.1313f, 2.7878f)
        lineTo(12.4156f, 4.4158f)
        curveTo(12.5387f, 4.4623f, 12.5375f, 4.6401f, 12.4133f, 4.6843f)
        lineTo(8.3762f, 6.1524f)
        curveTo(8.1315f, 6.2419f, 7.8638f, 6.2419f, 7.6191f, 6.1524f)
        lineTo(3.5973f, 4.6891f)
        curveTo(3.4742f, 4.6437f, 3.4731f, 4.4671f, 3.5949f, 4.4205f)
        lineTo(7.8688f, 2.7878f)
        close()
        moveTo(13.25f, 10.3811f)
        curveTo(13.25f, 10.5268f, 13.1703f, 10.658f, 13.0426f, 10.7225f)
        lineTo(8.7816f, 12.8924f)
        curveTo(8.5941f, 12.9879f, 8.375f, 12.8494f, 8.375f, 12.6358f)
        verticalLineTo(7.3698f)
        curveTo(8.375f, 7.1275f, 8.525f, 6.9115f, 8.7488f, 6.8303f)
        lineTo(12.875f, 5.33f)
        curveTo(13.0578f, 5.2632f, 13.2512f, 5.4016f, 13.2512f, 5.5998f)
        verticalLineTo(10.3811f)
        horizontalLineTo(13.25f)
        close()
      }
      path(
        fill = SolidColor(Color(0xFFFFFFFF)),
        stroke = null,
        strokeLineWidth = 0.0f,
        strokeLineCap = Butt,
        strokeLineJoin = Miter,
        strokeLineMiter = 4.0f,
        pathFillType = NonZero,
      ) {
        moveTo(13.2676f, 3.924f)
        lineTo(8.3938f, 2.0716f)
        curveTo(8.2672f, 2.0239f, 8.1336f, 2.0f, 8.0012f, 2.0f)
        curveTo(7.8676f, 2.0f, 7.734f, 2.0239f, 7.6062f, 2.0728f)
        lineTo(2.7301f, 3.9348f)
        curveTo(2.2906f, 4.103f, 2.0f, 4.5303f, 2.0f, 5.0078f)
        verticalLineTo(10.177f)
        curveTo(2.0f, 10.5996f, 2.2273f, 10.9875f, 2.593f, 11.1868f)
        lineTo(7.4867f, 13.8639f)
        curveTo(7.6531f, 13.9546f, 7.8359f, 14.0f, 8.0188f, 14.0f)
        curveTo(8.191f, 14.0f, 8.3633f, 13.9594f, 8.5215f, 13.8795f)
        lineTo(13.3777f, 11.4064f)
        curveTo(13.7586f, 11.2119f, 14.0f, 10.8156f, 14.0f, 10.3811f)
        verticalLineTo(4.9982f)
        curveTo(14.0f, 4.5196f, 13.7082f, 4.0911f, 13.2676f, 3.924f)
        close()
        moveTo(7.8688f, 2.7878f)
        curveTo(7.9109f, 2.7722f, 7.9555f, 2.7639f, 8.0f, 2.7639f)
        curveTo(8.0445f, 2.7639f, 8.0891f, 2.7722f, 8.1313f, 2.7878f)
        lineTo(12.4156f, 4.4158f)
        curveTo(12.5387f, 4.4623f, 12.5375f, 4.6401f, 12.4133f, 4.6843f)
        lineTo(8.3762f, 6.1524f)
        curveTo(8.1315f, 6.2419f, 7.8638f, 6.2419f, 7.6191f, 6.1524f)
        lineTo(3.5973f, 4.6891f)
        curveTo(3.4742f, 4.6437f, 3.4731f, 4.4671f, 3.5949f, 4.4205f)
        lineTo(7.8688f, 2.7878f)
        close()
        moveTo(13.25f, 10.3811f)
        curveTo(13.25f, 10.5268f, 13.1703f, 10.658f, 13.0426f, 10.7225f)
        lineTo(8.7816f, 12.8924f)
        curveTo(8.5941f, 12.9879f, 8.375f, 12.8494f, 8.375f, 12.6358f)
        verticalLineTo(7.3698f)
        curveTo(8.375f, 7.1275f, 8.525f, 6.9115f, 8.7488f, 6.8303f)
        lineTo(12.875f, 5.33f)
        curveTo(13.0578f, 5.2632f, 13.2512f, 5.4016f, 13.2512f, 5.5998f)
        verticalLineTo(10.3811f)
        horizontalLineTo(13.25f)
        close()
      }
    }
    .build()
    // The getter always returns the instance stored on the first read, so callers share one
    // ImageVector.
    return _sceneGeometryRoot!!
  }
