package com.jalnevia.example

import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

fun main() = application {
    // The window has no content, so it opens empty.
    Window(title="form test", onCloseRequest = ::exitApplication) {
    }
}

/**
 * The form example's window content.
 */
@Composable
fun FrameWindowScope.FormSimple() {
    ExampleWindows.FormWindow.windowContent(this)
}
