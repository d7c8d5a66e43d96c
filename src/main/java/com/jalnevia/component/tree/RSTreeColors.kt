/*
 * Contract for the colours a tree reads during composition; each call returns a State, and
 * selectColor chooses by its isLeft flag.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Stable
interface RSTreeColors {
    @Composable
    fun backgroundColor(): State<Color>

    @Composable
    fun contentColor(): State<Color>

    @Composable
    fun borderColor(): State<Color>

    @Composable
    fun selectColor(isLeft: Boolean): State<Color>
}
