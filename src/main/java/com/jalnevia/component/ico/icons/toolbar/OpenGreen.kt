/*
 * Builds a 20 by 20 dp folder icon on the first read of ToolbarGroup.OpenGreen and caches it in a
 * file-private var for later reads. Four paths are layered in order: the stroked back of the
 * folder, a short round-capped curve at its top right, the filled slanted front panel, and a thin
 * filled bar. Every path uses grey 0xFF666666.
 */
package com.jalnevia.component.ico.icons.toolbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.ToolbarGroup

public val ToolbarGroup.OpenGreen: ImageVector
    get() {
        if (openGreenCache != null) {
            return openGreenCache!!
        }
        openGreenCache = Builder(name = "OpenGreen", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // This is the back outline with a 1-unit stroke. The right edge runs from y 6.5 down
            // to 14, then the outline goes left to x 2.2998 and up to y 3.5. The tab's top then
            // steps from y 3.1 to 4.9 before running along y 5.5.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF666666)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                moveTo(16.7998f, 6.5f)
                verticalLineTo(14.0f)
                curveTo(16.7998f, 15.933f, 15.2328f, 17.5f, 13.2998f, 17.5f)
                horizontalLineTo(2.2998f)
                curveTo(1.4714f, 17.5f, 0.7998f, 16.8284f, 0.7998f, 16.0f)
                verticalLineTo(3.5f)
                curveTo(0.7998f, 2.9477f, 1.2475f, 2.5f, 1.7998f, 2.5f)
                horizontalLineTo(5.5498f)
                curveTo(6.0219f, 2.5f, 6.4665f, 2.7223f, 6.7498f, 3.1f)
                lineTo(8.0998f, 4.9f)
                curveTo(8.3831f, 5.2777f, 8.8277f, 5.5f, 9.2998f, 5.5f)
                horizontalLineTo(15.7998f)
                curveTo(16.3521f, 5.5f, 16.7998f, 5.9477f, 16.7998f, 6.5f)
                close()
            }
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFF666666)),
                    strokeLineWidth = 1.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                    StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // The path has no close, so only its stroke shows. Round caps soften both ends of
                // the curve from (15.5146,2) to (19.2898,5.2785).
                moveTo(15.5146f, 2.0f)
                curveTo(16.0134f, 2.0358f, 19.0057f, 2.2504f, 19.2898f, 5.2785f)
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The front panel's top edge lies at y 7, from x 4.4455 to 17.3359. Its sides
                // slant left down to y 18, where the bottom runs from x 2.9183 to 14.0084.
                moveTo(2.9983f, 8.1053f)
                curveTo(3.1763f, 7.4527f, 3.7691f, 7.0f, 4.4455f, 7.0f)
                horizontalLineTo(17.3359f)
                curveTo(18.325f, 7.0f, 19.0433f, 7.9405f, 18.7831f, 8.8947f)
                lineTo(16.9027f, 15.7894f)
                curveTo(16.5467f, 17.0945f, 15.3613f, 18.0f, 14.0084f, 18.0f)
                horizontalLineTo(2.9183f)
                curveTo(1.5996f, 18.0f, 0.6418f, 16.746f, 0.9888f, 15.4738f)
                lineTo(2.9983f, 8.1053f)
                close()
            }
            path(fill = SolidColor(Color(0xFF666666)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter =
                    4.0f, pathFillType = NonZero) {
                // The relative steps draw a 10 by 1 rectangle from (0.2998,5) to (10.2998,6).
                moveTo(0.2998f, 5.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(1.0f)
                horizontalLineToRelative(-10.0f)
                close()
            }
        }.build()
        return openGreenCache!!
    }

/**
 * This holds null until the getter's first build and holds that icon afterwards.
 */
private var openGreenCache: ImageVector? = null
