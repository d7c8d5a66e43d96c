/*
 * Builds a 22 by 22 dp box icon on first read and caches it in a file-level field, so later reads
 * return the same ImageVector. One group with an empty clip holds five even-odd filled shapes: two
 * rectangles in the first color form a split front face, and three slanted quadrilaterals in the
 * second color form the top face and two right-hand faces.
 */
package com.jalnevia.component.ico.icons.graphicstop

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.jalnevia.component.ico.icons.GraphicstopGroup

/**
 * Stays null until the getter first runs, then holds the single instance; the getter never uses
 * its receiver, so every GraphicstopGroup receiver gets this one shared instance.
 */
private var _realityRenderZr: ImageVector? = null

public val GraphicstopGroup.RealityRenderZr: ImageVector
    get() {
        // The cached vector is returned here, so the path data is turned into an ImageVector only
        // once.
        if (_realityRenderZr != null) {
            return _realityRenderZr!!
        }
        _realityRenderZr = Builder(
            name = "RealityRenderZr", defaultWidth = 22.0.dp, defaultHeight =
                22.0.dp, viewportWidth = 22.0f, viewportHeight = 22.0f
        ).apply {
            group(
                clipPathData = EmptyPath,
            ) {
                // Lower front band: x from 0 to 14.6667 and y from 15.5907 to 22, which makes it
                // about 6.41 units tall.
                path(
                    fill = SolidColor(Color(0xFFF5B207)),
                    stroke = null, strokeLineWidth = 0.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(14.6667f, 15.5907f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(22.0f)
                    horizontalLineTo(14.6667f)
                    verticalLineTo(15.5907f)
                    close()
                }
                // Upper front band of the same height (7.3407 to 13.75); the strip from 13.75 to
                // 15.5907 is left unpainted, which splits the face in two.
                path(
                    fill = SolidColor(Color(0xFFF5B207)),
                    stroke = null, strokeLineWidth = 0.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(14.6667f, 7.3407f)
                    horizontalLineTo(0.0f)
                    verticalLineTo(13.75f)
                    horizontalLineTo(14.6667f)
                    verticalLineTo(7.3407f)
                    close()
                }
                // Top face: the edge at y 0 sits 5.5 units right of the edge at y 5.5, so the
                // sides slant at 45 degrees.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null, strokeLineWidth = 0.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(21.0833f, 0.0f)
                    horizontalLineTo(5.5f)
                    lineTo(0.0f, 5.5f)
                    horizontalLineTo(15.5833f)
                    lineTo(21.0833f, 0.0f)
                    close()
                }
                // Two right-hand faces stacked between x 16.5 and 22, each rising 5.5 across its
                // width; their gap (13.75 to 15.5834 at x 16.5) lines up with the front gap.
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null, strokeLineWidth = 0.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(22.0f, 1.8334f)
                    lineTo(16.5f, 7.3334f)
                    verticalLineTo(13.75f)
                    lineTo(22.0f, 8.25f)
                    verticalLineTo(1.8334f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFF50576A)),
                    stroke = null, strokeLineWidth = 0.0f,
                    pathFillType = EvenOdd
                ) {
                    moveTo(22.0f, 10.0834f)
                    lineTo(16.5f, 15.5834f)
                    verticalLineTo(22.0f)
                    lineTo(22.0f, 16.3332f)
                    verticalLineTo(10.0834f)
                    close()
                }
            }
        }
            .build()
        return _realityRenderZr!!
    }
