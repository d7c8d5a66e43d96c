/*
 * Builds a 15 by 15 dp vector image from three paths and returns that same ImageVector on every
 * later read of the StairTwo property. The getter checks the file-private cache first. Only when
 * the cache is empty does it run ImageVector.Builder, add the paths in drawing order and store the
 * result. The first path fills a gray stepped outline. The second fills a green shape at 60
 * percent opacity, and the third strokes a contour just outside that green shape, so later paths
 * paint over earlier ones.
 */
package com.jalnevia.component.ico.icons.graphicsleft

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.icons.GraphicsleftGroup

/**
 * Holds the built image for this file; it starts null and, once set, nothing in this file clears
 * it.
 */
private var cachedStairTwo: ImageVector? = null

/**
 * The receiver is never read, so every GraphicsleftGroup instance shares the single cached image.
 */
val GraphicsleftGroup.StairTwo: ImageVector
    get() {
        // Returns at once after the first build, so the path data below runs once per process.
        cachedStairTwo?.let { return it }
        // The viewport matches the default size, so one path unit is one dp and every coordinate
        // below lies in 0..15.
        cachedStairTwo = ImageVector.Builder(
            name = "StairTwo",
            defaultWidth = 15.dp,
            defaultHeight = 15.dp,
            viewportWidth = 15f,
            viewportHeight = 15f,
        ).apply {
            // The gray stepped outline, fully opaque with no stroke, drawn first so both green
            // paths land on top of it.
            path(
                fill = SolidColor(Color(0xFF50576A)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Each step is 2.3333 units wide and 2.3333 units high, for example x goes from
                // 11.6667 to 9.3333 and y from 10.3333 to 8. Every corner is rounded with radius
                // 0.2178.
                moveTo(11.6667f, 12.4489f)
                verticalLineTo(10.5511f)
                // Each rounded corner is two cubic halves meeting at the 45 degree point. Here the
                // corner runs from (11.6667, 10.5511) through (11.6029, 10.3971) to (11.4489,
                // 10.3333), and 11.6667 minus 0.2178 gives 11.4489.
                curveTo(11.6667f, 10.4934f, 11.6437f, 10.438f, 11.6029f, 10.3971f)
                curveTo(11.562f, 10.3563f, 11.5066f, 10.3333f, 11.4489f, 10.3333f)
                horizontalLineTo(9.5511f)
                curveTo(9.4934f, 10.3333f, 9.438f, 10.3104f, 9.3971f, 10.2695f)
                curveTo(9.3563f, 10.2287f, 9.3333f, 10.1733f, 9.3333f, 10.1156f)
                verticalLineTo(8.2178f)
                curveTo(9.3333f, 8.16f, 9.3104f, 8.1046f, 9.2696f, 8.0638f)
                curveTo(9.2287f, 8.0229f, 9.1733f, 8f, 9.1156f, 8f)
                horizontalLineTo(7.2178f)
                curveTo(7.16f, 8f, 7.1046f, 7.9771f, 7.0638f, 7.9362f)
                curveTo(7.0229f, 7.8954f, 7f, 7.84f, 7f, 7.7822f)
                verticalLineTo(5.8844f)
                curveTo(7f, 5.8267f, 6.9771f, 5.7713f, 6.9362f, 5.7305f)
                curveTo(6.8954f, 5.6896f, 6.84f, 5.6667f, 6.7822f, 5.6667f)
                horizontalLineTo(4.8844f)
                curveTo(4.8267f, 5.6667f, 4.7713f, 5.6437f, 4.7305f, 5.6029f)
                curveTo(4.6896f, 5.562f, 4.6667f, 5.5066f, 4.6667f, 5.4489f)
                verticalLineTo(3.5511f)
                curveTo(4.6667f, 3.4934f, 4.6437f, 3.438f, 4.6029f, 3.3971f)
                curveTo(4.562f, 3.3563f, 4.5066f, 3.3333f, 4.4489f, 3.3333f)
                horizontalLineTo(2.5511f)
                curveTo(2.4934f, 3.3333f, 2.438f, 3.3104f, 2.3971f, 3.2696f)
                curveTo(2.3563f, 3.2287f, 2.3333f, 3.1733f, 2.3333f, 3.1156f)
                verticalLineTo(1.2178f)
                curveTo(2.3333f, 1.16f, 2.3104f, 1.1046f, 2.2696f, 1.0638f)
                curveTo(2.2287f, 1.0229f, 2.1733f, 1f, 2.1156f, 1f)
                horizontalLineTo(0.2178f)
                curveTo(0.16f, 1f, 0.1046f, 1.0229f, 0.0638f, 1.0638f)
                curveTo(0.0229f, 1.1046f, 0f, 1.16f, 0f, 1.2178f)
                // This straight run down the left edge to y 14.7822 is the tall side. With the
                // bottom edge at y 15, it closes the stepped shape into a solid block.
                lineTo(0f, 14.7822f)
                curveTo(0f, 14.84f, 0.0229f, 14.8954f, 0.0638f, 14.9362f)
                curveTo(0.1046f, 14.9771f, 0.16f, 15f, 0.2178f, 15f)
                horizontalLineTo(13.7822f)
                curveTo(13.84f, 15f, 13.8954f, 14.9771f, 13.9362f, 14.9362f)
                curveTo(13.9771f, 14.8954f, 14f, 14.84f, 14f, 14.7822f)
                verticalLineTo(12.8844f)
                curveTo(14f, 12.8267f, 13.9771f, 12.7713f, 13.9362f, 12.7305f)
                curveTo(13.8954f, 12.6896f, 13.84f, 12.6667f, 13.7822f, 12.6667f)
                horizontalLineTo(11.8844f)
                curveTo(11.8267f, 12.6667f, 11.7713f, 12.6437f, 11.7305f, 12.6029f)
                curveTo(11.6896f, 12.562f, 11.6667f, 12.5066f, 11.6667f, 12.4489f)
                // Closing joins back to the start point (11.6667, 12.4489), which completes the
                // last step.
                close()
            }
            // The green fill at alpha 0.6 sits over the gray outline, so where the two overlap the
            // gray shows through.
            path(
                fill = SolidColor(Color(0xFF42CC6F)),
                fillAlpha = 0.6f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The shape starts at the bottom-left corner (10.048, 6) and spans x 10..13.848
                // and y 1..6, inside the top-right area that the steps leave empty.
                moveTo(10.048f, 6f)
                verticalLineTo(5.5533f)
                curveTo(11.784f, 4.2733f, 12.68f, 3.32f, 12.68f, 2.5133f)
                curveTo(12.68f, 1.98f, 12.336f, 1.6133f, 11.68f, 1.6133f)
                curveTo(11.216f, 1.6133f, 10.832f, 1.86f, 10.52f, 2.16f)
                lineTo(10f, 1.7333f)
                curveTo(10.504f, 1.28f, 11.024f, 1f, 11.792f, 1f)
                curveTo(12.872f, 1f, 13.568f, 1.5867f, 13.568f, 2.4733f)
                curveTo(13.568f, 3.42f, 12.664f, 4.4f, 11.416f, 5.3933f)
                curveTo(11.72f, 5.3667f, 12.088f, 5.3467f, 12.376f, 5.3467f)
                horizontalLineTo(13.848f)
                verticalLineTo(6f)
                horizontalLineTo(10.048f)
                close()
            }
            // The fill is transparent, so only the 0.3 wide stroke shows. It uses the same green
            // and 0.6 alpha as the glyph above.
            path(
                fill = SolidColor(Color.Transparent),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFF42CC6F)),
                strokeAlpha = 0.6f,
                strokeLineWidth = 0.3f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // This contour follows the green shape but sits 0.15 outside it, for example
                // 10.048 minus 0.15 gives 9.898 and 6 plus 0.15 gives 6.15. A 0.3 stroke centred
                // here has its inner edge on the fill's edge, so the shape grows by 0.3 overall.
                moveTo(9.898f, 6f)
                verticalLineTo(6.15f)
                horizontalLineTo(10.048f)
                horizontalLineTo(13.848f)
                horizontalLineTo(13.998f)
                verticalLineTo(6f)
                verticalLineTo(5.3467f)
                verticalLineTo(5.1967f)
                horizontalLineTo(13.848f)
                horizontalLineTo(12.376f)
                curveTo(12.2237f, 5.1967f, 12.05f, 5.2021f, 11.8753f, 5.2112f)
                curveTo(12.3499f, 4.8108f, 12.7639f, 4.4093f, 13.0781f, 4.0083f)
                curveTo(13.4697f, 3.5086f, 13.718f, 2.9946f, 13.718f, 2.4733f)
                curveTo(13.718f, 1.9876f, 13.5258f, 1.5762f, 13.181f, 1.2889f)
                curveTo(12.8389f, 1.0038f, 12.358f, 0.85f, 11.792f, 0.85f)
                curveTo(10.9775f, 0.85f, 10.4233f, 1.1508f, 9.8997f, 1.6218f)
                lineTo(9.7699f, 1.7386f)
                lineTo(9.9049f, 1.8493f)
                lineTo(10.4249f, 2.276f)
                lineTo(10.5279f, 2.3605f)
                lineTo(10.624f, 2.2681f)
                curveTo(10.9239f, 1.9797f, 11.2723f, 1.7633f, 11.68f, 1.7633f)
                curveTo(11.9806f, 1.7633f, 12.1899f, 1.847f, 12.3231f, 1.9725f)
                curveTo(12.4555f, 2.0972f, 12.53f, 2.2796f, 12.53f, 2.5133f)
                curveTo(12.53f, 2.8614f, 12.3355f, 3.2665f, 11.9026f, 3.7565f)
                curveTo(11.4722f, 4.2437f, 10.8243f, 4.7946f, 9.959f, 5.4326f)
                lineTo(9.898f, 5.4776f)
                verticalLineTo(5.5533f)
                verticalLineTo(6f)
                close()
            }
        }.build()
        // The line above has just assigned the cache, so the non-null assertion cannot fail here.
        return cachedStairTwo!!
    }
