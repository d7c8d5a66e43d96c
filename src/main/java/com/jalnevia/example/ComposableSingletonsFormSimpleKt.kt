package com.jalnevia.example

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window

@Suppress("ktlint")
object ComposableSingletonsFormSimpleKt {
    /**
     * Button content; a shared value so every call reuses the same lambda instance.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = { Text("click") }
    internal val `lambda-2`: @Composable FrameWindowScope.() -> Unit = { FormSimple() }
    /**
     * Closing the window ends the whole application, not only this window.
     */
    internal val `lambda-3`: @Composable ApplicationScope.() -> Unit = { Window(onCloseRequest = this::exitApplication, content = `lambda-2`) }
}
