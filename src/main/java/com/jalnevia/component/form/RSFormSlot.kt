/*
 * Draws the composable held at one index of a shared slot list; a null entry draws nothing.
 */
package com.jalnevia.component.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class RSFormSlot(private val content: List<MutableState<(@Composable (FormNode) -> Unit)?>>, private val index: Int) {
    @Composable
    operator fun invoke(formNode: FormNode) {
        content[index].value?.invoke(formNode)
    }
}
