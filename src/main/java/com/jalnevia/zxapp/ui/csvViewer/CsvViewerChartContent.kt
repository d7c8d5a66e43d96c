/*
 * Draws the CSV chart for a CSVViewerState inside a gray-bordered box that fills its parent,
 * passing along whether the legend is shown.
 */
package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

class CsvViewerChartContent(
    private val state: CSVViewerState,
    private val showLegendData: Ref.BooleanRef,
) {

    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier.fillMaxSize().border(1.dp, Color.Gray),
            contentAlignment = Alignment.TopStart,
        ) {
            rememberTextMeasurer()
            // The legend flag is read from the shared Ref at each composition; it is a plain
            // field, not Compose state, so writing to it does not by itself trigger a redraw.
            drawCsvChartWithJFreeChart(state =  state, showLegendData.element)
        }
    }

}
