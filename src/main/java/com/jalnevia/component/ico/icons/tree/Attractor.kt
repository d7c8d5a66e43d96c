/*
 * Builds and caches a 14×14 dp vector image, exposed as a read-only extension property on
 * TreeGroup. The image has three filled paths inside one group: a U-shaped body across the lower
 * part and two rounded squares above its arms. The first property read runs the ImageVector
 * builder and stores the result in a private top-level variable. Every later read returns that
 * same instance.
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
 * Caches the built image. It is null until the first read of the property.
 */
private var _attractor: ImageVector? = null

public val TreeGroup.Attractor: ImageVector
    get() {
        // After the first build, this early return means the path data is never processed again.
        if (_attractor != null) {
            return _attractor!!
        }
        // The viewport and default size are both 14, so at default size one path unit equals 1 dp.
        _attractor = Builder(name = "Attractor", defaultWidth = 14.0.dp, defaultHeight =
                14.0.dp,
                viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // group is called without arguments, so it adds no rotation, scaling or translation.
            // It only wraps the three paths, which share one fill colour.
            group {
                // The U-shaped body. Its outer bottom reaches y = 13.9958 near x = 7, and its
                // inner bottom curve passes through (6.8249, 10.3646). The two arms end at the
                // flat tops along y = 4.6651.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(x = 6.7743f, y = 13.9958f)
                    curveTo(x1 = 5.025f, y1 = 13.9017f, x2 = 3.3795f, y2 = 13.1366f, x3 =
                            2.1806f, y3 = 11.8597f)
                    curveTo(x1 = 0.9816f, y1 = 10.5829f, x2 = 0.3216f, y2 = 8.8928f, x3 =
                            0.3382f, y3 = 7.1416f)
                    // This is the outer edge of the left arm, going straight up from y = 7.1416 to
                    // 5.3415 at x = 0.3382. The next two curves round the top-left corner.
                    verticalLineTo(y = 5.3415f)
                    curveTo(x1 = 0.3382f, y1 = 5.1621f, x2 = 0.4095f, y2 = 4.99f, x3 = 0.5364f,
                            y3 = 4.8632f)
                    curveTo(x1 = 0.6633f, y1 = 4.7363f, x2 = 0.8354f, y2 = 4.6651f, x3 =
                            1.0149f, y3 = 4.6651f)
                    // The left arm's flat top runs from x = 1.0149 to 3.3482. Counting its rounded
                    // corners, the arm spans 3.9704 − 0.3382 = 3.6322 units wide.
                    horizontalLineTo(x = 3.3482f)
                    curveTo(x1 = 3.5126f, y1 = 4.6651f, x2 = 3.6702f, y2 = 4.7301f, x3 = 3.7868f,
                            y3 = 4.8459f)
                    curveTo(x1 = 3.9034f, y1 = 4.9617f, x2 = 3.9694f, y2 = 5.1189f, x3 =
                            3.9704f, y3 = 5.2832f)
                    // The inner edge goes down to y = 7.196. From there, the chained curves trace
                    // the inner bottom arc across to the right arm at x = 10.0682.
                    verticalLineTo(y = 7.196f)
                    curveTo(x1 = 3.9593f, y1 = 7.9865f, x2 = 4.2472f, y2 = 8.7521f, x3 = 4.7765f,
                            y3 = 9.3396f)
                    curveTo(x1 = 5.3057f, y1 = 9.9271f, x2 = 6.0373f, y2 = 10.2931f, x3 =
                            6.8249f, y3 = 10.3646f)
                    curveTo(x1 = 7.2253f, y1 = 10.3904f, x2 = 7.6269f, y2 = 10.3371f, x3 =
                            8.0067f, y3 = 10.2076f)
                    curveTo(x1 = 8.3865f, y1 = 10.0781f, x2 = 8.7371f, y2 = 9.875f, x3 = 9.0383f,
                            y3 = 9.61f)
                    curveTo(x1 = 9.3396f, y1 = 9.345f, x2 = 9.5856f, y2 = 9.0231f, x3 = 9.7623f,
                            y3 = 8.663f)
                    curveTo(x1 = 9.939f, y1 = 8.3028f, x2 = 10.043f, y2 = 7.9113f, x3 = 10.0682f,
                            y3 = 7.5109f)
                    // All x values in this curve are 10.0682, so it draws a short vertical piece
                    // from y = 7.5109 to 7.3165.
                    curveTo(x1 = 10.0682f, y1 = 7.4448f, x2 = 10.0682f, y2 = 7.3826f, x3 =
                            10.0682f, y3 = 7.3165f)
                    verticalLineTo(y = 5.1821f)
                    curveTo(x1 = 10.0682f, y1 = 5.1139f, x2 = 10.0817f, y2 = 5.0463f, x3 =
                            10.1079f, y3 = 4.9833f)
                    curveTo(x1 = 10.1342f, y1 = 4.9204f, x2 = 10.1726f, y2 = 4.8632f, x3 =
                            10.2211f, y3 = 4.8151f)
                    curveTo(x1 = 10.2695f, y1 = 4.767f, x2 = 10.327f, y2 = 4.7291f, x3 =
                            10.3902f, y3 = 4.7033f)
                    curveTo(x1 = 10.4534f, y1 = 4.6775f, x2 = 10.5211f, y2 = 4.6645f, x3 =
                            10.5893f, y3 = 4.6651f)
                    // The right arm's flat top ends at x = 13.1599. That arm spans 13.6965 −
                    // 10.0682 = 3.6283 units, close to the left arm's 3.6322.
                    horizontalLineTo(x = 13.1599f)
                    curveTo(x1 = 13.3022f, y1 = 4.6651f, x2 = 13.4387f, y2 = 4.7216f, x3 =
                            13.5393f, y3 = 4.8222f)
                    curveTo(x1 = 13.64f, y1 = 4.9228f, x2 = 13.6965f, y2 = 5.0593f, x3 =
                            13.6965f, y3 = 5.2016f)
                    verticalLineTo(y = 7.3165f)
                    curveTo(x1 = 13.6955f, y1 = 8.1947f, x2 = 13.5215f, y2 = 9.064f, x3 = 13.1844f,
                            y3 = 9.875f)
                    curveTo(x1 = 12.8473f, y1 = 10.6859f, x2 = 12.3537f, y2 = 11.4225f, x3 =
                            11.7319f, y3 = 12.0427f)
                    curveTo(x1 = 11.1101f, y1 = 12.6629f, x2 = 10.3721f, y2 = 13.1546f, x3 =
                            9.5602f, y3 = 13.4898f)
                    curveTo(x1 = 8.7483f, y1 = 13.8249f, x2 = 7.8783f, y2 = 13.9968f, x3 = 6.9999f,
                            y3 = 13.9958f)
                    // This returns along the bottom to the starting point (6.7743, 13.9958), so
                    // close() adds a zero-length segment.
                    horizontalLineTo(x = 6.7743f)
                    close()
                }
                // The top-left rounded square spans x 0.3032–4.0016 and y 0–3.6973, with a corner
                // radius of 0.7543 − 0.3032 = 0.4511. Its bottom at 3.6973 leaves a gap of about
                // 0.97 above the left arm's top at 4.6651.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(x = 3.5505f, y = 0.0f)
                    horizontalLineTo(x = 0.7543f)
                    curveTo(x1 = 0.5052f, y1 = 0.0f, x2 = 0.3032f, y2 = 0.2019f, x3 = 0.3032f,
                            y3 = 0.451f)
                    verticalLineTo(y = 3.2463f)
                    curveTo(x1 = 0.3032f, y1 = 3.4954f, x2 = 0.5052f, y2 = 3.6973f, x3 = 0.7543f,
                            y3 = 3.6973f)
                    horizontalLineTo(x = 3.5505f)
                    curveTo(x1 = 3.7996f, y1 = 3.6973f, x2 = 4.0016f, y2 = 3.4954f, x3 = 4.0016f,
                            y3 = 3.2463f)
                    verticalLineTo(y = 0.451f)
                    curveTo(x1 = 4.0016f, y1 = 0.2019f, x2 = 3.7996f, y2 = 0.0f, x3 = 3.5505f,
                            y3 = 0.0f)
                    close()
                }
                // The top-right rounded square spans x 9.9985–13.6969, which is 3.6984 wide and
                // equal to the left square's 4.0016 − 0.3032. It has the same height, and its
                // corner radius is smaller at 10.4146 − 9.9985 = 0.4161.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth =
                        0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                        4.0f, pathFillType = NonZero) {
                    moveTo(x = 13.2808f, y = 0.0f)
                    horizontalLineTo(x = 10.4146f)
                    curveTo(x1 = 10.1848f, y1 = 0.0f, x2 = 9.9985f, y2 = 0.1862f, x3 = 9.9985f,
                            y3 = 0.416f)
                    verticalLineTo(y = 3.2813f)
                    curveTo(x1 = 9.9985f, y1 = 3.5111f, x2 = 10.1848f, y2 = 3.6973f, x3 =
                            10.4146f, y3 = 3.6973f)
                    horizontalLineTo(x = 13.2808f)
                    curveTo(x1 = 13.5106f, y1 = 3.6973f, x2 = 13.6969f, y2 = 3.5111f, x3 =
                            13.6969f, y3 = 3.2813f)
                    verticalLineTo(y = 0.416f)
                    curveTo(x1 = 13.6969f, y1 = 0.1862f, x2 = 13.5106f, y2 = 0.0f, x3 = 13.2808f,
                            y3 = 0.0f)
                    close()
                }
            }
        }
        .build()
        // The property always returns the cached instance, whether it was just built or built on
        // an earlier read.
        return _attractor!!
    }
