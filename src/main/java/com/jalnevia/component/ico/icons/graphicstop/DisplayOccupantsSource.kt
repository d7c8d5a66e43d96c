/*
 * Defines a 22 by 22 dp vector icon as an extension property on GraphicstopGroup, built once and
 * then cached in a file-level private variable. On first read, the getter assembles five filled
 * paths with the Compose ImageVector builder and stores the result. Every later read returns that
 * same stored instance. Paths are drawn in declaration order, so later shapes paint over earlier
 * ones where they overlap.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * The getter never reads its receiver, so every GraphicstopGroup receiver gets the same
 * ImageVector instance.
 */
public val GraphicstopGroup.DisplayOccupantsSource: ImageVector
    get() {
        // Returns the cached vector when it exists, which skips rebuilding all five paths on each
        // access.
        if (_displayOccupantsSource != null) {
            return _displayOccupantsSource!!
        }
        // The viewport equals the default size in both axes, so at default size one path unit is
        // one dp; at 44 dp every coordinate below is doubled.
        _displayOccupantsSource = Builder(name = "DisplayOccupantsSource", defaultWidth = 22.0.dp,
                defaultHeight = 22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f).apply {
            // Only two fill colours occur, and the paths alternate between them; none of the paths
            // has a stroke.
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Round shape centred near (9.709, 9.564), 4.2676 units wide (11.8428 minus
                // 7.5752) and 4.0553 high.
                moveTo(11.8428f, 9.5638f)
                curveTo(11.8428f, 9.8301f, 11.7876f, 10.0937f, 11.6803f, 10.3397f)
                curveTo(11.5731f, 10.5857f, 11.4159f, 10.8093f, 11.2178f, 10.9975f)
                curveTo(11.0197f, 11.1858f, 10.7844f, 11.3352f, 10.5255f, 11.4371f)
                curveTo(10.2667f, 11.539f, 9.9892f, 11.5914f, 9.709f, 11.5914f)
                curveTo(9.4288f, 11.5914f, 9.1513f, 11.539f, 8.8924f, 11.4371f)
                curveTo(8.6335f, 11.3352f, 8.3983f, 11.1858f, 8.2002f, 10.9975f)
                curveTo(8.002f, 10.8093f, 7.8449f, 10.5857f, 7.7376f, 10.3397f)
                curveTo(7.6304f, 10.0937f, 7.5752f, 9.8301f, 7.5752f, 9.5638f)
                // The lower half uses eight short curves and the upper half uses four longer ones,
                // and both halves meet at the starting point.
                curveTo(7.5752f, 9.026f, 7.8f, 8.5103f, 8.2002f, 8.13f)
                curveTo(8.6003f, 7.7498f, 9.1431f, 7.5361f, 9.709f, 7.5361f)
                curveTo(10.2749f, 7.5361f, 10.8176f, 7.7498f, 11.2178f, 8.13f)
                curveTo(11.618f, 8.5103f, 11.8428f, 9.026f, 11.8428f, 9.5638f)
                close()
            }
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Larger round shape centred near (16.110, 7.537), 7.1126 units wide (19.6665
                // minus 12.5539), built the same way as the first.
                moveTo(19.6665f, 7.5366f)
                curveTo(19.6665f, 7.9804f, 19.5745f, 8.4199f, 19.3958f, 8.8299f)
                curveTo(19.2171f, 9.2399f, 18.9551f, 9.6124f, 18.6249f, 9.9263f)
                curveTo(18.2946f, 10.2401f, 17.9026f, 10.489f, 17.4711f, 10.6588f)
                curveTo(17.0397f, 10.8286f, 16.5772f, 10.9161f, 16.1102f, 10.9161f)
                curveTo(15.6432f, 10.9161f, 15.1807f, 10.8286f, 14.7492f, 10.6588f)
                curveTo(14.3178f, 10.489f, 13.9257f, 10.2401f, 13.5955f, 9.9263f)
                curveTo(13.2653f, 9.6124f, 13.0033f, 9.2399f, 12.8246f, 8.8299f)
                curveTo(12.6459f, 8.4199f, 12.5539f, 7.9804f, 12.5539f, 7.5366f)
                curveTo(12.5539f, 6.6404f, 12.9285f, 5.7808f, 13.5955f, 5.147f)
                curveTo(14.2624f, 4.5133f, 15.167f, 4.1572f, 16.1102f, 4.1572f)
                curveTo(17.0534f, 4.1572f, 17.9579f, 4.5133f, 18.6249f, 5.147f)
                curveTo(19.2918f, 5.7808f, 19.6665f, 6.6404f, 19.6665f, 7.5366f)
                close()
            }
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Dome-shaped body under the larger round shape, spanning x 10.2207 to 22.0002,
                // from top y 12.0918 to bottom y about 17.85.
                moveTo(10.2207f, 16.323f)
                // This step is only 0.0015 units, so it adds no visible edge before the curved
                // bottom begins.
                verticalLineTo(16.3245f)
                curveTo(10.2207f, 16.4153f, 10.2945f, 16.573f, 10.6676f, 16.7885f)
                curveTo(10.9464f, 16.9495f, 11.2726f, 17.0756f, 11.5917f, 17.1989f)
                curveTo(11.6749f, 17.2311f, 11.7576f, 17.263f, 11.8388f, 17.2954f)
                curveTo(12.5277f, 17.5696f, 13.8029f, 17.8506f, 16.1105f, 17.8506f)
                curveTo(18.5366f, 17.8506f, 19.8203f, 17.6009f, 20.4852f, 17.3485f)
                curveTo(20.7918f, 17.2321f, 21.2102f, 17.0459f, 21.5424f, 16.8209f)
                curveTo(21.7086f, 16.7083f, 21.8334f, 16.5992f, 21.9123f, 16.5007f)
                curveTo(21.9912f, 16.4024f, 22.0002f, 16.3457f, 22.0002f, 16.3245f)
                // These curves trace the top arc from the right end at x 22.0002 back to the
                // starting point at x 10.2207.
                curveTo(22.0002f, 15.2146f, 21.3887f, 14.1673f, 20.3256f, 13.3806f)
                curveTo(19.2627f, 12.5941f, 17.773f, 12.0918f, 16.1105f, 12.0918f)
                curveTo(14.4516f, 12.0918f, 12.9598f, 12.5928f, 11.8948f, 13.3788f)
                curveTo(10.8298f, 14.1649f, 10.2173f, 15.2116f, 10.2207f, 16.323f)
                close()
            }
            path(fill = SolidColor(Color(0xFF2BB9D8)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // Smaller dome under the first round shape; its right edge ends at (9.7088,
                // 16.3199), about 0.51 units left of the larger dome's start at x 10.2207.
                moveTo(11.7479f, 12.8645f)
                curveTo(11.0857f, 12.4907f, 10.2545f, 12.2676f, 9.3534f, 12.2676f)
                curveTo(7.2018f, 12.2676f, 5.4365f, 13.5418f, 5.4414f, 15.1072f)
                curveTo(5.4414f, 15.5208f, 6.0394f, 15.7462f, 6.4792f, 15.9119f)
                curveTo(6.5301f, 15.9312f, 6.579f, 15.9496f, 6.6246f, 15.9674f)
                curveTo(7.0971f, 16.1522f, 7.9212f, 16.3229f, 9.3534f, 16.3229f)
                curveTo(9.4763f, 16.3229f, 9.5947f, 16.3219f, 9.7088f, 16.3199f)
                // This curve rises back to the start point and closes the dome along a side that
                // runs beside the larger dome.
                curveTo(9.7064f, 14.9577f, 10.4936f, 13.7281f, 11.7479f, 12.8645f)
                close()
            }
            // Even-odd fill is used here, while the other paths use non-zero fill.
            path(fill = SolidColor(Color(0xFF323B53)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                // Bracket along the left edge: top and bottom bars 2.2304 units thick with rounded
                // right ends, joined by a vertical bar whose inner edge is at x 2.3472.
                moveTo(0.0f, 1.1152f)
                curveTo(0.0f, 0.4993f, 0.5254f, 0.0f, 1.1736f, 0.0f)
                horizontalLineTo(11.8425f)
                curveTo(12.4907f, 0.0f, 13.0161f, 0.4993f, 13.0161f, 1.1152f)
                curveTo(13.0161f, 1.7311f, 12.4907f, 2.2304f, 11.8425f, 2.2304f)
                // The outline steps inward at x 2.3472, so the bracket stays open on the right
                // side between y 2.2304 and 19.7696.
                horizontalLineTo(2.3472f)
                verticalLineTo(19.7696f)
                horizontalLineTo(11.8425f)
                curveTo(12.4907f, 19.7696f, 13.0161f, 20.2689f, 13.0161f, 20.8848f)
                curveTo(13.0161f, 21.5007f, 12.4907f, 22.0f, 11.8425f, 22.0f)
                horizontalLineTo(1.1736f)
                curveTo(0.5254f, 22.0f, 0.0f, 21.5007f, 0.0f, 20.8848f)
                verticalLineTo(1.1152f)
                close()
            }
        }
        .build()
        // The non-null assertion holds because the assignment above always sets the variable
        // before this return.
        return _displayOccupantsSource!!
    }

/**
 * Holds the cache for the getter; it starts null until the first read fills it.
 */
private var _displayOccupantsSource: ImageVector? = null
