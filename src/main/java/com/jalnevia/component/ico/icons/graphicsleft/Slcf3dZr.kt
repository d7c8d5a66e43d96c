/*
 * Builds a 24 by 24 dp ImageVector from three filled shapes and caches it in _slcf3dZr, so the
 * Builder runs only on the first read of the getter. A tall rounded rectangle in 0xFF409eff fills
 * the left half. A narrow slanted panel in 0xFF50576a stands to its right, and a slanted strip of
 * the same colour lies above both. No path sets fillAlpha, so all three use the library default
 * and draw opaque.
 */
package com.jalnevia.component.ico.icons.graphicsleft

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

import com.jalnevia.component.ico.icons.GraphicsleftGroup

public val GraphicsleftGroup.Slcf3dZr: ImageVector
    get() {
        if (_slcf3dZr != null) {
            return _slcf3dZr!!
        }
        _slcf3dZr = Builder(name = "Slcf3dZr", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Called with no arguments, the group adds no transform or clipping; it only gathers
            // the three paths, which are drawn in order.
            group {
                // The rectangle runs from x 4 to 12.0237 and from y 8.3933 to 24, about 8.02 wide
                // and 15.61 tall, traced clockwise from the top-left.
                path(fill = SolidColor(Color(0xFF409eff)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(4.7868f, 8.3933f)
                    horizontalLineTo(11.0742f)
                    curveTo(11.1989f, 8.3933f, 11.3224f, 8.4174f, 11.4376f, 8.4644f)
                    curveTo(11.5528f, 8.5113f, 11.6574f, 8.58f, 11.7456f, 8.6667f)
                    curveTo(11.8338f, 8.7534f, 11.9037f, 8.8562f, 11.9515f, 8.9695f)
                    curveTo(11.9992f, 9.0827f, 12.0237f, 9.2041f, 12.0237f, 9.3266f)
                    // The top-right corner is larger than the others: it ends at y 9.3266, while
                    // the top-left corner ends at y 9.1666.
                    verticalLineTo(23.2266f)
                    curveTo(12.0237f, 23.4317f, 11.9408f, 23.6284f, 11.7933f, 23.7735f)
                    curveTo(11.6457f, 23.9185f, 11.4456f, 24.0f, 11.237f, 24.0f)
                    horizontalLineTo(4.7868f)
                    curveTo(4.5781f, 24.0f, 4.378f, 23.9185f, 4.2304f, 23.7735f)
                    curveTo(4.0829f, 23.6284f, 4.0f, 23.4317f, 4.0f, 23.2266f)
                    verticalLineTo(9.1666f)
                    curveTo(4.0f, 8.9615f, 4.0829f, 8.7648f, 4.2304f, 8.6198f)
                    curveTo(4.378f, 8.4748f, 4.5781f, 8.3933f, 4.7868f, 8.3933f)
                    close()
                }
                // The panel's left edge at x 13.8279 leaves a gap of 13.8279 − 12.0237 = 1.8042
                // from the rectangle.
                path(fill = SolidColor(Color(0xFF50576a)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The path starts at the low end of the right edge, so the first lineTo draws
                    // the slanted bottom down to (14.635, 22.9667).
                    moveTo(19.6066f, 16.6067f)
                    lineTo(14.635f, 22.9667f)
                    curveTo(14.5787f, 23.0413f, 14.4998f, 23.0965f, 14.4096f, 23.1243f)
                    curveTo(14.3194f, 23.1521f, 14.2225f, 23.1512f, 14.1329f, 23.1216f)
                    curveTo(14.0433f, 23.092f, 13.9655f, 23.0352f, 13.9107f, 22.9595f)
                    curveTo(13.8559f, 22.8838f, 13.8269f, 22.7929f, 13.8279f, 22.7f)
                    verticalLineTo(8.7934f)
                    curveTo(13.8316f, 8.3061f, 14.0065f, 7.8351f, 14.323f, 7.46f)
                    // This diagonal forms the panel's slanted top, rising from y 7.46 to 1.86.
                    lineTo(19.0708f, 1.86f)
                    curveTo(19.1399f, 1.779f, 19.2327f, 1.721f, 19.3365f, 1.6938f)
                    curveTo(19.4404f, 1.6666f, 19.5503f, 1.6716f, 19.6512f, 1.708f)
                    curveTo(19.7521f, 1.7445f, 19.8391f, 1.8107f, 19.9003f, 1.8975f)
                    curveTo(19.9615f, 1.9844f, 19.994f, 2.0877f, 19.9932f, 2.1934f)
                    verticalLineTo(15.5267f)
                    curveTo(19.9864f, 15.9183f, 19.8508f, 16.2972f, 19.6066f, 16.6067f)
                    close()
                }
                // The strip is a right-leaning parallelogram whose bottom lies at y 6.62, which is
                // 8.3933 − 6.62 = 1.7733 above the rectangle; its top edge lies on y = 0.
                path(fill = SolidColor(Color(0xFF50576a)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(11.8134f, 6.62f)
                    horizontalLineTo(5.214f)
                    curveTo(5.1173f, 6.6184f, 5.0232f, 6.589f, 4.9433f, 6.5354f)
                    curveTo(4.8634f, 6.4819f, 4.8012f, 6.4064f, 4.7644f, 6.3185f)
                    curveTo(4.7276f, 6.2306f, 4.7178f, 6.134f, 4.7362f, 6.0407f)
                    curveTo(4.7547f, 5.9473f, 4.8005f, 5.8614f, 4.8681f, 5.7933f)
                    // The left side rises from (4.8681, 5.7933) to (10.362, 0.4133), and the
                    // opposite side comes back down to (12.9597, 6.1067).
                    lineTo(10.362f, 0.4133f)
                    curveTo(10.4956f, 0.2821f, 10.6543f, 0.1781f, 10.8288f, 0.1072f)
                    curveTo(11.0034f, 0.0363f, 11.1905f, -0.0002f, 11.3793f, 0.0f)
                    horizontalLineTo(17.348f)
                    curveTo(17.4393f, -0.0003f, 17.5287f, 0.0253f, 17.6056f, 0.0736f)
                    curveTo(17.6824f, 0.122f, 17.7435f, 0.1911f, 17.7814f, 0.2727f)
                    curveTo(17.8194f, 0.3543f, 17.8326f, 0.445f, 17.8194f, 0.5337f)
                    curveTo(17.8063f, 0.6225f, 17.7674f, 0.7057f, 17.7075f, 0.7733f)
                    lineTo(12.9597f, 6.1067f)
                    curveTo(12.8152f, 6.2655f, 12.6387f, 6.3932f, 12.4413f, 6.4816f)
                    curveTo(12.244f, 6.5699f, 12.0302f, 6.6171f, 11.8134f, 6.62f)
                    close()
                }
            }
        }
        .build()
        return _slcf3dZr!!
    }

private var _slcf3dZr: ImageVector? = null
