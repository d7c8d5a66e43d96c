/*
 * Writes the color handed back by the color dialog into the state's selectedColor.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.ui.graphics.Color

import kotlin.Unit

internal class ColorPickCallback(private val state: BehaviourEntityState) :
    (Color) -> Unit {
    override fun invoke(color: Color) {
        state.selectedColor.value = color
    }
}
