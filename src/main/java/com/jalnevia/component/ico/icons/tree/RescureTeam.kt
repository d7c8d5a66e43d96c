/*
 * Defines a 14×14 vector icon as an extension property on TreeGroup and builds it lazily. The
 * getter returns the cached ImageVector from the private file-level `_rescureTeam` if one exists.
 * Otherwise it builds one filled path made of several closed subpaths, stores it, and returns it.
 * Every later call gets the same instance without rebuilding.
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
 * Reading this property is the only place the cache is filled, so the first access pays the cost
 * of building the path and later accesses only read the field.
 */
public val TreeGroup.RescureTeam: ImageVector
    get() {
        // A non-null field means the vector was already built, so the builder below is skipped.
        if (_rescureTeam != null) {
            return _rescureTeam!!
        }
        // The viewport and default size are both 14, so one path unit maps to exactly 1dp at the
        // default size.
        _rescureTeam = ImageVector.Builder(
            name = "RescureTeam",
            defaultWidth = 14.0.dp,
            defaultHeight = 14.0.dp,
            viewportWidth = 14.0f,
            viewportHeight = 14.0f
        ).apply {
            // The stroke is null, so the stroke cap, join, miter and width settings have no
            // visible effect; only the opaque solid fill (alpha FF) is painted. NonZero makes
            // overlapping regions fill by winding direction.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                stroke = null,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                // This first closed subpath lies on the right edge and spans x 10.2 to 14 and y
                // 9.48 to about 12.7.
                moveTo(10.92f, 9.4778f)
                curveTo(12.2461f, 9.4778f, 14.0f, 11.1461f, 14.0f, 12.4567f)
                curveTo(14.0f, 12.8728f, 13.1833f, 12.7211f, 11.7561f, 12.585f)
                verticalLineTo(12.5461f)
                curveTo(11.7561f, 11.6789f, 11.0756f, 10.6794f, 10.2006f, 10.0028f)
                curveTo(10.4844f, 9.7111f, 10.7567f, 9.4778f, 10.9006f, 9.4778f)
                horizontalLineTo(10.92f)
                close()
                // This subpath spans x 7.84 to 12.32 and y 6.23 to 9.21. Its left side is the
                // short vertical drop at x 7.84.
                moveTo(9.8233f, 6.2267f)
                curveTo(10.7644f, 6.2461f, 11.6628f, 6.3083f, 12.32f, 6.3706f)
                curveTo(12.2627f, 7.1456f, 11.9123f, 7.8697f, 11.3402f, 8.3956f)
                curveTo(10.7681f, 8.9215f, 10.0171f, 9.2097f, 9.24f, 9.2017f)
                curveTo(8.7545f, 9.2012f, 8.2756f, 9.0894f, 7.84f, 8.875f)
                verticalLineTo(8.7389f)
                lineTo(7.8906f, 8.7078f)
                curveTo(8.7745f, 8.1355f, 9.4455f, 7.2882f, 9.8f, 6.2967f)
                lineTo(9.8233f, 6.2267f)
                close()
                // This subpath sits in the upper right, spanning x 9.36 to 12.58 and y 2.11 to
                // 5.94.
                moveTo(9.3606f, 2.1278f)
                curveTo(10.281f, 2.108f, 11.194f, 2.2954f, 12.0322f, 2.6761f)
                lineTo(12.5844f, 5.935f)
                curveTo(12.5844f, 5.935f, 11.2778f, 5.7561f, 9.975f, 5.6783f)
                curveTo(10.0449f, 5.3458f, 10.0801f, 5.007f, 10.08f, 4.6672f)
                curveTo(10.0795f, 3.8204f, 9.8555f, 2.9886f, 9.4306f, 2.2561f)
                lineTo(9.3606f, 2.1278f)
                close()
                // This shape is symmetric about x 5.32. Both ends lie 3.4456 from that centre
                // (1.8744 and 8.7656), and the curves dip to y 8.9178 at the middle.
                moveTo(1.8744f, 5.7561f)
                curveTo(1.9405f, 6.6219f, 2.3332f, 7.4302f, 2.973f, 8.0172f)
                curveTo(3.6128f, 8.6043f, 4.4517f, 8.9262f, 5.32f, 8.9178f)
                curveTo(6.1883f, 8.9262f, 7.0272f, 8.6043f, 7.667f, 8.0172f)
                curveTo(8.3068f, 7.4302f, 8.6995f, 6.6219f, 8.7656f, 5.7561f)
                curveTo(7.5989f, 5.6472f, 6.4556f, 5.5928f, 5.2928f, 5.5889f)
                curveTo(4.0328f, 5.5889f, 2.7728f, 5.6706f, 1.8744f, 5.7561f)
                close()
                // This wide lower shape runs from x 0 to 10.64, which again centres it on 5.32.
                // Its top notch meets at (5.32, 11.0489).
                moveTo(7.1944f, 9.2133f)
                curveTo(6.7744f, 9.2133f, 5.32f, 11.0489f, 5.32f, 11.0489f)
                curveTo(5.32f, 11.0489f, 3.9472f, 9.2133f, 3.4456f, 9.2133f)
                curveTo(1.68f, 9.2133f, 0.0f, 11.0217f, 0.0f, 12.5461f)
                curveTo(0.0f, 13.2228f, 2.2672f, 12.5461f, 5.4872f, 12.5461f)
                curveTo(8.7072f, 12.5461f, 10.64f, 13.2228f, 10.64f, 12.5461f)
                curveTo(10.64f, 11.0761f, 8.6956f, 9.2133f, 7.1944f, 9.2133f)
                close()
                // This subpath has straight sides from y 5.26 up to 1.6. The curved top peaks at
                // (5.32, 1.0). The final horizontalLineTo moves from 9.0611 to 9.0728 so that
                // close() returns to the starting point.
                moveTo(9.0728f, 5.2622f)
                lineTo(8.4544f, 1.6183f)
                curveTo(8.4544f, 1.6183f, 7.3656f, 1.0f, 5.32f, 1.0f)
                curveTo(3.2744f, 1.0f, 2.1856f, 1.6222f, 2.1856f, 1.6222f)
                lineTo(1.5556f, 5.2622f)
                curveTo(2.8364f, 5.0788f, 4.1274f, 4.9749f, 5.4211f, 4.9511f)
                curveTo(6.6399f, 4.9751f, 7.8559f, 5.079f, 9.0611f, 5.2622f)
                horizontalLineTo(9.0728f)
                close()
                // This cross is built from straight runs joined by small rounded corners. Its
                // vertical bar runs from y 1.62 to 4.44 around x 5.32, and its horizontal bar runs
                // from x 3.89 to 6.76 around y 3.03.
                moveTo(5.0556f, 4.1617f)
                verticalLineTo(3.3139f)
                horizontalLineTo(4.1728f)
                curveTo(4.138f, 3.3165f, 4.1031f, 3.3123f, 4.07f, 3.3014f)
                curveTo(4.0369f, 3.2905f, 4.0063f, 3.2732f, 3.9799f, 3.2504f)
                curveTo(3.9535f, 3.2276f, 3.9319f, 3.1999f, 3.9163f, 3.1687f)
                curveTo(3.9007f, 3.1376f, 3.8914f, 3.1037f, 3.8889f, 3.0689f)
                verticalLineTo(3.0339f)
                curveTo(3.8889f, 2.9593f, 3.9183f, 2.8876f, 3.9707f, 2.8345f)
                curveTo(4.0231f, 2.7814f, 4.0943f, 2.751f, 4.1689f, 2.75f)
                horizontalLineTo(5.0556f)
                verticalLineTo(1.9022f)
                curveTo(5.0556f, 1.828f, 5.0851f, 1.7567f, 5.1376f, 1.7042f)
                curveTo(5.1901f, 1.6517f, 5.2613f, 1.6222f, 5.3356f, 1.6222f)
                curveTo(5.4098f, 1.6222f, 5.481f, 1.6517f, 5.5335f, 1.7042f)
                curveTo(5.5861f, 1.7567f, 5.6156f, 1.828f, 5.6156f, 1.9022f)
                verticalLineTo(2.75f)
                horizontalLineTo(6.4828f)
                curveTo(6.518f, 2.7484f, 6.5532f, 2.7538f, 6.5864f, 2.7659f)
                curveTo(6.6196f, 2.778f, 6.65f, 2.7964f, 6.676f, 2.8203f)
                curveTo(6.702f, 2.8441f, 6.7231f, 2.8728f, 6.7379f, 2.9048f)
                curveTo(6.7528f, 2.9368f, 6.7613f, 2.9714f, 6.7628f, 3.0067f)
                verticalLineTo(3.0339f)
                curveTo(6.7628f, 3.1082f, 6.7333f, 3.1794f, 6.6808f, 3.2319f)
                curveTo(6.6283f, 3.2844f, 6.557f, 3.3139f, 6.4828f, 3.3139f)
                horizontalLineTo(5.6f)
                verticalLineTo(4.1617f)
                curveTo(5.6f, 4.2359f, 5.5705f, 4.3071f, 5.518f, 4.3597f)
                curveTo(5.4655f, 4.4122f, 5.3943f, 4.4417f, 5.32f, 4.4417f)
                curveTo(5.2457f, 4.4417f, 5.1745f, 4.4122f, 5.122f, 4.3597f)
                curveTo(5.0695f, 4.3071f, 5.04f, 4.2359f, 5.04f, 4.1617f)
                // The last curve ends at x 5.04, so this step moves back to the starting x of
                // 5.0556 before close().
                horizontalLineTo(5.0556f)
                close()
            }
        }.build()
        // The field was set just above, so the non-null assertion cannot fail here.
        return _rescureTeam!!
    }

/**
 * The annotation silences the naming inspection for the underscore-prefixed backing field, which
 * only the getter above reads and writes.
 */
@Suppress("ObjectPropertyName")
private var _rescureTeam: ImageVector? = null
