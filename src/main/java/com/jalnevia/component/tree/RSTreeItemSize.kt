/*
 * An immutable set of row metrics and colours that only this module can construct. iconColor
 * exposes the icon colour as Compose state, so it must be called from a composable.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

@Stable
class RSTreeItemSize internal constructor(
    val height: Dp,
    val indent: Dp,
    val iconSize: DpSize,
    val textColor: Color,
    private val iconColor: Color
) {
    @Composable
    fun iconColor(): State<Color> {
        return rememberUpdatedState(iconColor)
    }

}
