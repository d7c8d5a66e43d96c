/*
 * Builds the Paste vector icon on the first read of DropmenuGroup.Paste, stores it in a
 * file-private variable, and returns that same instance on every later read. The receiver is never
 * used, so every DropmenuGroup gets the same object. The icon has two filled paths in one colour.
 * The first is a set of short rounded dashes along the right and bottom of the 8 by 10 box. The
 * second is a rounded sheet in the upper left with three bars cut out of it.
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
 * Cache shared by all reads of the property. It stays null until the first build, and nothing in
 * this file resets it.
 */
private var _paste: ImageVector? = null

/**
 * Provides a lazily-initialized [ImageVector] for the **Paste** icon.
 *
 * The icon is rendered with a fixed intrinsic size of 8dp x 10dp.
 * 
 * @receiver [DropmenuGroup] An extension property for grouping dropdown menu icons.
 * @return [ImageVector] The composed vector representation of the "Paste" icon.
 */
public val DropmenuGroup.Paste: ImageVector get() {
  // Once the icon is built, the stored instance is returned and the path construction below is
  // skipped.
  if (_paste != null) {
    return _paste!!
  }
  // The viewport matches the default size, so one path unit is one dp. For example, the point (8,
  // 10) is the box's bottom-right corner.
  _paste = Builder(name = "Paste", defaultWidth = 8.0.dp, defaultHeight =
      10.0.dp, viewportWidth = 8.0f, viewportHeight = 10.0f).apply {
    // Holds nine separate closed subpaths, each a pill or a curved piece; the gaps between them
    // make the outline look dashed.
    path(fill = SolidColor(Color(0xFF636A80)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      // A short horizontal dash spanning x 6.3531 to 7.3147 and y 1.1094 to 1.742. Its curveTo
      // pairs round both ends across the dash's 0.6326 height.
      moveTo(7.0617f, 1.742f)
      horizontalLineTo(6.6062f)
      curveTo(6.4664f, 1.742f, 6.3531f, 1.6004f, 6.3531f, 1.4257f)
      curveTo(6.3531f, 1.251f, 6.4664f, 1.1094f, 6.6062f, 1.1094f)
      horizontalLineTo(7.0617f)
      curveTo(7.2015f, 1.1094f, 7.3147f, 1.251f, 7.3147f, 1.4257f)
      curveTo(7.3147f, 1.6004f, 7.2015f, 1.742f, 7.0617f, 1.742f)
      close()
      // The bottom dashes share the band y 9.3672 to 9.9999. This one spans x 5.064 to 6.49, about
      // 1.43 units, and the next one ends at 4.6501, which leaves a gap of about 0.41.
      moveTo(6.2369f, 9.9999f)
      horizontalLineTo(5.3171f)
      curveTo(5.1773f, 9.9999f, 5.064f, 9.8583f, 5.064f, 9.6836f)
      curveTo(5.064f, 9.5088f, 5.1773f, 9.3672f, 5.3171f, 9.3672f)
      horizontalLineTo(6.2369f)
      curveTo(6.3767f, 9.3672f, 6.49f, 9.5088f, 6.49f, 9.6836f)
      curveTo(6.49f, 9.8583f, 6.3766f, 9.9999f, 6.2369f, 9.9999f)
      close()
      moveTo(4.3971f, 9.9999f)
      horizontalLineTo(3.4772f)
      curveTo(3.3374f, 9.9999f, 3.2241f, 9.8583f, 3.2241f, 9.6836f)
      curveTo(3.2241f, 9.5088f, 3.3374f, 9.3672f, 3.4772f, 9.3672f)
      horizontalLineTo(4.3971f)
      curveTo(4.5369f, 9.3672f, 4.6501f, 9.5088f, 4.6501f, 9.6836f)
      curveTo(4.6501f, 9.8583f, 4.5369f, 9.9999f, 4.3971f, 9.9999f)
      close()
      // The left end of this piece bends up through (1.592, 9.982) and (1.684, 9.3599) instead of
      // a plain cap, which rounds the lower-left corner of the outline.
      moveTo(2.5573f, 9.9999f)
      horizontalLineTo(1.7481f)
      curveTo(1.6957f, 9.9999f, 1.6432f, 9.9939f, 1.592f, 9.982f)
      curveTo(1.4545f, 9.9503f, 1.3637f, 9.7853f, 1.3891f, 9.6135f)
      curveTo(1.4145f, 9.4416f, 1.5465f, 9.3283f, 1.684f, 9.3599f)
      curveTo(1.7049f, 9.3647f, 1.7264f, 9.3672f, 1.748f, 9.3672f)
      horizontalLineTo(2.5572f)
      curveTo(2.697f, 9.3672f, 2.8103f, 9.5088f, 2.8103f, 9.6836f)
      curveTo(2.8103f, 9.8583f, 2.6971f, 9.9999f, 2.5573f, 9.9999f)
      close()
      // Curved corner piece running from about (7.15, 9.37) to (7.49, 8.94), with its outer edge
      // reaching x 8.0. It joins the bottom dashes to the right-edge dashes.
      moveTo(7.1566f, 9.9996f)
      curveTo(7.0202f, 9.9996f, 6.9077f, 9.8639f, 6.9038f, 9.6922f)
      curveTo(6.8998f, 9.5176f, 7.0099f, 9.3719f, 7.1497f, 9.3671f)
      curveTo(7.3375f, 9.3605f, 7.4886f, 9.1714f, 7.4937f, 8.9367f)
      curveTo(7.4975f, 8.7621f, 7.6135f, 8.6242f, 7.7535f, 8.6291f)
      curveTo(7.8932f, 8.6339f, 8.0034f, 8.7793f, 7.9996f, 8.9539f)
      curveTo(7.9871f, 9.5241f, 7.6201f, 9.9836f, 7.1639f, 9.9996f)
      curveTo(7.1615f, 9.9995f, 7.1591f, 9.9996f, 7.1566f, 9.9996f)
      close()
      // The right-edge dashes sit in the column x 7.4939 to 8.0. This one covers y 6.3291 to
      // 8.1116, so it is about 1.78 units tall, the same as the dash below it.
      moveTo(7.747f, 8.1116f)
      curveTo(7.6072f, 8.1116f, 7.4939f, 7.97f, 7.4939f, 7.7953f)
      verticalLineTo(6.6454f)
      curveTo(7.4939f, 6.4707f, 7.6072f, 6.3291f, 7.747f, 6.3291f)
      curveTo(7.8867f, 6.3291f, 8.0f, 6.4707f, 8.0f, 6.6454f)
      verticalLineTo(7.7953f)
      curveTo(8.0f, 7.97f, 7.8866f, 8.1116f, 7.747f, 8.1116f)
      close()
      moveTo(7.747f, 5.8119f)
      curveTo(7.6072f, 5.8119f, 7.4939f, 5.6703f, 7.4939f, 5.4955f)
      verticalLineTo(4.3457f)
      curveTo(7.4939f, 4.1709f, 7.6072f, 4.0293f, 7.747f, 4.0293f)
      curveTo(7.8867f, 4.0293f, 8.0f, 4.1709f, 8.0f, 4.3457f)
      verticalLineTo(5.4955f)
      curveTo(8.0f, 5.6703f, 7.8866f, 5.8119f, 7.747f, 5.8119f)
      close()
      // The top of this dash curves left through (7.488, 2.1045) and (7.6906, 1.7357), which
      // rounds the outline's top-right corner.
      moveTo(7.747f, 3.5121f)
      curveTo(7.6072f, 3.5121f, 7.4939f, 3.3705f, 7.4939f, 3.1958f)
      verticalLineTo(2.185f)
      curveTo(7.4939f, 2.1579f, 7.4919f, 2.1308f, 7.488f, 2.1045f)
      curveTo(7.4625f, 1.9328f, 7.5532f, 1.7677f, 7.6906f, 1.7357f)
      curveTo(7.8279f, 1.7038f, 7.96f, 1.8172f, 7.9856f, 1.9889f)
      curveTo(7.9952f, 2.0533f, 8.0f, 2.1192f, 8.0f, 2.185f)
      verticalLineTo(3.1958f)
      curveTo(8.0f, 3.3704f, 7.8866f, 3.5121f, 7.747f, 3.5121f)
      close()
      // The only dash on the left side, spanning x 0.8877 to 1.3938 and y 7.9414 to 9.1434. Its
      // top overlaps the bottom of the sheet, which ends at y 8.2579.
      moveTo(1.1407f, 9.1434f)
      curveTo(1.001f, 9.1434f, 0.8877f, 9.0018f, 0.8877f, 8.8271f)
      verticalLineTo(8.2577f)
      curveTo(0.8877f, 8.083f, 1.001f, 7.9414f, 1.1407f, 7.9414f)
      curveTo(1.2805f, 7.9414f, 1.3938f, 8.083f, 1.3938f, 8.2577f)
      verticalLineTo(8.8271f)
      curveTo(1.3938f, 9.0017f, 1.2805f, 9.1434f, 1.1407f, 9.1434f)
      close()
    }
    // Drawn after the dashes, so it paints over the parts where the two paths overlap. Because
    // both paths use the same colour, the overlap is not visible.
    path(fill = SolidColor(Color(0xFF636A80)), stroke = null, fillAlpha = 1.0f,
        strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
        pathFillType = PathFillType.NonZero) {
      // Outer rounded rectangle from (0, 0) to (6.6062, 8.2579), traced left along the top, down,
      // right along the bottom, then up.
      moveTo(5.9989f, 0.0f)
      horizontalLineTo(0.6073f)
      curveTo(0.2733f, 0.0f, 0.0f, 0.3416f, 0.0f, 0.7592f)
      verticalLineTo(7.4987f)
      curveTo(0.0f, 7.9163f, 0.2733f, 8.2579f, 0.6073f, 8.2579f)
      horizontalLineTo(5.9989f)
      curveTo(6.3329f, 8.2579f, 6.6062f, 7.9163f, 6.6062f, 7.4987f)
      verticalLineTo(0.7592f)
      curveTo(6.6062f, 0.3416f, 6.3329f, 0.0f, 5.9989f, 0.0f)
      close()
      // Each bar is traced in the opposite turning direction to the outer rectangle, so under
      // NonZero filling the winding inside it cancels to zero and the bar stays a hole. This lower
      // bar ends at x 3.7183, while the two above it reach 5.3979.
      moveTo(3.4653f, 6.1693f)
      horizontalLineTo(1.4614f)
      curveTo(1.3216f, 6.1693f, 1.2084f, 6.0277f, 1.2084f, 5.853f)
      curveTo(1.2084f, 5.6782f, 1.3216f, 5.5367f, 1.4614f, 5.5367f)
      horizontalLineTo(3.4653f)
      curveTo(3.605f, 5.5367f, 3.7183f, 5.6782f, 3.7183f, 5.853f)
      curveTo(3.7183f, 6.0277f, 3.6049f, 6.1693f, 3.4653f, 6.1693f)
      close()
      moveTo(5.1449f, 4.4453f)
      horizontalLineTo(1.4614f)
      curveTo(1.3216f, 4.4453f, 1.2084f, 4.3037f, 1.2084f, 4.1289f)
      curveTo(1.2084f, 3.9542f, 1.3216f, 3.8126f, 1.4614f, 3.8126f)
      horizontalLineTo(5.1449f)
      curveTo(5.2847f, 3.8126f, 5.3979f, 3.9542f, 5.3979f, 4.1289f)
      curveTo(5.3979f, 4.3037f, 5.2847f, 4.4453f, 5.1449f, 4.4453f)
      close()
      moveTo(5.1449f, 2.7211f)
      horizontalLineTo(1.4614f)
      curveTo(1.3216f, 2.7211f, 1.2084f, 2.5795f, 1.2084f, 2.4048f)
      curveTo(1.2084f, 2.23f, 1.3216f, 2.0884f, 1.4614f, 2.0884f)
      horizontalLineTo(5.1449f)
      curveTo(5.2847f, 2.0884f, 5.3979f, 2.23f, 5.3979f, 2.4048f)
      curveTo(5.3979f, 2.5795f, 5.2847f, 2.7211f, 5.1449f, 2.7211f)
      close()
    }
  }
      .build()
  return _paste!!
}
