/*
 * Builds a 24 by 24 gear-shaped vector icon the first time GraphicsleftGroup.PropertySettingsZr is
 * read, and caches it in a file-private variable. Later reads skip the builder and return the same
 * ImageVector. A single NonZero-filled path draws the toothed outline and a circle inside it. The
 * circle is traced in the opposite direction, which leaves the centre open.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Null until the getter first runs; after that it holds the built icon.
 */
private var _propertySettingsZr: ImageVector? = null

public val GraphicsleftGroup.PropertySettingsZr: ImageVector
    get() {
        // Returning early here keeps the path data from being rebuilt on every read.
        if (_propertySettingsZr != null) {
            return _propertySettingsZr!!
        }
        // The default size matches the 24-unit viewport, so one unit is one dp at the natural
        // size.
        _propertySettingsZr = ImageVector.Builder(
            name = "PropertySettingsZr",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values are inert and the
            // icon is fill-only.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outline starts on the right tooth and runs counter-clockwise on screen
                // through six flat-topped teeth, with curved roots between them. Each tooth top is
                // a straight segment; the left one, for example, lies at x = 0 from y 9.5483 to
                // 13.458. The top teeth reach y = -0.1124, just above the viewport's top edge.
                moveTo(23.1655f, 8.5852f)
                lineTo(21.6005f, 8.3664f)
                curveTo(21.253f, 8.3171f, 20.9712f, 8.0818f, 20.8344f, 7.7617f)
                curveTo(20.5253f, 7.0312f, 20.1313f, 6.3472f, 19.6607f, 5.7234f)
                curveTo(19.45f, 5.4443f, 19.3871f, 5.0805f, 19.5184f, 4.7576f)
                lineTo(20.1121f, 3.2939f)
                curveTo(20.2954f, 2.8452f, 20.1176f, 2.3281f, 19.6963f, 2.0873f)
                lineTo(16.3119f, 0.1311f)
                curveTo(15.8905f, -0.1124f, 15.357f, -0.0084f, 15.0588f, 0.3746f)
                lineTo(14.0903f, 1.614f)
                curveTo(13.8741f, 1.893f, 13.5239f, 2.0216f, 13.1737f, 1.9779f)
                curveTo(12.7907f, 1.9286f, 12.3994f, 1.9013f, 12.0027f, 1.9013f)
                curveTo(11.606f, 1.9013f, 11.2147f, 1.9286f, 10.8317f, 1.9779f)
                curveTo(10.4815f, 2.0216f, 10.1313f, 1.893f, 9.9152f, 1.614f)
                lineTo(8.9466f, 0.3746f)
                curveTo(8.6484f, -0.0084f, 8.1149f, -0.1124f, 7.6936f, 0.1311f)
                lineTo(4.3092f, 2.0846f)
                curveTo(3.8878f, 2.3281f, 3.7127f, 2.8424f, 3.8933f, 3.2911f)
                lineTo(4.487f, 4.7549f)
                curveTo(4.6183f, 5.0805f, 4.5554f, 5.4416f, 4.3447f, 5.7207f)
                curveTo(3.8741f, 6.3445f, 3.4774f, 7.0285f, 3.171f, 7.759f)
                curveTo(3.0342f, 8.0818f, 2.7524f, 8.3171f, 2.4049f, 8.3636f)
                lineTo(0.8399f, 8.5825f)
                curveTo(0.3584f, 8.6509f, 0.0f, 9.0613f, 0.0f, 9.5483f)
                verticalLineTo(13.458f)
                curveTo(0.0f, 13.9423f, 0.3584f, 14.3527f, 0.8372f, 14.4211f)
                lineTo(2.4022f, 14.6399f)
                curveTo(2.7497f, 14.6892f, 3.0315f, 14.9245f, 3.1683f, 15.2446f)
                curveTo(3.4774f, 15.9751f, 3.8714f, 16.6591f, 4.342f, 17.2829f)
                curveTo(4.5527f, 17.562f, 4.6156f, 17.9258f, 4.4843f, 18.2487f)
                lineTo(3.8905f, 19.7124f)
                curveTo(3.7072f, 20.1611f, 3.8851f, 20.6782f, 4.3064f, 20.919f)
                lineTo(7.6908f, 22.8725f)
                curveTo(8.1122f, 23.116f, 8.6457f, 23.012f, 8.9439f, 22.629f)
                lineTo(9.9124f, 21.3896f)
                curveTo(10.1286f, 21.1105f, 10.4788f, 20.9819f, 10.829f, 21.0257f)
                curveTo(11.212f, 21.0749f, 11.6033f, 21.1023f, 12.0f, 21.1023f)
                curveTo(12.3967f, 21.1023f, 12.7879f, 21.0749f, 13.171f, 21.0257f)
                curveTo(13.5212f, 20.9819f, 13.8714f, 21.1105f, 14.0875f, 21.3896f)
                lineTo(15.056f, 22.629f)
                curveTo(15.3543f, 23.012f, 15.8878f, 23.116f, 16.3091f, 22.8725f)
                lineTo(19.6935f, 20.919f)
                curveTo(20.1149f, 20.6755f, 20.29f, 20.1611f, 20.1094f, 19.7124f)
                lineTo(19.5157f, 18.2487f)
                curveTo(19.3844f, 17.9258f, 19.4473f, 17.562f, 19.658f, 17.2829f)
                curveTo(20.1285f, 16.6591f, 20.5253f, 15.9751f, 20.8317f, 15.2446f)
                curveTo(20.9685f, 14.9217f, 21.2503f, 14.6865f, 21.5978f, 14.6399f)
                lineTo(23.1627f, 14.4211f)
                curveTo(23.6443f, 14.3527f, 23.9999f, 13.9423f, 23.9999f, 13.458f)
                verticalLineTo(9.5483f)
                curveTo(24.0054f, 9.0613f, 23.647f, 8.6509f, 23.1655f, 8.5852f)
                close()
                // The centre hole is a circle of radius about 3.8 around (12.0027, 11.5018), since
                // 15.803 - 12.0027 = 3.8003. It is drawn as four cubic quarter arcs, clockwise on
                // screen from the bottom point, and this reverse winding makes NonZero leave it
                // unfilled.
                moveTo(12.0027f, 15.302f)
                curveTo(9.9042f, 15.302f, 8.2024f, 13.6003f, 8.2024f, 11.5018f)
                curveTo(8.2024f, 9.4033f, 9.9042f, 7.7015f, 12.0027f, 7.7015f)
                curveTo(14.1012f, 7.7015f, 15.803f, 9.4033f, 15.803f, 11.5018f)
                curveTo(15.803f, 13.6003f, 14.1012f, 15.302f, 12.0027f, 15.302f)
                close()
            }
        }.build()
        // Cannot be null because it was assigned just above.
        return _propertySettingsZr!!
    }
