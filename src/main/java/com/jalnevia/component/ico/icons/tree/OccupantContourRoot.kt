/*
 * Builds a 16 by 16 vector icon on first use and exposes it as an extension property on TreeGroup.
 * The getter checks a file-private cache and runs the ImageVector Builder only when the cache is
 * empty. The Builder stacks five filled paths: a rounded-square background first, then four shapes
 * that share one second fill color and are painted on top of it in the order declared. The built
 * ImageVector is stored in the cache, so every later read returns that same instance and the path
 * data is not rebuilt.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

/**
 * Cache for the built icon. It is null until OccupantContourRoot is first read, then it is set,
 * and nothing in this code clears it.
 */
private var _occupantContourRoot: ImageVector? = null

/**
 * Returns the cached vector when one exists; otherwise it builds the vector, stores it in the
 * cache, and returns the stored value.
 */
public val TreeGroup.OccupantContourRoot: ImageVector
    get() {
        if (_occupantContourRoot != null) {
            return _occupantContourRoot!!
        }
        // The default size is 16 dp and the viewport is 16 by 16 units, so one path unit equals
        // one dp at the default size; drawn at 32 dp, each unit becomes 2 dp.
        _occupantContourRoot = Builder(name = "OccupantContourRoot", defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
            // Background path. Every path here sets the stroke width to zero, so only its fill is
            // painted, and because it is declared first, the other four paths draw over it.
            path(fill = SolidColor(Color(0xFF29B3D6)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Traces a 16 by 16 square clockwise with each corner replaced by an arc. For
                // example, the top edge runs from x 2 to x 14, then an arc turns from (14,0) to
                // (16,2).
                moveTo(2.0f, 0.0f)
                lineTo(14.0f, 0.0f)
                // Arguments are x radius, y radius, rotation, large-arc flag, sweep flag and end
                // point. The end point is 2 units away in both x and y and the radius is 2, so
                // each small arc is exactly a quarter circle.
                arcTo(2.0f, 2.0f, 0.0f, false, true, 16.0f, 2.0f)
                lineTo(16.0f, 14.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 14.0f, 16.0f)
                lineTo(2.0f, 16.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 0.0f, 14.0f)
                lineTo(0.0f, 2.0f)
                arcTo(2.0f, 2.0f, 0.0f, false, true, 2.0f, 0.0f)
                close()
            }
            // Contains two subpaths: an outer closed contour and an inner one that starts at
            // (7.9432,4.9588). Under NonZero filling, the inner contour leaves an unfilled gap
            // only where it winds opposite to the outer contour; if both wound the same way, the
            // whole outer area would be filled.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Starts at (4.9436,13.999), and the last curve returns to this same point, so
                // close() adds no visible segment.
                moveTo(4.9436f, 13.999f)
                curveTo(4.8936f, 14.0017f, 4.8435f, 14.0017f, 4.7936f, 13.999f)
                curveTo(4.0287f, 13.909f, 3.2263f, 13.1234f, 2.6507f, 11.8992f)
                curveTo(2.0377f, 10.5888f, 1.6271f, 8.5903f, 2.5045f, 7.2498f)
                curveTo(3.0126f, 6.4661f, 3.7287f, 6.2881f, 4.5667f, 6.0818f)
                curveTo(5.4048f, 5.8756f, 6.4453f, 5.6075f, 7.6714f, 4.6251f)
                curveTo(8.2375f, 4.1577f, 8.7534f, 3.6324f, 9.2105f, 3.0578f)
                curveTo(9.7617f, 2.3979f, 10.1479f, 1.918f, 10.8228f, 2.0117f)
                curveTo(11.8239f, 2.1523f, 12.6076f, 3.5528f, 12.7126f, 4.7732f)
                curveTo(12.7567f, 5.2721f, 12.6667f, 5.7737f, 12.452f, 6.2262f)
                curveTo(12.2776f, 6.5622f, 12.2183f, 6.9462f, 12.2833f, 7.3192f)
                curveTo(12.3995f, 7.9341f, 12.7632f, 8.2565f, 13.1475f, 8.5846f)
                curveTo(13.5319f, 8.9127f, 13.9349f, 9.2689f, 13.9931f, 9.9063f)
                curveTo(14.0999f, 11.0724f, 12.9582f, 12.4579f, 11.6871f, 12.7035f)
                curveTo(10.9784f, 12.8422f, 10.506f, 12.5704f, 10.0485f, 12.306f)
                curveTo(9.6586f, 12.0829f, 9.2574f, 11.8523f, 8.6687f, 11.8523f)
                // A short straight step at constant y, moving x from 8.6687 to 8.6594, joins the
                // two neighbouring curves.
                horizontalLineTo(8.6594f)
                curveTo(7.6976f, 11.8523f, 7.0995f, 12.4579f, 6.5221f, 13.0409f)
                curveTo(6.0347f, 13.5321f, 5.5641f, 13.999f, 4.9436f, 13.999f)
                close()
                // Inner subpath. Its points sit a few tenths of a unit inside the matching outer
                // points, for example (4.8423,13.564) against (4.7936,13.999).
                moveTo(7.9432f, 4.9588f)
                curveTo(6.644f, 6.0012f, 5.5472f, 6.2712f, 4.6661f, 6.4905f)
                curveTo(3.86f, 6.6874f, 3.2788f, 6.8336f, 2.8644f, 7.4748f)
                curveTo(2.137f, 8.5996f, 2.4276f, 10.4088f, 3.0369f, 11.7061f)
                curveTo(3.5431f, 12.7822f, 4.2349f, 13.4928f, 4.8423f, 13.564f)
                curveTo(5.3391f, 13.624f, 5.7478f, 13.2134f, 6.2184f, 12.7391f)
                curveTo(6.7977f, 12.1542f, 7.5176f, 11.4268f, 8.6556f, 11.4268f)
                curveTo(9.2278f, 11.4459f, 9.7837f, 11.6223f, 10.2623f, 11.9367f)
                curveTo(10.686f, 12.1804f, 11.0553f, 12.3923f, 11.6046f, 12.2854f)
                curveTo(12.6638f, 12.0792f, 13.6537f, 10.9f, 13.5675f, 9.9476f)
                curveTo(13.5244f, 9.4808f, 13.2188f, 9.2164f, 12.8663f, 8.909f)
                curveTo(12.4632f, 8.5584f, 12.0077f, 8.1591f, 11.8633f, 7.4092f)
                curveTo(11.7802f, 6.9563f, 11.846f, 6.4886f, 12.0508f, 6.0762f)
                curveTo(12.2404f, 5.6835f, 12.3219f, 5.2473f, 12.287f, 4.8126f)
                curveTo(12.197f, 3.7796f, 11.5371f, 2.5441f, 10.7628f, 2.4392f)
                curveTo(10.356f, 2.3754f, 10.0785f, 2.6866f, 9.5386f, 3.3315f)
                curveTo(9.0645f, 3.9289f, 8.5284f, 4.4744f, 7.9394f, 4.9588f)
                // Moves x from 7.9394 back to this subpath's starting x of 7.9432 at the same y,
                // so close() meets the start point exactly.
                horizontalLineTo(7.9432f)
                close()
            }
            // Third shape, built the same way as the second: an outer contour from (5.836,11.1586)
            // and an inner contour from (10.088,5.4293). The same NonZero winding rule decides
            // whether the inner contour leaves a gap.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(5.836f, 11.1586f)
                curveTo(5.5902f, 11.1606f, 5.3485f, 11.0958f, 5.1367f, 10.9711f)
                curveTo(4.2143f, 10.4349f, 3.7419f, 8.9951f, 4.1993f, 8.1196f)
                curveTo(4.4637f, 7.6153f, 4.9136f, 7.5272f, 5.4367f, 7.424f)
                curveTo(6.0844f, 7.3236f, 6.7057f, 7.0955f, 7.2646f, 6.7529f)
                curveTo(7.6673f, 6.4957f, 8.0402f, 6.1945f, 8.3763f, 5.8549f)
                curveTo(8.8206f, 5.4293f, 9.205f, 5.0618f, 9.9249f, 5.0056f)
                curveTo(10.0955f, 4.9925f, 10.9654f, 4.955f, 11.3928f, 5.5174f)
                curveTo(11.6609f, 5.8717f, 11.5971f, 6.2523f, 11.5222f, 6.6929f)
                curveTo(11.4903f, 6.8804f, 11.4528f, 7.1147f, 11.4359f, 7.3734f)
                curveTo(11.3986f, 8.0371f, 11.5147f, 8.7004f, 11.7753f, 9.3119f)
                curveTo(11.9402f, 9.7563f, 12.0827f, 10.1425f, 11.8146f, 10.4818f)
                curveTo(11.5465f, 10.8211f, 11.1378f, 10.7668f, 10.5773f, 10.6824f)
                curveTo(10.0854f, 10.6001f, 9.5874f, 10.56f, 9.0887f, 10.5624f)
                curveTo(8.324f, 10.5713f, 7.5652f, 10.6978f, 6.839f, 10.9374f)
                curveTo(6.5173f, 11.0597f, 6.1793f, 11.1342f, 5.836f, 11.1586f)
                close()
                moveTo(10.088f, 5.4293f)
                // A horizontal step from x 10.088 to 9.9567 comes before the first curve of the
                // inner contour.
                horizontalLineTo(9.9567f)
                curveTo(9.3943f, 5.4724f, 9.1056f, 5.7461f, 8.6725f, 6.1605f)
                curveTo(8.3166f, 6.5203f, 7.921f, 6.8385f, 7.4933f, 7.1091f)
                curveTo(6.8905f, 7.4801f, 6.2202f, 7.7279f, 5.521f, 7.8384f)
                curveTo(4.9867f, 7.9415f, 4.7449f, 8.0015f, 4.5837f, 8.3108f)
                curveTo(4.2312f, 8.9801f, 4.6361f, 10.1856f, 5.3542f, 10.5924f)
                curveTo(5.7573f, 10.8267f, 6.1153f, 10.718f, 6.7096f, 10.5399f)
                curveTo(7.476f, 10.2845f, 8.2772f, 10.1485f, 9.085f, 10.1368f)
                curveTo(9.6062f, 10.1333f, 10.1269f, 10.1747f, 10.641f, 10.2606f)
                curveTo(11.1753f, 10.3393f, 11.3703f, 10.3543f, 11.4809f, 10.2174f)
                curveTo(11.5915f, 10.0806f, 11.5259f, 9.8706f, 11.3741f, 9.4675f)
                curveTo(11.0892f, 8.7979f, 10.9615f, 8.0719f, 11.001f, 7.3453f)
                curveTo(11.0178f, 7.1025f, 11.0485f, 6.8609f, 11.0928f, 6.6217f)
                curveTo(11.166f, 6.1905f, 11.1941f, 5.9749f, 11.0441f, 5.7761f)
                curveTo(10.8135f, 5.4687f, 10.3279f, 5.4293f, 10.088f, 5.4293f)
                close()
            }
            // Fourth shape, again an outer contour plus an inner contour. A few straight lineTo
            // pieces join the curves where the contour turns sharply.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(7.6394f, 9.1865f)
                curveTo(7.2748f, 9.1988f, 6.912f, 9.131f, 6.5764f, 8.9878f)
                curveTo(6.5099f, 8.9603f, 6.4511f, 8.9168f, 6.4054f, 8.8613f)
                curveTo(6.3596f, 8.8057f, 6.3282f, 8.7397f, 6.314f, 8.6691f)
                curveTo(6.2783f, 8.386f, 6.5577f, 8.2941f, 6.9458f, 8.1723f)
                curveTo(7.6692f, 7.9617f, 8.3509f, 7.6281f, 8.9611f, 7.1862f)
                lineTo(9.0942f, 7.0868f)
                curveTo(9.443f, 6.8243f, 9.771f, 6.5769f, 10.0541f, 6.7493f)
                curveTo(10.3691f, 6.9368f, 10.2772f, 7.5236f, 10.1404f, 7.8742f)
                curveTo(9.9479f, 8.2998f, 9.6094f, 8.6423f, 9.1861f, 8.8397f)
                curveTo(8.7054f, 9.0765f, 8.1752f, 9.1954f, 7.6394f, 9.1865f)
                close()
                // Inner contour. It ends with a straight line back to its own start point
                // (6.8614,8.6503) before close().
                moveTo(6.8614f, 8.6503f)
                curveTo(7.5693f, 8.8478f, 8.3249f, 8.7812f, 8.9874f, 8.4629f)
                curveTo(9.318f, 8.3092f, 9.5836f, 8.0436f, 9.7373f, 7.713f)
                curveTo(9.8182f, 7.53f, 9.8474f, 7.3283f, 9.8216f, 7.1299f)
                curveTo(9.6514f, 7.2113f, 9.4926f, 7.3147f, 9.3492f, 7.4374f)
                lineTo(9.2123f, 7.5386f)
                curveTo(8.5655f, 8.0088f, 7.8426f, 8.3639f, 7.0751f, 8.5885f)
                lineTo(6.8614f, 8.6503f)
                close()
            }
            // Fifth shape, made only of straight edges: seven segments leave (6.5,8.5) and return
            // to it. It is painted after the fourth path in the same color, so wherever it
            // overlaps an unfilled part of that path, that area appears filled.
            path(fill = SolidColor(Color(0xFFFFFFFF)), fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth =
                    0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                moveTo(6.5f, 8.5f)
                lineTo(9.5f, 7.0f)
                lineTo(9.918f, 7.1091f)
                lineTo(10.0f, 7.5f)
                lineTo(9.3492f, 8.3047f)
                lineTo(8.5f, 9.0f)
                // Horizontal edge at y 9, running from x 8.5 to x 7.
                horizontalLineTo(7.0f)
                lineTo(6.5f, 8.5f)
                close()
            }
        }
        .build()
        // Non-null at this point, because the build result was assigned to the cache just above.
        return _occupantContourRoot!!
    }
