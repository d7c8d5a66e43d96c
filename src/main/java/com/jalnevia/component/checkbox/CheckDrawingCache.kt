package com.jalnevia.component.checkbox

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure

/**
 * The paths the check mark is drawn with, kept between frames.
 */
@androidx.compose.runtime.Immutable
internal class CheckDrawingCache(
    val checkPath: Path = Path(),
    val pathMeasure: PathMeasure = PathMeasure(),
    val pathToDraw: Path = Path()
)
