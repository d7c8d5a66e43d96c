/*
 * Builds and caches a 24 by 25 unit figure from three shapes: a round head near the top, a wide
 * rounded body below it, and a thin green stroked curve across the lower part of the head. The
 * GraphicsleftGroup getter follows the same check, build, store and return sequence as Obstacle.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Cached vector: null until the first getter call, then returned on every later call.
 */
private var _occupant: ImageVector? = null

public val GraphicsleftGroup.Occupant: ImageVector
    get() {
        if (_occupant != null) {
            return _occupant!!
        }

        // Uses the same viewport and default dp size as Obstacle, so the two icons line up at
        // default size.
        _occupant = ImageVector.Builder(
            name = "Occupant",
            defaultWidth = 24.dp,
            defaultHeight = 25.dp,
            viewportWidth = 24f,
            viewportHeight = 25f,
        ).apply {
            group(
                name = "",
                clipPathData = EmptyPath,
                pivotX = 0f,
                pivotY = 0f,
                rotate = 0f
            ) {
                // Head. Eight cubic curves trace a near-circle centred about (12.03, 5.85),
                // spanning x 6.4668 to 17.5839 and y 0.3015 to 11.4016, roughly 11.1 units each
                // way. The last short curve bridges y 5.6718 back to the start at 6.0312.
                path(
                    name = "",
                    pathBuilder = {
                        moveTo(6.4668f, 6.0312f)

                        curveTo(6.514f, 7.4871f, 7.1326f, 8.866f, 8.189f, 9.8707f)


                        curveTo(9.2454f, 10.8753f, 10.6551f, 11.4251f, 12.1139f, 11.4016f)


                        curveTo(13.5727f, 11.378f, 14.9638f, 10.7829f, 15.9871f, 9.7446f)

                        curveTo(17.0104f, 8.7063f, 17.5839f, 7.3081f, 17.5839f, 5.8515f)

                        curveTo(17.5839f, 4.3949f, 17.0104f, 2.9967f, 15.9871f, 1.9585f)


                        curveTo(14.9638f, 0.9202f, 13.5727f, 0.3251f, 12.1139f, 0.3015f)


                        curveTo(10.6551f, 0.2779f, 9.2454f, 0.8278f, 8.189f, 1.8324f)

                        curveTo(7.1326f, 2.8371f, 6.514f, 4.216f, 6.4668f, 5.6718f)

                        curveTo(6.4735f, 5.7916f, 6.4668f, 5.9114f, 6.4668f, 6.0312f)



                        // Z
                        close()
                    },
                    fill = SolidColor(Color(0xFF52576C)),
                    strokeLineWidth = 0f
                )

                // Body. It starts at the shoulders around y 13.16, and its sides fall to y 20.89
                // at x 2.3331 and 21.5465. The bottom curve has both control points at y 25.631,
                // so its lowest point is 0.25 × 21.1052 + 0.75 × 25.631 ≈ 24.5, inside the 25-unit
                // viewport.
                path(
                    name = "",
                    pathBuilder = {
                        moveTo(17.3331f, 14.2766f)

                        curveTo(15.663f, 13.5056f, 13.8394f, 13.1233f, 11.9998f, 13.1585f)

                        curveTo(10.1587f, 13.1303f, 8.3351f, 13.5194f, 6.6665f, 14.2966f)

                        curveTo(4.0598f, 15.5678f, 2.3331f, 17.8174f, 2.3331f, 20.8856f)

                        curveTo(2.3265f, 20.9587f, 2.3265f, 21.0322f, 2.3331f, 21.1052f)

                        curveTo(2.8931f, 25.631f, 20.9998f, 25.631f, 21.5465f, 21.1052f)

                        curveTo(21.5529f, 21.0322f, 21.5529f, 20.9587f, 21.5465f, 20.8856f)

                        curveTo(21.5622f, 19.4946f, 21.1723f, 18.1292f, 20.4242f, 16.9556f)


                        curveTo(19.676f, 15.7821f, 18.602f, 14.8513f, 17.3331f, 14.2766f)

                        // Z
                        close()
                    },
                    fill = SolidColor(Color(0xFF50576A)),
                    strokeLineWidth = 0f
                )

                // Open stroke with no close() and a transparent fill. It is a 1-unit green line at
                // 60 percent alpha with round caps, running from (9.3921, 8.416) to (14.8037,
                // 8.3919). Its control points at y 8.97 and 9.73 bow it downward. strokeLineMiter
                // has no corners to act on.
                path(
                    name = "",
                    pathBuilder = {
                        moveTo(9.3921f, 8.416f)

                        curveTo(10.2271f, 8.9674f, 12.4785f, 9.7344f, 14.8037f, 8.3919f)
                    },
                    fill = SolidColor(Color(0x00000000)),
                    strokeAlpha = 0.6f,
                    stroke = SolidColor(Color(0xFF42CC6F)),
                    strokeLineWidth = 1f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineMiter = 4f
                )
            }
        }.build()

        // Assigned just above, so it is non-null here.
        return _occupant!!
    }
