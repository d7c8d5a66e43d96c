/*
 * Defines an 18 by 12 dp vector icon as an extension property on PlayerGroup, built lazily. The
 * getter returns the ImageVector held in the file-private _stopRecord when one exists. Otherwise
 * it runs ImageVector.Builder, adds a stroked outline path and a filled square path, stores the
 * result and returns it. Later accesses reuse the stored instance instead of rebuilding, and
 * callers need no setup first.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PlayerGroup

val PlayerGroup.StopRecord: ImageVector
    get() {
        // The cached value is checked first so that the builder and its long list of path commands
        // are not rerun once an icon is stored.
        if (_stopRecord != null) {
            return _stopRecord!!
        }
        // Viewport and default size use the same numbers, so one path unit maps to one dp at the
        // default size; laid out at 36 by 24 dp, every coordinate is scaled by 2.
        _stopRecord = Builder(
            name = "StopRecord", defaultWidth = 18.0.dp, defaultHeight =
                12.0.dp, viewportWidth = 18.0f, viewportHeight = 12.0f
        ).apply {
            // The fill is ARGB 0x00000000, whose alpha is zero, so only the 1.3-wide black stroke
            // shows. Coordinates are inset by 0.65, half the stroke width, so the stroke's outer
            // edge reaches 0 on the left and top, and 17.35 + 0.65 = 18 on the right.
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.3f
            ) {
                // The outline traces a rounded rectangle from x 0.65 to about 13.16 and from y
                // 0.65 to 11.35, starting partway up its right edge and running down first.
                moveTo(13.155f, 8.3791f)
                lineTo(13.155f, 9.4952f)
                curveTo(13.155f, 9.4954f, 13.155f, 9.4955f, 13.155f, 9.4957f)
                curveTo(13.1545f, 9.7435f, 13.1072f, 9.9882f, 13.0166f, 10.2155f)
                curveTo(12.926f, 10.4429f, 12.7941f, 10.6476f, 12.6298f, 10.8186f)
                curveTo(12.4656f, 10.9895f, 12.2723f, 11.1234f, 12.0618f, 11.214f)
                curveTo(11.8515f, 11.3045f, 11.6271f, 11.3505f, 11.4014f, 11.35f)
                horizontalLineTo(11.4f)
                horizontalLineTo(2.4f)
                curveTo(1.9454f, 11.35f, 1.5033f, 11.1615f, 1.1726f, 10.8159f)
                curveTo(0.8411f, 10.4693f, 0.65f, 9.9933f, 0.65f, 9.4913f)
                verticalLineTo(2.5087f)
                curveTo(0.65f, 2.0067f, 0.8411f, 1.5307f, 1.1726f, 1.1841f)
                curveTo(1.5033f, 0.8385f, 1.9454f, 0.65f, 2.4f, 0.65f)
                horizontalLineTo(11.415f)
                curveTo(11.8696f, 0.65f, 12.3117f, 0.8385f, 12.6424f, 1.1841f)
                curveTo(12.9739f, 1.5307f, 13.165f, 2.0067f, 13.165f, 2.5087f)
                // The outline leaves the rectangle's right edge at y 3.59 and runs out to a
                // tapered shape. Its far side is the vertical segment at x 17.35 from y 2.98 to
                // 9.02, and it comes back to x 13.155 at y 8.38, where close joins it to the start
                // point.
                verticalLineTo(3.5867f)
                curveTo(13.1562f, 3.675f, 13.1626f, 3.7644f, 13.184f, 3.851f)
                lineTo(13.2044f, 3.9336f)
                lineTo(13.2453f, 4.0081f)
                curveTo(13.3415f, 4.1832f, 13.5031f, 4.3209f, 13.7036f, 4.3832f)
                curveTo(13.9049f, 4.4458f, 14.1215f, 4.4244f, 14.3057f, 4.3262f)
                lineTo(14.3166f, 4.3204f)
                lineTo(14.3273f, 4.3142f)
                lineTo(17.0173f, 2.7462f)
                lineTo(17.0198f, 2.7448f)
                curveTo(17.0494f, 2.7273f, 17.0806f, 2.7195f, 17.1107f, 2.7197f)
                verticalLineTo(2.7198f)
                lineTo(17.1228f, 2.7196f)
                curveTo(17.1484f, 2.7193f, 17.1745f, 2.7243f, 17.1999f, 2.735f)
                curveTo(17.2254f, 2.7458f, 17.2505f, 2.7626f, 17.2731f, 2.7858f)
                curveTo(17.2957f, 2.8092f, 17.3151f, 2.8386f, 17.3288f, 2.873f)
                curveTo(17.3426f, 2.9074f, 17.35f, 2.9453f, 17.35f, 2.9843f)
                verticalLineTo(2.9843f)
                verticalLineTo(9.0157f)
                verticalLineTo(9.0162f)
                curveTo(17.35f, 9.0692f, 17.3366f, 9.1198f, 17.313f, 9.1624f)
                curveTo(17.2895f, 9.2049f, 17.2576f, 9.2366f, 17.2236f, 9.257f)
                curveTo(17.1898f, 9.2772f, 17.1538f, 9.2865f, 17.1191f, 9.2864f)
                curveTo(17.0843f, 9.2862f, 17.0483f, 9.2765f, 17.0146f, 9.2559f)
                lineTo(17.0146f, 9.2558f)
                lineTo(17.0042f, 9.2496f)
                lineTo(14.3342f, 7.6817f)
                lineTo(14.2503f, 7.6324f)
                lineTo(14.1556f, 7.6098f)
                curveTo(14.0698f, 7.5894f, 13.9814f, 7.5837f, 13.8942f, 7.5928f)
                curveTo(13.8174f, 7.5969f, 13.7417f, 7.6123f, 13.6695f, 7.6387f)
                curveTo(13.5651f, 7.6767f, 13.4715f, 7.7362f, 13.3938f, 7.8116f)
                curveTo(13.3162f, 7.887f, 13.256f, 7.9767f, 13.2155f, 8.0741f)
                curveTo(13.1752f, 8.1712f, 13.1548f, 8.275f, 13.155f, 8.3791f)
                close()
                // Three more short closed subpaths follow, near x 13.2 to 14.5 and y 8.4 to 8.9;
                // each is stroked with the same settings as the outline.
                moveTo(13.155f, 8.3791f)
                curveTo(13.155f, 8.3793f, 13.155f, 8.3796f, 13.155f, 8.3799f)
                lineTo(13.805f, 8.378f)
                horizontalLineTo(13.155f)
                verticalLineTo(8.3791f)
                close()
                moveTo(13.805f, 8.5827f)
                lineTo(13.6758f, 8.8027f)
                lineTo(13.805f, 8.8785f)
                verticalLineTo(8.5827f)
                close()
                moveTo(14.4406f, 8.4979f)
                lineTo(14.455f, 8.5064f)
                lineTo(14.455f, 8.378f)
                curveTo(14.455f, 8.4183f, 14.4501f, 8.4586f, 14.4406f, 8.4979f)
                close()
            }
            // Opaque black fill with no stroke; the relative moves from (4.5, 3.5) give a square
            // with opposite corners (4.5, 3.5) and (9.5, 8.5), which lies inside the rectangle
            // outline.
            path(
                fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth =
                    0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(4.5f, 3.5f)
                horizontalLineToRelative(5.0f)
                verticalLineToRelative(5.0f)
                horizontalLineToRelative(-5.0f)
                close()
            }
        }.build()
        // The non-null assertion holds because _stopRecord was assigned just above.
        return _stopRecord!!
    }

/**
 * Starts null and is assigned only by the getter above; since it is private to the file, no other
 * code can reset or replace the cached icon.
 */
private var _stopRecord: ImageVector? = null
