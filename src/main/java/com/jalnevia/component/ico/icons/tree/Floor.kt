/*
 * Builds a 14 by 14 dp vector image from three filled outlines in one colour, and exposes it as an
 * extension property of TreeGroup backed by a file-private cache. The getter is the only way in:
 * on the first read it runs the Compose ImageVector builder, stores the result in _floor, and
 * returns that stored instance on every later read. The outlines are stacked vertically, with a
 * closed four-sided shape at the top and two nearly matching bands below it.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Reads go through this getter, which fills the cache lazily. Nothing else in this file writes
 * _floor, so once it is set it is never rebuilt or cleared.
 */
val TreeGroup.Floor: ImageVector
    get() {
        // A non-null cache means the image was already built. Returning it skips rebuilding all
        // three paths and gives every caller the same ImageVector object.
        if (_floor != null) {
            return _floor!!
        }
        // Viewport and default size are both 14, so one path unit maps to one dp at the default
        // size. Resizing the icon changes only the dp values, not the coordinates below.
        _floor = Builder(name = "Floor", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            group {
                // Top outline: straight edges run from the left point near (0.71, 4.23) to the
                // bottom point near (7.0, 7.26), then to the right point near (13.26, 4.23), then
                // up to the top point near (7.0, 0.02). Short cubic curves round each corner
                // before close() returns to the start.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(0.7116f, 4.2274f)
                    lineTo(6.1755f, 7.0702f)
                    curveTo(6.4317f, 7.195f, 6.713f, 7.2598f, 6.998f, 7.2598f)
                    curveTo(7.283f, 7.2598f, 7.5643f, 7.195f, 7.8205f, 7.0702f)
                    lineTo(13.2649f, 4.2274f)
                    curveTo(13.3749f, 4.1777f, 13.467f, 4.0955f, 13.5288f, 3.9919f)
                    curveTo(13.5907f, 3.8884f, 13.6194f, 3.7683f, 13.611f, 3.648f)
                    curveTo(13.6199f, 3.5265f, 13.5906f, 3.4054f, 13.5271f, 3.3015f)
                    curveTo(13.4636f, 3.1975f, 13.3692f, 3.1161f, 13.2572f, 3.0685f)
                    lineTo(7.8205f, 0.2141f)
                    curveTo(7.5654f, 0.0855f, 7.2837f, 0.0186f, 6.998f, 0.0186f)
                    curveTo(6.7123f, 0.0186f, 6.4306f, 0.0855f, 6.1755f, 0.2141f)
                    lineTo(0.731f, 3.053f)
                    curveTo(0.6244f, 3.1076f, 0.5356f, 3.1915f, 0.475f, 3.2948f)
                    curveTo(0.4144f, 3.3981f, 0.3845f, 3.5166f, 0.3888f, 3.6363f)
                    curveTo(0.3802f, 3.7554f, 0.4061f, 3.8745f, 0.4633f, 3.9793f)
                    curveTo(0.5206f, 4.0841f, 0.6067f, 4.1702f, 0.7116f, 4.2274f)
                    close()
                }
                // Middle band: it starts on the right near (13.04, 5.68) and runs left along an
                // upper edge that dips to y 8.24 in the middle, ending at x 0.97. It then drops
                // down the left side and comes back along a lower edge that reaches about y 10.62
                // near x 7.1.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(13.0394f, 5.6817f)
                    lineTo(8.326f, 8.2444f)
                    curveTo(7.1594f, 8.96f, 5.7049f, 8.2444f, 5.7049f, 8.2444f)
                    lineTo(0.9682f, 5.6817f)
                    curveTo(0.8882f, 5.6428f, 0.8012f, 5.6203f, 0.7123f, 5.6153f)
                    curveTo(0.6234f, 5.6103f, 0.5345f, 5.6231f, 0.4506f, 5.6527f)
                    curveTo(0.3666f, 5.6824f, 0.2894f, 5.7284f, 0.2234f, 5.7881f)
                    curveTo(0.1574f, 5.8478f, 0.1039f, 5.92f, 0.066f, 6.0005f)
                    curveTo(0.0153f, 6.103f, -0.0075f, 6.217f, -0.0001f, 6.3311f)
                    verticalLineTo(6.4672f)
                    curveTo(0.0002f, 6.7115f, 0.0651f, 6.9513f, 0.1881f, 7.1623f)
                    curveTo(0.311f, 7.3734f, 0.4876f, 7.5481f, 0.6999f, 7.6689f)
                    lineTo(5.4871f, 10.255f)
                    curveTo(5.5221f, 10.2744f, 5.6388f, 10.3444f, 5.6738f, 10.3561f)
                    curveTo(6.1224f, 10.5487f, 6.6085f, 10.6385f, 7.0963f, 10.619f)
                    curveTo(7.5841f, 10.5995f, 8.0614f, 10.4711f, 8.4932f, 10.2433f)
                    lineTo(13.2766f, 7.6494f)
                    curveTo(13.4977f, 7.5269f, 13.6816f, 7.347f, 13.8089f, 7.1286f)
                    curveTo(13.9362f, 6.9103f, 14.0022f, 6.6616f, 13.9999f, 6.4089f)
                    verticalLineTo(6.3194f)
                    curveTo(14.0063f, 6.1415f, 13.9427f, 5.9681f, 13.8227f, 5.8365f)
                    curveTo(13.7028f, 5.7049f, 13.536f, 5.6256f, 13.3582f, 5.6155f)
                    curveTo(13.2482f, 5.6122f, 13.139f, 5.6349f, 13.0394f, 5.6817f)
                    close()
                }
                // Lower band: almost every point is the middle band's point moved down by about
                // 3.35. For example, the start goes from y 5.6817 to 9.0342, so the two bands keep
                // nearly the same shape and spacing.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(13.0394f, 9.0342f)
                    lineTo(8.326f, 11.5931f)
                    curveTo(7.1594f, 12.3125f, 5.7049f, 11.5931f, 5.7049f, 11.5931f)
                    lineTo(0.9682f, 9.0342f)
                    curveTo(0.8882f, 8.9954f, 0.8012f, 8.9728f, 0.7123f, 8.9678f)
                    curveTo(0.6234f, 8.9629f, 0.5345f, 8.9756f, 0.4506f, 9.0052f)
                    curveTo(0.3666f, 9.0349f, 0.2894f, 9.0809f, 0.2234f, 9.1406f)
                    curveTo(0.1574f, 9.2003f, 0.1039f, 9.2725f, 0.066f, 9.3531f)
                    curveTo(0.0153f, 9.4555f, -0.0075f, 9.5695f, -0.0001f, 9.6836f)
                    verticalLineTo(9.8197f)
                    curveTo(0.0002f, 10.064f, 0.0651f, 10.3038f, 0.1881f, 10.5148f)
                    curveTo(0.311f, 10.7259f, 0.4876f, 10.9007f, 0.6999f, 11.0214f)
                    lineTo(5.4871f, 13.6114f)
                    curveTo(5.5221f, 13.6114f, 5.6388f, 13.7009f, 5.6738f, 13.7125f)
                    curveTo(6.1216f, 13.9069f, 6.6071f, 13.9987f, 7.095f, 13.9812f)
                    curveTo(7.5828f, 13.9637f, 8.0605f, 13.8374f, 8.4932f, 13.6114f)
                    lineTo(13.2766f, 11.0175f)
                    curveTo(13.4997f, 10.8934f, 13.6849f, 10.711f, 13.8123f, 10.4897f)
                    curveTo(13.9398f, 10.2685f, 14.0046f, 10.0167f, 13.9999f, 9.7614f)
                    verticalLineTo(9.672f)
                    curveTo(14.0063f, 9.494f, 13.9427f, 9.3207f, 13.8227f, 9.1891f)
                    curveTo(13.7028f, 9.0575f, 13.536f, 8.9781f, 13.3582f, 8.9681f)
                    curveTo(13.2482f, 8.9647f, 13.139f, 8.9874f, 13.0394f, 9.0342f)
                    close()
                }
            }
        }.build()
        // The branch above has just assigned _floor, so the non-null assertion holds here.
        return _floor!!
    }

/**
 * Backing cache for the Floor getter. It is private to this file, so only that getter reads or
 * writes it, and it stays null until the first read.
 */
private var _floor: ImageVector? = null
