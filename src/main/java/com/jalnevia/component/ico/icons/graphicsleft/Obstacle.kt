/*
 * Builds a 24 by 25 unit vector icon once and then serves it from a cache. The icon is four filled
 * shapes stacked top to bottom: a translucent green piece, two gray bands that widen downward, and
 * a full-width base bar. The getter on GraphicsleftGroup is the only entry point. It checks the
 * file-level field, runs the ImageVector builder on the first call, stores the result and returns
 * it, so later calls get the same instance. The four shapes occupy separate vertical ranges and do
 * not overlap, so the order they are added in does not change the output.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Holds the built icon after first access; null means not yet built. Only the getter below writes
 * it, and it is never reset to null.
 */
private var _obstacle: ImageVector? = null

/**
 * Extension on GraphicsleftGroup, so callers write GraphicsleftGroup.Obstacle. The getter body
 * never reads the receiver.
 */
public val GraphicsleftGroup.Obstacle: ImageVector
    get() {
        // Fast path: every call after the first returns the stored vector without rebuilding any
        // path.
        if (_obstacle != null) {
            return _obstacle!!
        }

        // The 24 by 25 viewport matches the 24.dp by 25.dp default size, so one path unit is one
        // dp at default size. For example, drawn 48.dp wide, x = 12 lands at 24 dp. The field is
        // assigned here, before the final return, so the cache is filled by the time the getter
        // returns.
        _obstacle = ImageVector.Builder(
            name = "Obstacle",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f,
        ).apply {
            // Zero rotation, zero pivot and EmptyPath as clip mean this group applies no transform
            // and no clipping. It only wraps the four paths.
            group(
                name = "",
                clipPathData = EmptyPath,
                pivotX = 0f,
                pivotY = 0f,
                rotate = 0f
            ) {

                // Lower band. Its flat top edge runs at y 15.4805 from x 5.6001 to 18.3734, and
                // its sides slant out to a rounded bottom at y 20.5871 from x 3.1734 to 20.8001.
                // That makes it about 17.6 units wide at the bottom versus 12.8 at the top. It has
                // an opaque gray fill and no visible stroke, since strokeLineWidth is 0.
                path(
                    name = "",
                    pathBuilder = {
                        // M3.1734,20.5871
                        moveTo(3.1734f, 20.5871f)
                        // H20.8001
                        horizontalLineTo(20.8001f)
                        // C21.3468,20.5871 21.5868,20.2005 21.3468,19.7005
                        curveTo(21.3468f, 20.5871f, 21.5868f, 20.2005f, 21.3468f, 19.7005f)
                        // L19.7601,16.3671
                        lineTo(19.7601f, 16.3671f)
                        // C19.6255,16.112 19.4269,15.8961 19.1838,15.7407
                        curveTo(19.6255f, 16.112f, 19.4269f, 15.8961f, 19.1838f, 15.7407f)
                        // C18.9408,15.5853 18.6615,15.4956 18.3734,15.4805
                        curveTo(18.9408f, 15.5853f, 18.6615f, 15.4956f, 18.3734f, 15.4805f)


                        // H5.6001
                        horizontalLineTo(5.6001f)

                        // C5.3108,15.4909 5.0296,15.5786 4.7858,15.7346
                        curveTo(5.3108f, 15.4909f, 5.0296f, 15.5786f, 4.7858f, 15.7346f)
                        // C4.5419,15.8905 4.3443,16.1089 4.2134,16.3671
                        curveTo(4.5419f, 15.8905f, 4.3443f, 16.1089f, 4.2134f, 16.3671f)
                        // L2.6268,19.7005
                        lineTo(2.6268f, 19.7005f)
                        // C2.5815,19.7615 2.5491,19.8311 2.5317,19.905
                        curveTo(2.5815f, 19.7615f, 2.5491f, 19.8311f, 2.5317f, 19.905f)
                        // C2.5142,19.979 2.5119,20.0557 2.525,20.1305
                        curveTo(2.5142f, 19.979f, 2.5119f, 20.0557f, 2.525f, 20.1305f)
                        // C2.5381,20.2054 2.5663,20.2768 2.6078,20.3404
                        curveTo(2.5381f, 20.2054f, 2.5663f, 20.2768f, 2.6078f, 20.3404f)
                        // C2.6494,20.404 2.7035,20.4584 2.7668,20.5005
                        curveTo(2.6494f, 20.404f, 2.7035f, 20.4584f, 2.7668f, 20.5005f)
                        // C2.8856,20.5818 3.0317,20.6129 3.1734,20.5871
                        curveTo(2.8856f, 20.5818f, 3.0317f, 20.6129f, 3.1734f, 20.5871f)

                        // Z
                        close()
                    },
                    fill = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0f
                )

                // Top piece. A narrow rounded tip near (12, 0.373) spreads down to a flat base at
                // y 8.0931 between x 9.1201 and 14.8534. The green fill is drawn at fillAlpha 0.6,
                // which is 60 percent opacity.
                path(
                    name = "",
                    pathBuilder = {
                        //M9.1201,8.0931
                        moveTo(9.1201f, 8.0931f)

                        // H14.8534
                        horizontalLineTo(14.8534f)
                        // C15.4067,8.0931 15.64,7.7064 15.4067,7.2064
                        curveTo(15.4067f, 8.0931f, 15.64f, 7.7064f, 15.4067f, 7.2064f)
                        // L12.4067,0.873
                        lineTo(12.4067f, 0.873f)
                        // C12.1667,0.373 11.8067,0.373 11.5667,0.873
                        curveTo(12.1667f, 0.373f, 11.8067f, 0.373f, 11.5667f, 0.873f)
                        // L8.5734,7.2064
                        lineTo(8.5734f, 7.2064f)
                        // C8.5303,7.267 8.4997,7.3356 8.4833,7.4082
                        curveTo(8.5303f, 7.267f, 8.4997f, 7.3356f, 8.4833f, 7.4082f)
                        // C8.467,7.4808 8.4654,7.5558 8.4784,7.6291
                        curveTo(8.467f, 7.4808f, 8.4654f, 7.5558f, 8.4784f, 7.6291f)
                        // C8.4914,7.7023 8.5189,7.7722 8.5593,7.8347
                        curveTo(8.4914f, 7.7023f, 8.5189f, 7.7722f, 8.5593f, 7.8347f)
                        // C8.5996,7.8972 8.652,7.951 8.7134,7.9931
                        curveTo(8.5996f, 7.8972f, 8.652f, 7.951f, 8.7134f, 7.9931f)
                        // C8.7713,8.0356 8.837,8.0664 8.9068,8.0835
                        curveTo(8.7713f, 8.0356f, 8.837f, 8.0664f, 8.9068f, 8.0835f)
                        // C8.9765,8.1007 9.049,8.1039 9.1201,8.0931
                        curveTo(8.9765f, 8.1007f, 9.049f, 8.1039f, 9.1201f, 8.0931f)

                        // Z
                        close()
                    },
                    fill = SolidColor(Color(0xFF42CC6F)),
                    fillAlpha = 0.6f,
                    strokeLineWidth = 0f
                )

                // Middle band between y 9.3467 and 14.2533. Its top edge runs from x 8.5198 to
                // 15.4798 and its bottom edge from 6.1998 to 17.7998. This leaves about 1.25 units
                // of empty space above it (9.3467 minus 8.0931) and below it (15.4805 minus
                // 14.2533). fillAlpha 1f equals full opacity.
                path(
                    name = "",
                    pathBuilder = {
                        // M6.1998,14.2533
                        moveTo(6.1998f, 14.2533f)
                        // H17.7998
                        horizontalLineTo(17.7998f)

                        // C17.8742,14.2668 17.9506,14.2653 18.0245,14.2491
                        curveTo(17.8742f, 14.2668f, 17.9506f, 14.2653f, 18.0245f, 14.2491f)

                        // C18.0984,14.2329 18.1683,14.2022 18.2303,14.1588
                        curveTo(18.0984f, 14.2329f, 18.1683f, 14.2022f, 18.2303f, 14.1588f)

                        // C18.2922,14.1154 18.345,14.0602 18.3856,13.9963
                        curveTo(18.2922f, 14.1154f, 18.345f, 14.0602f, 18.3856f, 13.9963f)

                        // C18.4261,13.9325 18.4536,13.8612 18.4665,13.7867
                        curveTo(18.4261f, 13.9325f, 18.4536f, 13.8612f, 18.4665f, 13.7867f)

                        // C18.4877,13.6391 18.452,13.4889 18.3665,13.3667
                        curveTo(18.4877f, 13.6391f, 18.452f, 13.4889f, 18.3665f, 13.3667f)

                        // L16.8665,10.2333
                        lineTo(16.8665f, 10.2333f)

                        // C16.7298,9.9798 16.5307,9.7654 16.2881,9.6102
                        curveTo(16.7298f, 9.9798f, 16.5307f, 9.7654f, 16.2881f, 9.6102f)

                        // C16.0455,9.4551 15.7673,9.3644 15.4798,9.3467
                        curveTo(16.0455f, 9.4551f, 15.7673f, 9.3644f, 15.4798f, 9.3467f)

                        // H8.5198
                        horizontalLineTo(8.5198f)

                        // C8.2305,9.3571 7.9493,9.4449 7.7055,9.6008
                        curveTo(8.2305f, 9.3571f, 7.9493f, 9.4449f, 7.7055f, 9.6008f)

                        // C7.4616,9.7567 7.264,9.9752 7.1331,10.2333
                        curveTo(7.4616f, 9.7567f, 7.264f, 9.9752f, 7.1331f, 10.2333f)

                        // L5.6465,13.3667
                        lineTo(5.6465f, 13.3667f)

                        // C5.5628,13.4932 5.5326,13.6477 5.5626,13.7964
                        curveTo(5.5628f, 13.4932f, 5.5326f, 13.6477f, 5.5626f, 13.7964f)

                        // C5.5926,13.9451 5.6803,14.0758 5.8065,14.16
                        curveTo(5.5926f, 13.9451f, 5.6803f, 14.0758f, 5.8065f, 14.16f)

                        // C5.9208,14.2402 6.0616,14.2736 6.1998,14.2533
                        curveTo(5.9208f, 14.2402f, 6.0616f, 14.2736f, 6.1998f, 14.2533f)

                        // Z
                        close()
                    },
                    fillAlpha = 1f,
                    fill = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0f
                )

                // Base bar with rounded corners, spanning x 0.2666 to 23.7333 and y 22.0195 to
                // 24.4995. It is the widest shape and sits about 1.43 units below the lower band
                // (22.0195 minus 20.5871). It uses a slightly different gray, 0xFF52576C. The
                // final lineTo returns from (23.7333, 23.4329) to the start point before close.
                path(
                    name = "",
                    pathBuilder = {
                        // M23.7199,23.0929
                        moveTo(23.7199f, 23.0929f)

                        // C23.72,22.8116 23.6097,22.5416 23.4127,22.3409
                        curveTo(23.72f, 22.8116f, 23.6097f, 22.5416f, 23.4127f, 22.3409f)

                        // C23.2157,22.1402 22.9478,22.0248 22.6666,22.0195
                        curveTo(23.2157f, 22.1402f, 22.9478f, 22.0248f, 22.6666f, 22.0195f)

                        // H1.3333
                        horizontalLineTo(1.3333f)

                        // C1.0498,22.0213 0.7785,22.1352 0.5786,22.3363
                        curveTo(1.0498f, 22.0213f, 0.7785f, 22.1352f, 0.5786f, 22.3363f)

                        // C0.3788,22.5373 0.2666,22.8094 0.2666,23.0929
                        curveTo(0.3788f, 22.5373f, 0.2666f, 22.8094f, 0.2666f, 23.0929f)

                        // V23.4329
                        verticalLineTo(23.4329f)

                        // C0.2666,23.7158 0.379,23.9871 0.579,24.1871
                        curveTo(0.2666f, 23.7158f, 0.379f, 23.9871f, 0.579f, 24.1871f)

                        // C0.7791,24.3872 1.0504,24.4995 1.3333,24.4995
                        curveTo(0.7791f, 24.3872f, 1.0504f, 24.4995f, 1.3333f, 24.4995f)

                        // H22.6666
                        horizontalLineTo(22.6666f)

                        // C22.9495,24.4995 23.2208,24.3872 23.4208,24.1871
                        curveTo(22.9495f, 24.4995f, 23.2208f, 24.3872f, 23.4208f, 24.1871f)

                        // C23.6209,23.9871 23.7333,23.7158 23.7333,23.4329
                        curveTo(23.6209f, 23.9871f, 23.7333f, 23.7158f, 23.7333f, 23.4329f)

                        // L23.7199,23.0929
                        lineTo(23.7199f, 23.0929f)

                        // Z
                        close()
                    },
                    fill = SolidColor(Color(0xFF52576C)),
                    strokeLineWidth = 0f
                )
            }
        }.build()

        // The non-null assertion rests on the assignment made earlier in this same call.
        return _obstacle!!
    }
