/*
 * Describes an input's border flag, shape, and start and end Dp as Compose State that is read
 * within composition.
 */
package com.jalnevia.component.input.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Stable
interface InputStyle {
    @Composable
    fun useBorder():State<Boolean>
    @Composable
    fun shape():State<Shape>
    @Composable
    fun start():State<Dp>
    @Composable
    fun end():State<Dp>
}
