/*
 * Hosts Compose inside a Swing frame and adds three thin composable wrappers.
 * super_swing_example_main queues frame creation on the Swing event thread with invokeLater, so it
 * returns at once, can be called from any thread, and opens a new frame on each call. ComposeView
 * only calls its content, root calls it inside a Column, and RepeatedList calls it a given number
 * of times.
 */
package com.jalnevia.engine.example

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.awt.ComposePanel
import javax.swing.JFrame
import javax.swing.SwingUtilities
import javax.swing.WindowConstants

/**
 * Compose content hosted in a Swing frame: the example's window content shown in a JFrame.
 */
fun super_swing_example_main() = SwingUtilities.invokeLater {
    JFrame("Swing example").apply {
        // Only this frame is disposed on close, so the rest of the application keeps running.
        defaultCloseOperation = WindowConstants.DISPOSE_ON_CLOSE
        contentPane.add(ComposePanel().apply {
            setContent {
                Text("Compose in Swing")
            }
        })
        setSize(640, 480)
        isVisible = true
    }
}

/**
 * Hosts composable content as one view.
 */
@Composable
fun ComposeView(content: @Composable () -> Unit) {
    content()
}

/**
 * The root of a view's content: its children stacked in a column.
 */
@Composable
fun root(content: @Composable () -> Unit) {
    Column {
        content()
    }
}

/**
 * The item content repeated count times.
 */
@Composable
fun RepeatedList(count: Int, item: @Composable () -> Unit) {
    // A count of zero or less draws nothing.
    repeat(count) {
        item()
    }
}
