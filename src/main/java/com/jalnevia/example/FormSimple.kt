/*
 * main opens an empty window. FormSimple renders ExampleWindows.FormWindow.windowContent inside
 * the caller's window scope. FormSimpleWindow holds FormSimple as window content, a window lambda
 * that wraps it, and a button label.
 */
package com.jalnevia.example

import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.ui.window.ApplicationScope

fun main() = application {
    Window(title="form test", onCloseRequest = ::exitApplication) {
    }
}

/**
 * The form example's window content.
 */
@Composable
fun FrameWindowScope.FormSimple() {
    // The window scope is passed on as the receiver of the content lambda.
    ExampleWindows.FormWindow.windowContent(this)
}

@Suppress("ktlint")
object FormSimpleWindow {
    /**
     * A label lambda for use inside a button's RowScope.
     */
    internal val clickButtonLabel: @Composable RowScope.() -> Unit = { Text("click") }
    internal val windowContent: @Composable FrameWindowScope.() -> Unit = { FormSimple() }
    /**
     * Closing this window exits the whole application.
     */
    internal val window: @Composable ApplicationScope.() -> Unit = { Window(onCloseRequest = this::exitApplication, content = windowContent) }
}
