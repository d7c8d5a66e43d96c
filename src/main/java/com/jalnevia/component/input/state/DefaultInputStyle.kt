/*
 * Fixed InputStyle that exposes four constructor values as Compose State, each wrapped by
 * rememberUpdatedState so that recomposing with a new instance updates the returned State instead
 * of keeping the first value.
 */
package com.jalnevia.component.input.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * start and end default to 6.dp each, while useBorder and shape must always be given.
 */
@Immutable
class DefaultInputStyle(
    private val useBorder: Boolean,
    private val shape: Shape,
    private val start: Dp = 6.dp,
    private val end: Dp = 6.dp
) : InputStyle {
    @Composable
    override fun useBorder(): State<Boolean> {
        return rememberUpdatedState(newValue = useBorder)
    }

    @Composable
    override fun shape(): State<Shape> {
        return rememberUpdatedState(newValue = shape)
    }

    @Composable
    override fun start(): State<Dp> {
        return rememberUpdatedState(newValue = start)
    }

    @Composable
    override fun end(): State<Dp> {
        return rememberUpdatedState(newValue = end)
    }
}
