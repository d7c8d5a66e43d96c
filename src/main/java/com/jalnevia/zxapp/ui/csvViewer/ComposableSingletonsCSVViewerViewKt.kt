package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.MenuScope
import com.jalnevia.zxapp.ui.window.cursorForHorizontalResize
import org.jetbrains.compose.splitpane.ExperimentalSplitPaneApi
import org.jetbrains.compose.splitpane.HandleScope

@OptIn(ExperimentalSplitPaneApi::class)
object ComposableSingletonsCSVViewerViewKt {
  // Menu content that renders nothing.
  internal val emptyMenuContent: @Composable MenuScope.() -> Unit = { }

  /**
   * The visible divider is a 4 dp strip the full height of the pane.
   */
  internal val visiblePartContent: @Composable () -> Unit = {
    Box(modifier = Modifier.width(4.dp).fillMaxHeight())
  }

  /**
   * The handle is wider than the visible strip at 9 dp, which makes it easier to grab;
   * markAsHandle makes this box the drag target.
   */
  internal val handleContent: @Composable HandleScope.() -> Unit = {
    Box(modifier = Modifier.markAsHandle().cursorForHorizontalResize().width(9.dp).fillMaxHeight())
  }
}
