/*
 * Builds an 18 by 12 dp icon, exposed as an extension property on PlayerGroup: a stroked rounded
 * box with a tapered extension on its right, holding two filled round-ended bars. The getter
 * builds the vector on its first read, keeps it in a file-private variable and returns that
 * instance on every later read. The outline path is drawn first, then the two bars over it.
 */
package com.jalnevia.component.ico.icons.player

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.PlayerGroup

/**
 * Cached icon, null until PauseRecord is first read.
 */
private var _pauseRecord: ImageVector? = null

val PlayerGroup.PauseRecord: ImageVector
    get() {
        if (_pauseRecord != null) {
            return _pauseRecord!!
        }
        // The 18 by 12 viewport matches the dp size, so one unit is one dp. Unlike Pause, this
        // icon is wider than it is tall.
        _pauseRecord = ImageVector.Builder(
            name = "PauseRecord",
            defaultWidth = 18.0.dp,
            defaultHeight = 12.0.dp,
            viewportWidth = 18.0f,
            viewportHeight = 12.0f
        ).apply {
            // 方框
            path(
                fill = SolidColor(Color.Transparent),
                stroke = SolidColor(Color.Black),
                strokeLineWidth = 1.3f,
                strokeLineCap = StrokeCap.Butt,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline starts on the box's right edge at y ≈ 8.38 and runs clockwise: down,
                // along the bottom, up the left side and across the top. The 0.65 inset of the
                // left, top and bottom edges is half the 1.3 stroke, so those stroke edges touch
                // the viewport border at 0 and 12.
                moveTo(13.155f, 8.3791f)
                lineTo(13.155f, 9.4952f)
                curveTo(13.155f, 9.4954f, 13.155f, 9.4955f, 13.155f, 9.4957f)
                // Bottom-right corner from (13.155, 9.5) to (11.4, 11.35), with a radius of about
                // 1.75. The other three box corners use the same size.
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
                // The right edge stops at y ≈ 3.59. The path then bends out through a small joint
                // to start the extension's upper edge.
                verticalLineTo(3.5867f)
                curveTo(13.1562f, 3.675f, 13.1626f, 3.7644f, 13.184f, 3.851f)
                lineTo(13.2044f, 3.9336f)
                lineTo(13.2453f, 4.0081f)
                curveTo(13.3415f, 4.1832f, 13.5031f, 4.3209f, 13.7036f, 4.3832f)
                curveTo(13.9049f, 4.4458f, 14.1215f, 4.4244f, 14.3057f, 4.3262f)
                lineTo(14.3166f, 4.3204f)
                lineTo(14.3273f, 4.3142f)
                // The upper slanted edge climbs from (14.33, 4.31) to (17.02, 2.75). The lower
                // edge, from (17.00, 9.25) back to (14.33, 7.68), mirrors it about y ≈ 6, the
                // viewport's vertical middle (4.31 + 7.68 ≈ 12).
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
                // Far right side, straight at x = 17.35 from about y 2.98 to 9.02. Adding the 0.65
                // half-stroke puts its outer edge at 18.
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
                // Three tiny subpaths follow, each at most 0.65 across, near the lower joint
                // between the box and the extension. They get the same 1.3 stroke, so each adds
                // only a small mark there.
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
            // 第一根竖线
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Left bar spanning x 5 to 6.33 and y 3.5 to 8.5. The corner radius of 0.6667 is
                // half its width, so both ends are full semicircles, and its midpoint y = 6 is the
                // viewport's vertical middle.
                moveTo(5.6667f, 3.5f)

                // Zero-length segment: the start and end are both (5.6667, 3.5), so it adds
                // nothing to the outline.
                lineTo(5.6667f, 3.5f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 6.3333f, 4.1667f)
                lineTo(6.3333f, 7.8333f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.6667f, 8.5f)
                lineTo(5.6667f, 8.5f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.0f, 7.8333f)
                lineTo(5.0f, 4.1667f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 5.6667f, 3.5f)
                close()
            }
            // 第二根竖线
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The same bar shifted 2.6665 right, to x 7.67 to 9.0. The gap between the bars
                // (7.6665 − 6.3333 = 1.33) equals a bar's width, matching the equal bar and gap
                // widths in Pause.
                moveTo(8.3332f, 3.5f)
                lineTo(8.3332f, 3.5f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.9998f, 4.1667f)
                lineTo(8.9998f, 7.8333f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.3332f, 8.5f)
                lineTo(8.3332f, 8.5f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.6665f, 7.8333f)
                lineTo(7.6665f, 4.1667f)
                arcTo(0.6667f, 0.6667f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 8.3332f, 3.5f)
                close()
            }

        }.build()
        return _pauseRecord!!
    }
