/*
 * Builds a 14-by-14 vector icon once and exposes it as an extension property on TreeGroup. The
 * first read assembles two filled paths with ImageVector.Builder and stores the result in a
 * private file-level variable; later reads return that stored instance. The first path draws a
 * square frame with a rounded handle at each corner, and each handle has a small square hole. The
 * second path draws a short diagonal bar with rounded ends inside the frame. The holes exist only
 * because their subpaths wind opposite to the outer contour under the NonZero fill rule, so the
 * direction of the path commands matters as much as the coordinates.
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
 * Holds the built icon. It stays null until the getter first runs, and after that it is the
 * getter's only source. Nothing in this file sets it back to null.
 */
private var _measurementRegion: ImageVector? = null

/**
 * A getter rather than a stored value, so every access runs the null check below and only the
 * first access pays for building. The TreeGroup receiver is not used in the body; it only scopes
 * the name.
 */
val TreeGroup.MeasurementRegion: ImageVector
    get() {
        // On the first read this check fails and control falls through to the builder; on later
        // reads it returns at once.
        if (_measurementRegion != null) {
            // The !! is needed because Kotlin cannot smart-cast a mutable top-level property after
            // a null check. The check just above is what keeps this from throwing.
            return _measurementRegion!!
        }
        // The viewport equals the default size, so one path unit is one dp at 14 dp. At other
        // sizes everything scales: at 28 dp, the 0.875 corner radius draws as 1.75 dp.
        _measurementRegion = Builder(
            name = "MeasurementRegion", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f
        ).apply {
            // The group has no arguments, so it applies no rotation, scale or translation, and
            // both paths draw in raw viewport coordinates.
            group {
                // Stroke is null, so the strokeLine values draw nothing and only the fill renders.
                // NonZero means a subpath wound opposite to the contour around it cuts a hole;
                // every later subpath in this block relies on that.
                path(
                    fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth
                    = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
                ) {
                    // The outer contour runs counterclockwise on screen: leftward along the top,
                    // then down the left side. Its four 4.4256-unit corner squares have
                    // 0.875-radius corners and are joined by edges inset from the border. For
                    // example, the top notch spans x from 4.4256 to 9.5744, so it is 5.1488 wide
                    // and 1.5011 deep.
                    moveTo(13.125f, 0.0f)
                    horizontalLineTo(10.4494f)
                    curveTo(10.2174f, 0.0f, 9.9948f, 0.0922f, 9.8307f, 0.2563f)
                    curveTo(9.6666f, 0.4204f, 9.5744f, 0.6429f, 9.5744f, 0.875f)
                    verticalLineTo(1.5011f)
                    horizontalLineTo(4.4256f)
                    verticalLineTo(0.875f)
                    curveTo(4.4256f, 0.6429f, 4.3334f, 0.4204f, 4.1693f, 0.2563f)
                    curveTo(4.0052f, 0.0922f, 3.7826f, 0.0f, 3.5506f, 0.0f)
                    lineTo(0.875f, 0.0f)
                    curveTo(0.6429f, 0.0f, 0.4204f, 0.0922f, 0.2563f, 0.2563f)
                    curveTo(0.0922f, 0.4204f, 0.0f, 0.6429f, 0.0f, 0.875f)
                    lineTo(0.0f, 3.5506f)
                    curveTo(0.0f, 3.7826f, 0.0922f, 4.0052f, 0.2563f, 4.1693f)
                    curveTo(0.4204f, 4.3334f, 0.6429f, 4.4256f, 0.875f, 4.4256f)
                    horizontalLineTo(1.5011f)
                    verticalLineTo(9.5744f)
                    horizontalLineTo(0.875f)
                    curveTo(0.6429f, 9.5744f, 0.4204f, 9.6666f, 0.2563f, 9.8307f)
                    curveTo(0.0922f, 9.9948f, 0.0f, 10.2174f, 0.0f, 10.4494f)
                    lineTo(0.0f, 13.125f)
                    curveTo(0.0f, 13.3571f, 0.0922f, 13.5796f, 0.2563f, 13.7437f)
                    curveTo(0.4204f, 13.9078f, 0.6429f, 14.0f, 0.875f, 14.0f)
                    horizontalLineTo(3.5506f)
                    curveTo(3.7826f, 14.0f, 4.0052f, 13.9078f, 4.1693f, 13.7437f)
                    curveTo(4.3334f, 13.5796f, 4.4256f, 13.3571f, 4.4256f, 13.125f)
                    verticalLineTo(12.4989f)
                    horizontalLineTo(9.5744f)
                    verticalLineTo(13.125f)
                    curveTo(9.5744f, 13.3571f, 9.6666f, 13.5796f, 9.8307f, 13.7437f)
                    curveTo(9.9948f, 13.9078f, 10.2174f, 14.0f, 10.4494f, 14.0f)
                    horizontalLineTo(13.125f)
                    curveTo(13.3571f, 14.0f, 13.5796f, 13.9078f, 13.7437f, 13.7437f)
                    curveTo(13.9078f, 13.5796f, 14.0f, 13.3571f, 14.0f, 13.125f)
                    verticalLineTo(10.4494f)
                    curveTo(14.0f, 10.2174f, 13.9078f, 9.9948f, 13.7437f, 9.8307f)
                    curveTo(13.5796f, 9.6666f, 13.3571f, 9.5744f, 13.125f, 9.5744f)
                    horizontalLineTo(12.4989f)
                    verticalLineTo(4.4256f)
                    horizontalLineTo(13.125f)
                    curveTo(13.3571f, 4.4256f, 13.5796f, 4.3334f, 13.7437f, 4.1693f)
                    curveTo(13.9078f, 4.0052f, 14.0f, 3.7826f, 14.0f, 3.5506f)
                    verticalLineTo(0.875f)
                    curveTo(14.0f, 0.6429f, 13.9078f, 0.4204f, 13.7437f, 0.2563f)
                    curveTo(13.5796f, 0.0922f, 13.3571f, 0.0f, 13.125f, 0.0f)
                    close()
                    // The top-left handle hole, traced clockwise (up the left side, right along
                    // the top) so NonZero subtracts it. Its side is 3.0022 − 1.4233 = 1.5789, and
                    // its corners are rounded with a radius of about 0.163.
                    moveTo(1.4233f, 2.8389f)
                    verticalLineTo(1.5867f)
                    curveTo(1.4233f, 1.5433f, 1.4405f, 1.5018f, 1.4712f, 1.4712f)
                    curveTo(1.5018f, 1.4405f, 1.5433f, 1.4233f, 1.5867f, 1.4233f)
                    horizontalLineTo(2.8389f)
                    curveTo(2.8658f, 1.4238f, 2.8921f, 1.4312f, 2.9153f, 1.4448f)
                    curveTo(2.9384f, 1.4584f, 2.9577f, 1.4778f, 2.9711f, 1.5011f)
                    curveTo(2.991f, 1.5252f, 3.002f, 1.5554f, 3.0022f, 1.5867f)
                    verticalLineTo(2.8389f)
                    curveTo(3.002f, 2.8701f, 2.991f, 2.9003f, 2.9711f, 2.9244f)
                    curveTo(2.9597f, 2.9437f, 2.9437f, 2.9597f, 2.9244f, 2.9711f)
                    curveTo(2.9003f, 2.991f, 2.8701f, 3.002f, 2.8389f, 3.0022f)
                    horizontalLineTo(1.5867f)
                    curveTo(1.5554f, 3.002f, 1.5252f, 2.991f, 1.5011f, 2.9711f)
                    curveTo(1.4778f, 2.9577f, 1.4584f, 2.9384f, 1.4448f, 2.9153f)
                    curveTo(1.4312f, 2.8921f, 1.4238f, 2.8658f, 1.4233f, 2.8389f)
                    close()
                    // The bottom-left handle hole. It has the same size, mirrored across y = 7
                    // (12.5767 = 14 − 1.4233), and is also clockwise.
                    moveTo(3.0022f, 12.4133f)
                    curveTo(3.002f, 12.4446f, 2.991f, 12.4748f, 2.9711f, 12.4989f)
                    curveTo(2.9577f, 12.5222f, 2.9384f, 12.5416f, 2.9153f, 12.5552f)
                    curveTo(2.8921f, 12.5688f, 2.8658f, 12.5762f, 2.8389f, 12.5767f)
                    horizontalLineTo(1.5867f)
                    curveTo(1.5433f, 12.5767f, 1.5018f, 12.5595f, 1.4712f, 12.5288f)
                    curveTo(1.4405f, 12.4982f, 1.4233f, 12.4567f, 1.4233f, 12.4133f)
                    verticalLineTo(11.1611f)
                    curveTo(1.4238f, 11.1342f, 1.4312f, 11.1079f, 1.4448f, 11.0847f)
                    curveTo(1.4584f, 11.0616f, 1.4778f, 11.0423f, 1.5011f, 11.0289f)
                    curveTo(1.5252f, 11.009f, 1.5554f, 10.998f, 1.5867f, 10.9978f)
                    horizontalLineTo(2.8389f)
                    curveTo(2.8701f, 10.998f, 2.9003f, 11.009f, 2.9244f, 11.0289f)
                    curveTo(2.9437f, 11.0403f, 2.9597f, 11.0563f, 2.9711f, 11.0756f)
                    curveTo(2.991f, 11.0997f, 3.002f, 11.1299f, 3.0022f, 11.1611f)
                    verticalLineTo(12.4133f)
                    close()
                    // The large central hole, also clockwise. Its straight edges sit at 2.9244 and
                    // 11.0756, leaving a frame 2.9244 − 1.5011 = 1.4233 thick on each side. Its
                    // corners step out to 4.4256 around each handle with 0.875 rounding, so the
                    // handles stay joined to the frame instead of floating.
                    moveTo(9.5744f, 10.4494f)
                    verticalLineTo(11.0756f)
                    horizontalLineTo(4.4256f)
                    verticalLineTo(10.4494f)
                    curveTo(4.4256f, 10.2174f, 4.3334f, 9.9948f, 4.1693f, 9.8307f)
                    curveTo(4.0052f, 9.6666f, 3.7826f, 9.5744f, 3.5506f, 9.5744f)
                    horizontalLineTo(2.9244f)
                    verticalLineTo(4.4256f)
                    horizontalLineTo(3.5506f)
                    curveTo(3.7826f, 4.4256f, 4.0052f, 4.3334f, 4.1693f, 4.1693f)
                    curveTo(4.3334f, 4.0052f, 4.4256f, 3.7826f, 4.4256f, 3.5506f)
                    verticalLineTo(2.9244f)
                    horizontalLineTo(9.5744f)
                    verticalLineTo(3.5506f)
                    curveTo(9.5744f, 3.7826f, 9.6666f, 4.0052f, 9.8307f, 4.1693f)
                    curveTo(9.9948f, 4.3334f, 10.2174f, 4.4256f, 10.4494f, 4.4256f)
                    horizontalLineTo(11.0756f)
                    verticalLineTo(9.5744f)
                    horizontalLineTo(10.4494f)
                    curveTo(10.2174f, 9.5744f, 9.9948f, 9.6666f, 9.8307f, 9.8307f)
                    curveTo(9.6666f, 9.9948f, 9.5744f, 10.2174f, 9.5744f, 10.4494f)
                    close()
                    // The bottom-right handle hole, mirrored across both axes from the top-left
                    // one (11.1611 = 14 − 2.8389).
                    moveTo(12.5767f, 11.1611f)
                    verticalLineTo(12.4133f)
                    curveTo(12.5767f, 12.4567f, 12.5595f, 12.4982f, 12.5288f, 12.5288f)
                    curveTo(12.4982f, 12.5595f, 12.4567f, 12.5767f, 12.4133f, 12.5767f)
                    horizontalLineTo(11.1611f)
                    curveTo(11.1342f, 12.5762f, 11.1079f, 12.5688f, 11.0847f, 12.5552f)
                    curveTo(11.0616f, 12.5416f, 11.0423f, 12.5222f, 11.0289f, 12.4989f)
                    curveTo(11.009f, 12.4748f, 10.998f, 12.4446f, 10.9978f, 12.4133f)
                    verticalLineTo(11.1611f)
                    curveTo(10.998f, 11.1299f, 11.009f, 11.0997f, 11.0289f, 11.0756f)
                    curveTo(11.0403f, 11.0563f, 11.0563f, 11.0403f, 11.0756f, 11.0289f)
                    curveTo(11.0997f, 11.009f, 11.1299f, 10.998f, 11.1611f, 10.9978f)
                    horizontalLineTo(12.4133f)
                    curveTo(12.4446f, 10.998f, 12.4748f, 11.009f, 12.4989f, 11.0289f)
                    curveTo(12.5222f, 11.0423f, 12.5416f, 11.0616f, 12.5552f, 11.0847f)
                    curveTo(12.5688f, 11.1079f, 12.5762f, 11.1342f, 12.5767f, 11.1611f)
                    close()
                    // The top-right handle hole, the last hole in this path. It is again
                    // clockwise, which completes the four-handle frame.
                    moveTo(12.5767f, 2.8389f)
                    curveTo(12.5762f, 2.8658f, 12.5688f, 2.8921f, 12.5552f, 2.9153f)
                    curveTo(12.5416f, 2.9384f, 12.5222f, 2.9577f, 12.4989f, 2.9711f)
                    curveTo(12.4748f, 2.991f, 12.4446f, 3.002f, 12.4133f, 3.0022f)
                    horizontalLineTo(11.1611f)
                    curveTo(11.1299f, 3.002f, 11.0997f, 2.991f, 11.0756f, 2.9711f)
                    curveTo(11.0563f, 2.9597f, 11.0403f, 2.9437f, 11.0289f, 2.9244f)
                    curveTo(11.009f, 2.9003f, 10.998f, 2.8701f, 10.9978f, 2.8389f)
                    verticalLineTo(1.5867f)
                    curveTo(10.998f, 1.5554f, 11.009f, 1.5252f, 11.0289f, 1.5011f)
                    curveTo(11.0423f, 1.4778f, 11.0616f, 1.4584f, 11.0847f, 1.4448f)
                    curveTo(11.1079f, 1.4312f, 11.1342f, 1.4238f, 11.1611f, 1.4233f)
                    horizontalLineTo(12.4133f)
                    curveTo(12.4567f, 1.4233f, 12.4982f, 1.4405f, 12.5288f, 1.4712f)
                    curveTo(12.5595f, 1.5018f, 12.5767f, 1.5433f, 12.5767f, 1.5867f)
                    verticalLineTo(2.8389f)
                    close()
                }
                // The second path uses the same fill but is a separate path with no hole. It lies
                // entirely inside the central hole, with x and y between about 4.52 and 9.49, so
                // the first path's holes do not cut it.
                path(
                    fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth
                    = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero
                ) {
                    // This starts a rounded cap. The four curves arc around (5.2288, 5.2288) with
                    // a radius of about 0.712; for example, (5.2288, 4.5166) lies 0.7122 above
                    // that centre.
                    moveTo(5.7324f, 4.7252f)
                    curveTo(5.5989f, 4.5916f, 5.4177f, 4.5166f, 5.2288f, 4.5166f)
                    curveTo(5.0399f, 4.5166f, 4.8588f, 4.5916f, 4.7252f, 4.7252f)
                    curveTo(4.5916f, 4.8588f, 4.5166f, 5.0399f, 4.5166f, 5.2288f)
                    curveTo(4.5166f, 5.4177f, 4.5916f, 5.5989f, 4.7252f, 5.7324f)
                    // A straight side at 45 degrees: both coordinates grow by 3.5428, so this side
                    // runs parallel to y = x. The bar's width is the gap between this side and the
                    // closing side, (1.0072, −1.0072) apart, which is about 1.424, or twice the
                    // cap radius.
                    lineTo(8.268f, 9.2752f)
                    curveTo(8.334f, 9.3422f, 8.4127f, 9.3953f, 8.4995f, 9.4314f)
                    curveTo(8.5863f, 9.4674f, 8.6795f, 9.4857f, 8.7735f, 9.4852f)
                    curveTo(8.8675f, 9.4842f, 8.9604f, 9.4647f, 9.0468f, 9.4278f)
                    curveTo(9.1332f, 9.3909f, 9.2115f, 9.3373f, 9.2773f, 9.2701f)
                    curveTo(9.343f, 9.203f, 9.3948f, 9.1235f, 9.4298f, 9.0363f)
                    curveTo(9.4649f, 8.9491f, 9.4823f, 8.8558f, 9.4813f, 8.7619f)
                    // The far cap ends here after arcing around roughly (8.77, 8.77), mirroring
                    // the start cap along the diagonal.
                    curveTo(9.4779f, 8.577f, 9.4042f, 8.4004f, 9.2752f, 8.268f)
                    // The return side runs parallel to the one above, back to the start point, so
                    // the shape closes without a seam.
                    lineTo(5.7324f, 4.7252f)
                    close()
                }
            }
        }.build()
        // Returns the instance just stored. The !! is needed for the same smart-cast reason as the
        // early return.
        return _measurementRegion!!
    }
