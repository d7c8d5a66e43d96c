package com.jalnevia.example

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.Window

/**
 * Closing the window ends the whole application, not just that window.
 */
internal val rsInputSimpleApplicationContent: @Composable ApplicationScope.() -> Unit = {
    Window(onCloseRequest = ::exitApplication, content = rsInputSimpleWindowContent)
}
