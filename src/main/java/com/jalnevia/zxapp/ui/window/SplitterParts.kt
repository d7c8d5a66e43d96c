/*
 * Keeps the split pane separator and handle lambdas as single shared values, in two identical
 * pairs. Each splitter gets the same 9 dp gap and 4 dp drag handle without the lambdas being
 * rebuilt on recomposition.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.splitpane.HandleScope

/**
 * Holds fixed composable lambdas so each is built once and shared across recompositions.
 */
internal object SplitterParts {
  /**
   * A 9 dp full-height spacer used as a split pane separator.
   */
  val visiblePart: @Composable() () -> Unit = @Composable {
        Box(Modifier.width(9.dp).fillMaxHeight())
  }

  /**
   * The drag handle is 4 dp wide, narrower than the 9 dp separator, and shows a horizontal resize
   * cursor.
   */
  val handle: @Composable() HandleScope.() -> Unit = @Composable {
        // markAsHandle makes this box the draggable area within the separator.
        Box(modifier = Modifier.markAsHandle().cursorForHorizontalResize().width(4.dp).fillMaxHeight())
  }

  /**
   * Same size and handle as the first pair, kept as separate values.
   */
  val secondVisiblePart: @Composable() () -> Unit = @Composable {
    Box(Modifier.width(9.dp).fillMaxHeight())
  }

  val secondHandle: @Composable() HandleScope.() -> Unit = @Composable {
    Box(modifier = Modifier.markAsHandle().cursorForHorizontalResize().width(4.dp).fillMaxHeight())
  }
}
