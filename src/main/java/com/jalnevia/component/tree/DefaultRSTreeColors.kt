/*
 * Stores five colours given at construction and hands each out through rememberUpdatedState, so
 * the State a composable reads follows the value from the latest recomposition.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultRSTreeColors(
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val borderColor: Color,
    private val leftClickColor: Color,
    private val rightClickColor: Color
) : RSTreeColors {
    @Composable
    override fun backgroundColor(): State<Color> {
        return rememberUpdatedState(backgroundColor)
    }

    @Composable
    override fun contentColor(): State<Color> {
        return rememberUpdatedState(contentColor)
    }

    @Composable
    override fun borderColor(): State<Color> {
        return rememberUpdatedState(borderColor)
    }

    @Composable
    override fun selectColor(isLeft: Boolean): State<Color> {
        // isLeft true yields leftClickColor and false yields rightClickColor; under
        // RSTreeDefault's defaults both are the same colour.
        return rememberUpdatedState(if (isLeft) leftClickColor else rightClickColor)
    }

}
