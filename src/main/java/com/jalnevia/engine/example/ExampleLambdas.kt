/*
 * Holds Compose content as lambda values: one opens a single application window, one fills it with
 * a row of buttons, one is a button that opens the Swing example, and one is an empty box. The
 * window lambda needs an ApplicationScope receiver because it uses exitApplication, so it must run
 * inside an application block. While the window is open, every key event goes into keyEventQueue
 * from a new coroutine. The button row is built from the ComposeView, root and RepeatedList
 * wrappers, which add only a Column around it.
 */
package com.jalnevia.engine.example

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberWindowState
import com.jalnevia.engine.adapter.lwjgl.compose.keyEventQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object ExampleLambdas {
  /**
   * Each val is created once, when the object is first used, so every caller shares the same
   * lambda instance.
   */
  internal object AppMain {
    /**
     * A single button whose click starts the Swing example from the Compose UI thread.
     */
    internal val swingExampleButton: @Composable RowScope.() -> Unit =
      {
        Button(onClick = {super_swing_example_main()}) {
          Text(text = "起事")
        }
      }

    /**
     * Window content: ten identical buttons in one row on a red background, with clicks doing
     * nothing.
     */
    internal val buttonRowWindowContent: @Composable FrameWindowScope.() -> Unit = @Composable
    {
      // MaterialTheme supplies the colours and typography that the Button and Text inside read.
      MaterialTheme {
        ComposeView {
          // root wraps its content in a Column, so the red Box is that column's only child.
          root {
            Box(Modifier.background(Color.Red)) {
              Row {
                // RepeatedList calls the item lambda ten times in the Row, so the buttons sit side
                // by side and are told apart only by their position.
                RepeatedList(count = 10) {
                  Button(onClick = {}) {
                    Text("ddd")
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Closing the window calls exitApplication, which ends the whole application, not just this
     * window.
     */
    internal val exampleWindow: @Composable ApplicationScope.() -> Unit =
      @Composable
      {
        // The window opens floating and centred at 1280 by 960 dp; the state is remembered, so a
        // resize by the user survives recomposition.
        val state =
          rememberWindowState(
            placement = WindowPlacement.Floating,
            isMinimized = false,
            position = WindowPosition(Alignment.Center),
            size = DpSize(1280.dp, 960.dp)
          )
        // The content shown is the button row, so this window starts nothing that reads
        // keyEventQueue. The launched coroutines run in GlobalScope, so they are not cancelled
        // when the window closes.
        Window(
          onCloseRequest = ::exitApplication,
          state = state,
          title = "Example",
          icon = null,
          undecorated = false,
          transparent = false,
          resizable = true,
          alwaysOnTop = false,
          onPreviewKeyEvent = {
            // forward every key event to the engine without consuming it
            GlobalScope.launch(Dispatchers.Unconfined) {
              // The send suspends when the queue is full, so it runs in its own coroutine instead
              // of blocking the key handler; the coroutine starts on the calling thread, so events
              // enter the queue in the order they occur.
              keyEventQueue.send(it)
            }
            false
          },
          content = buttonRowWindowContent,
        )
      }

    /**
     * Empty box content, usable where a content lambda is required but nothing should be drawn.
     */
    internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {

    }
  }
}
