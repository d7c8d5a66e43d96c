/*
 * Builds a 14 by 14 dp icon from four filled shapes in one color, with no stroke. The left half
 * holds a round shape above a taller body shape, and the right half holds two triangles, one
 * pointing up and one pointing down. The TreeGroup extension property caches it like the arrow
 * icons do. The first read builds the ImageVector and stores it in the private field, and later
 * reads return that same instance.
 */
package com.jalnevia.component.ico.icons.tree

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.TreeGroup

public val TreeGroup.Elevator: ImageVector
    get() {
        if (_elevator != null) {
            return _elevator!!
        }
        _elevator = Builder(name = "Elevator", defaultWidth = 14.0.dp, defaultHeight = 14.0.dp,
                viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
            // The group is created with default arguments, so it adds no rotation, scale or
            // translation. The path coordinates below are used as written in the 14-unit viewport.
            group {
                // Ten cubic curves close a loop that starts at the top point (3.2549, 0). It
                // reaches out to x 4.7 on the right, y 2.87 at the bottom and x 1.83 on the left,
                // approximating a circle about 2.87 units across that is centred near (3.26,
                // 1.43).
                path(fill = SolidColor(Color(0xFF50576A))) {
                    moveTo(3.2549f, 0.0f)
                    curveTo(3.5364f, 0.0f, 3.8116f, 0.0835f, 4.0456f, 0.2399f)
                    curveTo(4.2797f, 0.3963f, 4.4621f, 0.6186f, 4.5699f, 0.8786f)
                    curveTo(4.6776f, 1.1387f, 4.7058f, 1.4249f, 4.6509f, 1.701f)
                    curveTo(4.5959f, 1.9771f, 4.4604f, 2.2307f, 4.2613f, 2.4298f)
                    curveTo(4.0623f, 2.6288f, 3.8087f, 2.7644f, 3.5326f, 2.8193f)
                    curveTo(3.2565f, 2.8742f, 2.9703f, 2.8461f, 2.7102f, 2.7383f)
                    curveTo(2.4501f, 2.6306f, 2.2278f, 2.4482f, 2.0714f, 2.2141f)
                    curveTo(1.915f, 1.98f, 1.8315f, 1.7048f, 1.8315f, 1.4233f)
                    curveTo(1.8326f, 1.0462f, 1.9829f, 0.6847f, 2.2496f, 0.418f)
                    curveTo(2.5163f, 0.1513f, 2.8777f, 0.001f, 3.2549f, 0.0f)
                    close()
                }
                // Traces a body shape whose top edge runs along y 3.3096, below the round shape.
                // The shape widens to x 0.739 on the left and x 5.7673 on the right near y 7.6,
                // then narrows to a lower part that ends at the icon's bottom.
                path(fill = SolidColor(Color(0xFF50576A))) {
                    moveTo(5.4445f, 8.124f)
                    lineTo(4.7017f, 8.404f)
                    curveTo(4.6549f, 8.419f, 4.6142f, 8.4486f, 4.5855f, 8.4886f)
                    curveTo(4.5568f, 8.5285f, 4.5416f, 8.5765f, 4.5423f, 8.6257f)
                    lineTo(4.1534f, 13.5179f)
                    curveTo(4.1419f, 13.6479f, 4.0827f, 13.7691f, 3.9873f, 13.8582f)
                    curveTo(3.8918f, 13.9472f, 3.7667f, 13.9978f, 3.6362f, 14.0001f)
                    // This flat bottom edge, from x 3.6362 back to 2.8117, lies at y 14.0001, on
                    // the lower border of the 14-unit viewport.
                    horizontalLineTo(2.8117f)
                    curveTo(2.6813f, 13.9962f, 2.5567f, 13.9452f, 2.4609f, 13.8566f)
                    curveTo(2.3651f, 13.7679f, 2.3047f, 13.6476f, 2.2906f, 13.5179f)
                    lineTo(1.9445f, 8.6257f)
                    curveTo(1.9403f, 8.5773f, 1.9228f, 8.531f, 1.894f, 8.4919f)
                    curveTo(1.8652f, 8.4528f, 1.8261f, 8.4224f, 1.7812f, 8.404f)
                    lineTo(1.0618f, 8.124f)
                    curveTo(0.9579f, 8.085f, 0.8699f, 8.0128f, 0.8115f, 7.9185f)
                    curveTo(0.7531f, 7.8242f, 0.7276f, 7.7132f, 0.739f, 7.6029f)
                    lineTo(1.0423f, 4.694f)
                    curveTo(1.0841f, 4.3164f, 1.2625f, 3.9672f, 1.5441f, 3.7122f)
                    curveTo(1.8256f, 3.4571f, 2.1908f, 3.3139f, 2.5706f, 3.3096f)
                    horizontalLineTo(3.9162f)
                    curveTo(4.2961f, 3.3139f, 4.6612f, 3.4571f, 4.9427f, 3.7122f)
                    curveTo(5.2243f, 3.9672f, 5.4028f, 4.3164f, 5.4445f, 4.694f)
                    lineTo(5.7673f, 7.5835f)
                    curveTo(5.775f, 7.6957f, 5.7482f, 7.8076f, 5.6905f, 7.9042f)
                    curveTo(5.6328f, 8.0008f, 5.547f, 8.0775f, 5.4445f, 8.124f)
                    close()
                }
                // Draws the downward triangle. Its base runs along y 7.6807 from x 8.1084 to
                // 12.7751 with rounded corners, and its two straight sides meet at a rounded apex
                // near (10.44, 12.43).
                path(fill = SolidColor(Color(0xFF50576A))) {
                    moveTo(13.1834f, 8.404f)
                    lineTo(10.8501f, 12.2151f)
                    curveTo(10.8157f, 12.2696f, 10.7708f, 12.3167f, 10.718f, 12.3537f)
                    curveTo(10.6653f, 12.3907f, 10.6057f, 12.4169f, 10.5427f, 12.4306f)
                    curveTo(10.4797f, 12.4444f, 10.4147f, 12.4455f, 10.3513f, 12.4338f)
                    curveTo(10.2879f, 12.4222f, 10.2274f, 12.3981f, 10.1734f, 12.3629f)
                    curveTo(10.1149f, 12.3239f, 10.0647f, 12.2736f, 10.0257f, 12.2151f)
                    lineTo(7.7195f, 8.404f)
                    curveTo(7.6868f, 8.3509f, 7.6649f, 8.2919f, 7.6549f, 8.2303f)
                    curveTo(7.645f, 8.1687f, 7.6474f, 8.1058f, 7.6618f, 8.0451f)
                    curveTo(7.6763f, 7.9844f, 7.7025f, 7.9271f, 7.7391f, 7.8766f)
                    curveTo(7.7757f, 7.8261f, 7.8219f, 7.7833f, 7.8751f, 7.7507f)
                    curveTo(7.9458f, 7.7082f, 8.026f, 7.6842f, 8.1084f, 7.6807f)
                    // The straight part of the base stays at y 7.6807; the curves on either side
                    // of it round off the corners.
                    horizontalLineTo(12.7751f)
                    curveTo(12.8982f, 7.6877f, 13.0137f, 7.7424f, 13.0972f, 7.8331f)
                    curveTo(13.1807f, 7.9239f, 13.2256f, 8.0435f, 13.2223f, 8.1668f)
                    curveTo(13.2188f, 8.2492f, 13.1948f, 8.3294f, 13.1523f, 8.4001f)
                    lineTo(13.1834f, 8.404f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A))) {
                    // Draws the upward triangle as the counterpart. Its flat base runs along y
                    // 6.3194 from x 8.1669 to 12.783, and its sides meet at a rounded apex near
                    // (10.52, 1.56). This leaves a gap of 7.6807 − 6.3194 = 1.3613 units between
                    // this base and the downward triangle's base.
                    moveTo(12.783f, 6.3194f)
                    horizontalLineTo(8.1669f)
                    curveTo(8.0431f, 6.3194f, 7.9244f, 6.2702f, 7.8369f, 6.1827f)
                    curveTo(7.7494f, 6.0952f, 7.7002f, 5.9765f, 7.7002f, 5.8527f)
                    curveTo(7.7002f, 5.7614f, 7.7273f, 5.6721f, 7.778f, 5.5961f)
                    lineTo(10.1113f, 1.785f)
                    curveTo(10.1552f, 1.7159f, 10.2158f, 1.659f, 10.2875f, 1.6196f)
                    curveTo(10.3592f, 1.5802f, 10.4398f, 1.5596f, 10.5216f, 1.5596f)
                    curveTo(10.6034f, 1.5596f, 10.6839f, 1.5802f, 10.7556f, 1.6196f)
                    curveTo(10.8274f, 1.659f, 10.888f, 1.7159f, 10.9319f, 1.785f)
                    lineTo(13.2224f, 5.5961f)
                    curveTo(13.2552f, 5.6492f, 13.2771f, 5.7082f, 13.287f, 5.7698f)
                    curveTo(13.2969f, 5.8314f, 13.2946f, 5.8943f, 13.2801f, 5.955f)
                    curveTo(13.2657f, 6.0157f, 13.2394f, 6.0729f, 13.2028f, 6.1234f)
                    curveTo(13.1662f, 6.174f, 13.12f, 6.2168f, 13.0669f, 6.2494f)
                    curveTo(12.9961f, 6.2919f, 12.9159f, 6.3159f, 12.8335f, 6.3194f)
                    horizontalLineTo(12.783f)
                    close()
                }
            }
        }
        .build()
        return _elevator!!
    }

/**
 * Starts null and is assigned only inside the getter above; once set, it is returned on every
 * read.
 */
private var _elevator: ImageVector? = null
