/*
 * Builds a vector icon on first access and exposes it as an extension property on
 * GraphicsleftGroup. The getter returns the ImageVector cached in the private top-level
 * _measurement when one is set. Otherwise it builds one with ImageVector.Builder from five filled
 * paths inside a single group, stores the result and returns it. Only this getter writes
 * _measurement, so the drawing commands run once and later reads get the same instance.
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

/**
 * The getter never reads its GraphicsleftGroup receiver, so callers use the receiver only to reach
 * the icon by name, as GraphicsleftGroup.Measurement.
 */
public val GraphicsleftGroup.Measurement: ImageVector
    get() {
        // The value is read with !! after the null check because Kotlin does not smart-cast a
        // mutable top-level var.
        if (_measurement != null) {
            return _measurement!!
        }
        // The viewport and the default size are both 24 by 25, so one path unit is one dp at
        // default size; drawn 48 dp wide, each unit becomes 2 dp.
        _measurement = Builder(name = "Measurement", defaultWidth = 24.0.dp, defaultHeight = 25.0.dp,
                viewportWidth = 24.0f, viewportHeight = 25.0f).apply {
            // The group sets no transform or clip, so path coordinates map straight onto the
            // viewport.
            group {
                // With stroke null, the width, cap, join and miter arguments draw nothing, and
                // only the solid fill shows. Paths paint in the order given, so each later path
                // covers the earlier ones where they overlap.
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(23.2604f, 17.3138f)
                    lineTo(19.3892f, 13.4404f)
                    lineTo(13.0327f, 19.8338f)
                    lineTo(13.8456f, 20.6471f)
                    lineTo(16.5108f, 17.9804f)
                    lineTo(17.9766f, 19.4471f)
                    lineTo(15.3114f, 22.1138f)
                    lineTo(16.9039f, 23.7071f)
                    curveTo(17.3718f, 24.1712f, 18.004f, 24.4316f, 18.6629f, 24.4316f)
                    curveTo(19.3218f, 24.4316f, 19.954f, 24.1712f, 20.4219f, 23.7071f)
                    lineTo(23.2604f, 20.8738f)
                    curveTo(23.7291f, 20.4027f, 23.9922f, 19.7651f, 23.9922f, 19.1004f)
                    curveTo(23.9922f, 18.4357f, 23.7291f, 17.7981f, 23.2604f, 17.3271f)
                    // This steps back to y = 17.3138, the start point's y, before close joins the
                    // outline.
                    verticalLineTo(17.3138f)
                    close()
                }
                // This path holds two subpaths, an outer outline and an inner one begun by the
                // second moveTo. Under NonZero fill, the inner subpath leaves a hole only where
                // its winding direction cancels the outer one.
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(13.7055f, 4.5f)
                    lineTo(12.0598f, 6.1133f)
                    lineTo(5.7099f, 12.5f)
                    lineTo(1.8521f, 16.3333f)
                    curveTo(1.4125f, 16.7719f, 1.1533f, 17.3595f, 1.1258f, 17.98f)
                    curveTo(1.1017f, 18.0645f, 1.0905f, 18.1522f, 1.0925f, 18.24f)
                    verticalLineTo(22.5f)
                    curveTo(1.0918f, 22.7745f, 1.1996f, 23.038f, 1.3923f, 23.2333f)
                    curveTo(1.4878f, 23.3309f, 1.6018f, 23.4084f, 1.7277f, 23.461f)
                    curveTo(1.8536f, 23.5137f, 1.9888f, 23.5406f, 2.1253f, 23.54f)
                    horizontalLineTo(6.6228f)
                    curveTo(7.2573f, 23.5181f, 7.8598f, 23.256f, 8.3085f, 22.8067f)
                    lineTo(12.1664f, 18.9467f)
                    lineTo(18.5228f, 12.5867f)
                    lineTo(20.1619f, 10.9467f)
                    lineTo(13.7055f, 4.5f)
                    close()
                    // The inner subpath spans about x 5.56 to 12.27 and y 12.32 to 19.04, close to
                    // the area the translucent last path later covers.
                    moveTo(12.0464f, 14.04f)
                    lineTo(9.6611f, 16.4267f)
                    lineTo(7.3291f, 18.7333f)
                    curveTo(7.2325f, 18.8303f, 7.1177f, 18.9072f, 6.9914f, 18.9597f)
                    curveTo(6.8651f, 19.0122f, 6.7296f, 19.0392f, 6.5928f, 19.0392f)
                    curveTo(6.456f, 19.0392f, 6.3205f, 19.0122f, 6.1942f, 18.9597f)
                    curveTo(6.0679f, 18.9072f, 5.9531f, 18.8303f, 5.8565f, 18.7333f)
                    curveTo(5.6645f, 18.5376f, 5.5568f, 18.2743f, 5.5568f, 18.0f)
                    curveTo(5.5568f, 17.7257f, 5.6645f, 17.4624f, 5.8565f, 17.2667f)
                    lineTo(8.1686f, 14.96f)
                    lineTo(10.5539f, 12.5733f)
                    curveTo(10.7527f, 12.4022f, 11.0088f, 12.3126f, 11.2708f, 12.3224f)
                    curveTo(11.5328f, 12.3322f, 11.7815f, 12.4407f, 11.9669f, 12.6263f)
                    curveTo(12.1523f, 12.8118f, 12.2608f, 13.0606f, 12.2706f, 13.3227f)
                    curveTo(12.2804f, 13.5849f, 12.1908f, 13.8411f, 12.0198f, 14.04f)
                    horizontalLineTo(12.0464f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF50576A)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    moveTo(22.474f, 5.0932f)
                    lineTo(19.5356f, 2.1532f)
                    curveTo(19.0677f, 1.6891f, 18.4355f, 1.4287f, 17.7766f, 1.4287f)
                    curveTo(17.1177f, 1.4287f, 16.4855f, 1.6891f, 16.0176f, 2.1532f)
                    lineTo(15.1714f, 2.9999f)
                    lineTo(21.6278f, 9.4665f)
                    lineTo(22.4673f, 8.6265f)
                    curveTo(22.6996f, 8.3954f, 22.8839f, 8.1207f, 23.0097f, 7.8181f)
                    curveTo(23.1355f, 7.5155f, 23.2003f, 7.191f, 23.2003f, 6.8632f)
                    curveTo(23.2003f, 6.5355f, 23.1355f, 6.211f, 23.0097f, 5.9083f)
                    curveTo(22.8839f, 5.6057f, 22.6996f, 5.331f, 22.4673f, 5.0999f)
                    lineTo(22.474f, 5.0932f)
                    close()
                }
                path(fill = SolidColor(Color(0xFF52576C)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero) {
                    // The rounded left edge reaches x = -0.0039, just past the viewport's left
                    // side.
                    moveTo(11.0272f, 5.2737f)
                    lineTo(7.0827f, 1.327f)
                    curveTo(6.6148f, 0.8629f, 5.9826f, 0.6025f, 5.3237f, 0.6025f)
                    curveTo(4.6648f, 0.6025f, 4.0326f, 0.8629f, 3.5647f, 1.327f)
                    lineTo(0.7262f, 4.1604f)
                    curveTo(0.4948f, 4.3919f, 0.3111f, 4.6668f, 0.1859f, 4.9694f)
                    curveTo(0.0606f, 5.2719f, -0.0039f, 5.5962f, -0.0039f, 5.9237f)
                    curveTo(-0.0039f, 6.2512f, 0.0606f, 6.5755f, 0.1859f, 6.878f)
                    curveTo(0.3111f, 7.1806f, 0.4948f, 7.4555f, 0.7262f, 7.687f)
                    lineTo(2.3853f, 9.3404f)
                    lineTo(5.0905f, 6.6337f)
                    lineTo(6.5563f, 8.1004f)
                    lineTo(3.8912f, 10.767f)
                    lineTo(4.6641f, 11.627f)
                    lineTo(11.0272f, 5.2737f)
                    close()
                }
                // fillAlpha 0.6 draws this fill at 60 percent opacity, so the paths beneath it
                // stay partly visible.
                path(fill = SolidColor(Color(0xFF42CC6F)), stroke = null, strokeLineWidth = 0.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                        pathFillType = NonZero, fillAlpha = 0.6f) {
                    moveTo(12.0009f, 12.5044f)
                    lineTo(12.0009f, 12.5044f)
                    // Each arcTo uses radius 1.1 on both axes with the small-arc flag and sweep
                    // set true. These endpoints are 1.5557 apart, about 1.1 times the square root
                    // of 2, so each arc turns a quarter circle and rounds one end corner of the
                    // bar.
                    arcTo(1.1f, 1.1f, 90.0f, false, true, 12.0009f, 14.0601f)
                    // The edge runs from (12.0009, 14.0601) to (7.1926, 18.8684); both coordinates
                    // change by 4.8083, so it lies at 45 degrees.
                    lineTo(7.1926f, 18.8684f)
                    arcTo(1.1f, 1.1f, 90.0f, false, true, 5.637f, 18.8684f)
                    lineTo(5.637f, 18.8684f)
                    arcTo(1.1f, 1.1f, 90.0f, false, true, 5.637f, 17.3127f)
                    // This long edge runs parallel to the earlier one, which gives the bar a
                    // constant width between the rounded ends.
                    lineTo(10.4453f, 12.5044f)
                    arcTo(1.1f, 1.1f, 90.0f, false, true, 12.0009f, 12.5044f)
                    close()
                }
            }
        }
        .build()

        // The builder's result was stored just above, so this returns the same instance that every
        // later call gets from the early return.
        return _measurement!!
    }

/**
 * The annotation silences the naming inspection for the underscore-prefixed backing property.
 */
@Suppress("ObjectPropertyName")
private var _measurement: ImageVector? = null
