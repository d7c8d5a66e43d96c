/*
 * Lazily builds a 20 by 20 vector icon made of three stacked filled shapes and caches it in a
 * private file-level variable. The public getter on ToolbarGroup checks the cache, builds the
 * ImageVector only on the first read, stores it, and returns the stored instance. Later reads skip
 * the builder entirely, so every caller gets the same ImageVector object. No other state is shared
 * and no call order is required.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.ToolbarGroup

/**
 * Holds the built icon between reads; null means the getter has not run yet, and it is set once
 * and never cleared.
 */
private var _floorRs: ImageVector? = null

/**
 * An extension property, so it reads like a member of ToolbarGroup without the type holding any
 * icon state.
 */
public val ToolbarGroup.FloorRs: ImageVector
    get() {
        // Cached path: after the first build, the non-null check succeeds and the builder below
        // never runs again.
        if (_floorRs != null) {
            return _floorRs!!
        }
        // The viewport matches the default size, so one path unit equals 1 dp when the icon is
        // shown at 20 dp; at 40 dp each unit scales to 2 dp.
        _floorRs = Builder(name = "FloorRs", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // Stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect; only the fill is painted. All three paths use the same fill, so their order
            // does not change the result where they meet.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The top shape, spanning y from about 0.03 to 10.37, with its widest points near
                // x 0.55 and 19.48 at the middle height around y 5.2.
                moveTo(11.1726f, 0.3055f)
                curveTo(10.808f, 0.1228f, 10.4057f, 0.0276f, 9.9978f, 0.0276f)
                curveTo(9.5899f, 0.0276f, 9.1876f, 0.1228f, 8.8229f, 0.3055f)
                lineTo(1.0462f, 4.3606f)
                curveTo(0.8909f, 4.4359f, 0.761f, 4.5549f, 0.6722f, 4.7028f)
                curveTo(0.5835f, 4.8508f, 0.5397f, 5.0214f, 0.5462f, 5.1938f)
                curveTo(0.5367f, 5.3682f, 0.5792f, 5.5415f, 0.6682f, 5.6918f)
                curveTo(0.7571f, 5.8421f, 0.8887f, 5.9626f, 1.0462f, 6.0381f)
                // The lower side mirrors the upper one, reaching its lowest point of 10.3709 at
                // the center between the two curves.
                lineTo(8.8507f, 10.0987f)
                curveTo(9.2165f, 10.2778f, 9.6183f, 10.3709f, 10.0256f, 10.3709f)
                curveTo(10.4328f, 10.3709f, 10.8346f, 10.2778f, 11.2004f, 10.0987f)
                lineTo(18.9772f, 6.0381f)
                curveTo(19.1363f, 5.9688f, 19.2702f, 5.8522f, 19.3606f, 5.7041f)
                curveTo(19.451f, 5.556f, 19.4937f, 5.3836f, 19.4827f, 5.2105f)
                curveTo(19.4953f, 5.037f, 19.4534f, 4.8639f, 19.3627f, 4.7155f)
                curveTo(19.2721f, 4.5671f, 19.1373f, 4.4507f, 18.9772f, 4.3828f)
                lineTo(11.1726f, 0.3055f)
                close()
            }
            // The middle shape, spanning y from about 8.01 to 15.17, with a dip in its top edge
            // near the center down to about y 11.77.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(18.627f, 8.1157f)
                lineTo(11.8945f, 11.7708f)
                curveTo(10.2281f, 12.7984f, 8.1506f, 11.7708f, 8.1506f, 11.7708f)
                lineTo(1.3848f, 8.1157f)
                curveTo(1.2332f, 8.0429f, 1.0651f, 8.011f, 0.8974f, 8.023f)
                curveTo(0.7296f, 8.035f, 0.5679f, 8.0906f, 0.4282f, 8.1843f)
                curveTo(0.2885f, 8.278f, 0.1756f, 8.4066f, 0.1008f, 8.5572f)
                curveTo(0.026f, 8.7079f, -0.0082f, 8.8754f, 0.0016f, 9.0434f)
                // Flat vertical edge on the left side, 0.1944 units tall, from 9.0434 to 9.2378.
                verticalLineTo(9.2378f)
                curveTo(0.0009f, 9.5869f, 0.0932f, 9.9299f, 0.2689f, 10.2315f)
                curveTo(0.4446f, 10.5332f, 0.6975f, 10.7826f, 1.0015f, 10.9542f)
                lineTo(7.8395f, 14.6482f)
                curveTo(7.8895f, 14.676f, 8.0562f, 14.7759f, 8.1061f, 14.7926f)
                curveTo(8.747f, 15.0677f, 9.4412f, 15.196f, 10.138f, 15.1681f)
                curveTo(10.8348f, 15.1402f, 11.5166f, 14.9569f, 12.1334f, 14.6315f)
                lineTo(18.9658f, 10.9264f)
                curveTo(19.2812f, 10.751f, 19.5436f, 10.4939f, 19.7254f, 10.1821f)
                curveTo(19.9072f, 9.8703f, 20.0017f, 9.5153f, 19.999f, 9.1544f)
                verticalLineTo(9.0267f)
                curveTo(20.0064f, 8.8611f, 19.9709f, 8.6964f, 19.8958f, 8.5486f)
                curveTo(19.8207f, 8.4008f, 19.7087f, 8.275f, 19.5706f, 8.1833f)
                curveTo(19.4325f, 8.0916f, 19.273f, 8.0372f, 19.1077f, 8.0253f)
                curveTo(18.9423f, 8.0135f, 18.7768f, 8.0446f, 18.627f, 8.1157f)
                close()
            }
            // The bottom shape repeats the middle one shifted down: for example its start moves
            // from y 8.1157 to 12.9038, an offset of 4.7881, while the x values stay the same.
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                moveTo(18.627f, 12.9038f)
                lineTo(11.8945f, 16.5589f)
                curveTo(10.2281f, 17.5865f, 8.1506f, 16.5589f, 8.1506f, 16.5589f)
                lineTo(1.3848f, 12.9038f)
                curveTo(1.2332f, 12.831f, 1.0651f, 12.799f, 0.8974f, 12.8111f)
                curveTo(0.7296f, 12.8231f, 0.5679f, 12.8787f, 0.4282f, 12.9724f)
                curveTo(0.2885f, 13.0661f, 0.1756f, 13.1946f, 0.1008f, 13.3453f)
                curveTo(0.026f, 13.4959f, -0.0082f, 13.6635f, 0.0016f, 13.8314f)
                verticalLineTo(14.0259f)
                curveTo(0.0009f, 14.375f, 0.0932f, 14.718f, 0.2689f, 15.0196f)
                curveTo(0.4446f, 15.3213f, 0.6975f, 15.5707f, 1.0015f, 15.7423f)
                lineTo(7.8395f, 19.4418f)
                curveTo(7.8895f, 19.4418f, 8.0562f, 19.5696f, 8.1061f, 19.5862f)
                curveTo(8.7457f, 19.8639f, 9.4393f, 19.995f, 10.1361f, 19.97f)
                curveTo(10.8329f, 19.945f, 11.5153f, 19.7646f, 12.1334f, 19.4418f)
                lineTo(18.9658f, 15.7367f)
                curveTo(19.2846f, 15.5595f, 19.5491f, 15.2989f, 19.7311f, 14.9828f)
                curveTo(19.9131f, 14.6668f, 20.0057f, 14.3072f, 19.999f, 13.9425f)
                verticalLineTo(13.8148f)
                curveTo(20.0064f, 13.6492f, 19.9709f, 13.4845f, 19.8958f, 13.3367f)
                curveTo(19.8207f, 13.1889f, 19.7087f, 13.0631f, 19.5706f, 12.9714f)
                curveTo(19.4325f, 12.8797f, 19.273f, 12.8253f, 19.1077f, 12.8134f)
                curveTo(18.9423f, 12.8016f, 18.7768f, 12.8327f, 18.627f, 12.9038f)
                close()
            }
        }
        .build()
        // Non-null is guaranteed here because the assignment above always stores the built vector
        // before this return.
        return _floorRs!!
    }
