/*
 * Wraps content in the app theme: it provides the state's colors and the custom context menu look
 * as composition locals, then hands those colors to MaterialTheme.
 */
package com.jalnevia.component.theme

import androidx.compose.foundation.LocalContextMenuRepresentation
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun RSTheme(state: ThemeState, content: @Composable () -> Unit) {
    CompositionLocalProvider(
            LocalRSColors provides state.colors,
            LocalContextMenuRepresentation provides RSContextMenuRepresentation
    ) {
        // Reading LocalRSColors here gets the value just provided, so Material components use
        // state.colors while keeping the outer shapes.
        MaterialTheme(colors = LocalRSColors.current, shapes = MaterialTheme.shapes) {
            content()
        }
    }
}
