/*
 * Shows the classic color selector in its own window. The window lambda opens a frame, and the
 * frame's content keeps the chosen colour in Compose state and hands it back to the selector on
 * every recomposition.
 */
package com.jalnevia.component.selector.color

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.ApplicationScope
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window

/**
 * window is an extension on ApplicationScope, so it can only be invoked inside an application
 * block; both members are internal and reachable only from this module.
 */
@Suppress("ktlint:standard:function-naming")
public object ClassicColorSelectorDemo {
  /** Window content: a classic color selector starting at red. */
  internal val windowContent: @Composable FrameWindowScope.() -> Unit =
    {
      // Kept across recompositions so the picked color survives; without remember every
      // recomposition would reset it to red.
      val _color = remember { mutableStateOf(Color.Red) }
      // The selector holds no color of its own: it shows the value passed in, and each change
      // comes back through onColorChange into the state.
      RSClassicColorSelector(
        initialColor = _color.value,
        modifier = Modifier.size(400.dp),
        onColorChange = { _color.value = it },
      )
    }

  /** Opens a window with [windowContent] that exits the application when closed. */
  internal val window: @Composable ApplicationScope.() -> Unit =
    { Window(onCloseRequest = ::exitApplication, content = windowContent) }
}
