package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import org.jetbrains.compose.splitpane.ExperimentalSplitPaneApi
import org.jetbrains.compose.splitpane.HorizontalSplitPane
import org.jetbrains.compose.splitpane.rememberSplitPaneState

internal class CsvViewerViewLambda3(private val state: CSVViewerState) {
    @OptIn(ExperimentalSplitPaneApi::class)
    @Composable
    operator fun invoke(scope: FrameWindowScope) {
        // The legend flag is read once here, so a change to it recomposes this whole window body.
        val showLegend: Boolean = state.showLegendData.value
        scope.MenuBar { menuBarContent(state) }
        Box(modifier = Modifier.fillMaxSize()) {
            // The split state is remembered here, so the divider position survives recomposition.
            HorizontalSplitPane(splitPaneState = rememberSplitPaneState()) {
                // The first pane has a minimum size of 200 dp.
                first(200.dp) {
                    firstPaneContent(state)
                }
                // The second pane has a minimum size of 207 dp.
                second(207.dp) {
                    secondPaneContent(state, showLegend)
                }
                splitter {
                    // Shared singletons are used for the splitter so the same lambda instances are
                    // reused on every composition.
                    visiblePart(ComposableSingletonsCSVViewerViewKt.visiblePartContent)
                    handle(content = ComposableSingletonsCSVViewerViewKt.handleContent)
                }
            }
        }
    }
}
