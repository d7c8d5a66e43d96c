/*
 * Provides themed Compose progress indicators: linear and circular, each as a determinate or an
 * indeterminate wrapper around the Material components, plus a linear bar drawn on a Canvas. The
 * Canvas bar paints a full-width track and then a segment from zero to the progress fraction. Both
 * go through drawLinearIndicator, which turns fractions into x positions and mirrors them in
 * right-to-left layouts. bookmarkPath builds a bookmark-shaped outline as a Path.
 */
package com.jalnevia.component.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.jalnevia.component.theme.indicator
import com.jalnevia.component.theme.onIndicator

/**
 * Determinate form: progress goes straight to Material, and the default colors come from the
 * theme's indicator and onIndicator extensions.
 */
@Composable
fun RSLinearProcessIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onIndicator,
    backgroundColor: Color = MaterialTheme.colors.indicator,
) = LinearProgressIndicator(
    progress =progress ,
    modifier = modifier,
    color = color,
    backgroundColor = backgroundColor
)

/**
 * With no progress argument, Material's indeterminate animated bar is used instead.
 */
@Composable
fun RSLinearProcessIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onIndicator,
    backgroundColor: Color = MaterialTheme.colors.indicator,
) = LinearProgressIndicator(
    modifier = modifier,
    color = color,
    backgroundColor = backgroundColor
)

/**
 * The default track color is the bar color at Material's standard background opacity.
 */
@Composable
fun RSCustomLinearProcessIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryVariant,
    backgroundColor: Color = color.copy(alpha = ProgressIndicatorDefaults.IndicatorBackgroundOpacity),
){
    // progressSemantics exposes progress to accessibility services. The fixed size comes after the
    // caller's modifier, so the Canvas height equals the stroke width.
    val indicatorModifier = modifier
        .progressSemantics(progress)
        .size(RSLinearIndicatorWidth, RSLinearIndicatorHeight)
    Canvas(indicatorModifier) {
        // The track is drawn first so that the progress segment paints over it; size.height is
        // used as the stroke width, so each line fills the Canvas vertically.
        drawLinearIndicatorBackground(backgroundColor, size.height)
        // Progress is not clamped here, so a value above 1 draws past the right edge.
        drawLinearIndicator(0f, progress, color, size.height)
    }
}

private val RSLinearIndicatorWidth = 240.dp
private val RSLinearIndicatorHeight = ProgressIndicatorDefaults.StrokeWidth

fun DrawScope.drawLinearIndicatorBackground(
    color: Color,
    strokeWidth: Float
) = drawLinearIndicator(0f, 1f, color, strokeWidth)


/**
 * Draws a horizontal line along the vertical centre. Example with width 240 and fractions 0.2 to
 * 0.5: left-to-right gives x 48 to 120, while right-to-left gives (1-0.5)*240=120 to
 * (1-0.2)*240=192.
 */
fun DrawScope.drawLinearIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float
) {
    val width = size.width
    val height = size.height / 2

    val isLtr = layoutDirection == LayoutDirection.Ltr
    val barStart = (if (isLtr) startFraction else 1f - endFraction) * width
    val barEnd = (if (isLtr) endFraction else 1f - startFraction) * width

    drawLine(
        color,
        Offset(barStart, height),
        Offset(barEnd, height),
        strokeWidth
    )
}


/**
 * Uses the same fraction-to-x mapping and mirroring as drawLinearIndicator.
 */
fun DrawScope.drawBookmarkIndicator(
    startFraction: Float,
    endFraction: Float,
    color: Color,
    strokeWidth: Float
) {
    val width = size.width
    val height = size.height / 2

    val isLtr = layoutDirection == LayoutDirection.Ltr
    val barStart = (if (isLtr) startFraction else 1f - endFraction) * width
    val barEnd = (if (isLtr) endFraction else 1f - startFraction) * width

    drawLine(
        color,
        Offset(barStart, height),
        Offset(barEnd, height),
        strokeWidth
    )
}


/**
 * The outline uses fixed coordinates spanning x 4.5 to 15.5 and y 2 to about 18. It starts at the
 * notch point (10, 13.47), goes to the lower-left tip, up the left side, across the top with
 * rounded corners, down the right side, and back to the notch.
 */
fun bookmarkPath(width:Float,height: Float): Path {
    val Path = Path().apply {
        moveTo(10f, 13.4673f)
        // Line to the rectangle under the bm icon
        lineTo(6.24548f, 17.6665f)
        // Curve to the next checkpoint
        cubicTo(
            5.63355f, 18.3509f, 4.5f, 17.9181f, 4.5f, 17.0f
        )
        // Line to the final point next to the bookmark
        lineTo(4.5f, 3.0f)
        // Line to the a round checkpoint
        cubicTo(
            4.5f, 2.44772f, 4.94772f, 2.0f, 5.5f, 2.0f
        )
        // Line to the next checkpoint
        lineTo(14.5f, 2.0f)
        // Line to the a round checkpoint
        cubicTo(
            15.0523f, 2.0f, 15.5f, 2.44772f, 15.5f, 3.0f
        )
        // Line to the point under the bookmark
        lineTo(15.5f, 17.0f)
        // Line to the next checkpoint and a curve
        cubicTo(
            15.5f, 17.9181f, 14.3665f, 18.3509f, 13.7545f, 17.6665f
        )
        // Final segment to the point under the bookmark
        lineTo(10f, 13.4673f)
        // Closing joins the last point to the start, so the outline can be filled.
        close()
    }
    return Path
}

/**
 * Determinate circular ring; strokeWidth sets the ring thickness.
 */
@Composable
fun RSCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryVariant,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) = CircularProgressIndicator(
    progress = progress,
    modifier = modifier,
    color = color,
    strokeWidth = strokeWidth
)

/**
 * Indeterminate spinning ring used when no progress value is given.
 */
@Composable
fun RSCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primaryVariant,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
) = CircularProgressIndicator(
    modifier = modifier,
    color = color,
    strokeWidth = strokeWidth
)
