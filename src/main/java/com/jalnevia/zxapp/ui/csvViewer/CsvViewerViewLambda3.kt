package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import kotlin.jvm.internal.Ref
import org.jetbrains.compose.splitpane.ExperimentalSplitPaneApi
import org.jetbrains.compose.splitpane.HorizontalSplitPane
import org.jetbrains.compose.splitpane.rememberSplitPaneState

internal class CsvViewerViewLambda3(private val state: CSVViewerState) {
    @OptIn(ExperimentalSplitPaneApi::class)
    @Composable
    operator fun invoke(scope: FrameWindowScope) {
        // The legend flag is read once here, so a change to it recomposes this whole window body.
        val showLegend: Boolean = state.showLegendData.value
        scope.MenuBar { with(CsvViewerMenuBarContent(state)) { invoke() } }
        Box(modifier = Modifier.fillMaxSize()) {
            // The split state is remembered here, so the divider position survives recomposition.
            HorizontalSplitPane(splitPaneState = rememberSplitPaneState()) {
                // The first pane has a minimum size of 200 dp.
                first(200.dp) {
                    CsvViewerColumnList(state)
                }
                // The second pane has a minimum size of 207 dp.
                second(207.dp) {
                    CsvViewerChartContent(state, Ref.BooleanRef().apply { element = showLegend })()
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

/**
 * The columns that can be shown, each with a checkbox that adds it to or removes it from the chart.
 */
@Composable
private fun CsvViewerColumnList(state: CSVViewerState) {
    Column {
        state.columnDatasToShow.forEach { data ->
            ZXCheckBoxWithLabel(
                text = data.name,
                checked = state.activeColumDatas.contains(data),
                onCheckedChange = { checked ->
                    if (checked) state.activeColumDatas.add(data) else state.activeColumDatas.remove(data)
                }
            )
        }
    }
}
