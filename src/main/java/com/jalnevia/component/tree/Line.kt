/*
 * Pairs two Offset points as the start and end of a segment.
 */
package com.jalnevia.component.tree

import androidx.compose.ui.geometry.Offset

data class Line(
    val start: Offset,
    val end: Offset
)
