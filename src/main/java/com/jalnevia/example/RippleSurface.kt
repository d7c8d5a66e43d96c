/*
 * Supplies the examples' shared grey and a window wrapper that places any content inside
 * MaterialTheme and a Surface, so the content picks up the theme's colours and typography.
 */
package com.jalnevia.example

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window

/**
 * Grey of the examples' icons and their decoration (#666666).
 */
val Color6 = Color(0xFF666666)

/**
 * The examples' window: the content on a Material surface (with its ripples); closing the window
 * ends the application.
 */
@Composable
fun ApplicationScope.RippleSurface(content: @Composable () -> Unit) {
    Window(onCloseRequest = ::exitApplication) {
        MaterialTheme {
            Surface(content = content)
        }
    }
}
