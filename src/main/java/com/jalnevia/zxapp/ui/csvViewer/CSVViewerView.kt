/*
 * Opens one CSV viewer window per CSVViewerState, with a checkbox list of columns in the left pane
 * and CsvViewerChartContent in the right pane. Ticking a column adds it to state.activeColumDatas,
 * and the chart code reads that list. drawCsvChartWithJFreeChart builds one JFreeChart series per
 * active column, plotting each sample against state.getTimeByIndex, and shows the chart in a Swing
 * panel. drawRuler and drawCsvChartData draw axes and lines straight onto a Compose canvas,
 * mapping values to pixels through CsvChartParams.
 */
package com.jalnevia.zxapp.ui.csvViewer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.awt.SwingPanel
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.loadImageBitmap
import androidx.compose.ui.res.useResource
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.awt.BorderLayout
import java.awt.Font
import org.jetbrains.skia.Paint
import org.jfree.chart.ChartFactory
import org.jfree.chart.ChartPanel
import org.jfree.chart.StandardChartTheme
import org.jfree.chart.plot.PlotOrientation
import org.jfree.chart.plot.XYPlot
import org.jfree.data.xy.XYSeries
import org.jfree.data.xy.XYSeriesCollection
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import kotlin.jvm.internal.Ref
import org.jetbrains.compose.splitpane.ExperimentalSplitPaneApi
import org.jetbrains.compose.splitpane.HorizontalSplitPane
import org.jetbrains.compose.splitpane.rememberSplitPaneState
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.ui.window.MenuScope
import com.jalnevia.zxapp.ui.window.cursorForHorizontalResize
import org.jetbrains.compose.splitpane.HandleScope

@Composable
fun csvViewerView(state: CSVViewerState) {
    // Reading the state value here recomposes the window, so the title follows the state.
    val n = state.windowTitleName.value
    Window(
        title = n,
        onCloseRequest = {
            MainWindowState.csvViewers.remove(state)
        },
        icon = BitmapPainter(useResource("icons/icon_title_green.png", ::loadImageBitmap)),
    ) {

        // A new content object is built on each recomposition and invoked with this window's
        // FrameWindowScope, which the menu bar needs.
        CsvViewerWindowContent(state)(this)
    }
}

fun DrawScope.drawRuler(params: CsvChartParams, measurer: TextMeasurer) {
    // A Skia paint is needed because the axes and ticks go through the native canvas;
    // anti-aliasing is off so the 1 px lines stay sharp.
    val paint = Paint().apply {
        color = Color.Black.toArgb()
        strokeWidth = 1f
        isAntiAlias = false
    }

    drawContext.canvas.nativeCanvas.apply {
        // The x axis runs along startY from startX to endX, and the y axis runs along startX from
        // startY to endY.
        drawLine(params.startX, params.startY, params.endX, params.startY, paint)
        drawLine(params.startX, params.startY, params.startX, params.endY, paint)

        // Each maximum is divided by ten until it is at most 1, so only its leading digits remain:
        // 350 becomes 0.35.
        var xSplit = params.maxXValue
        var ySplit = params.maxYValue
        while (xSplit > 1.0) {
            xSplit /= 10.0
        }
        while (ySplit > 1.0) {
            ySplit /= 10.0
        }

        // Scaling back by ten and rounding up gives the interval count: 0.35 gives ceil(3.5) = 4
        // intervals, so 5 tick marks are drawn, at i = 0 to 4.
        val xCount = Math.ceil(xSplit * 10).toInt()
        val yCount = Math.ceil(ySplit * 10).toInt()

        // 绘制X轴刻度
        val markLen = size.width * params.markedScale * 0.5f
        for (i in 0..xCount) {
            // Ticks are spread evenly between the axis ends by i / xCount, so they divide the axis
            // rather than mark fixed value steps.
            val x = params.startX + (params.endX - params.startX) * (i.toFloat() / xCount)
            val y = params.startY
            drawLine(x, y - markLen, x, y + markLen, paint)
        }
        // The x label is centred under the middle of the x axis, 20 px below it.
        this@drawRuler.drawText(measurer, params.xName, Offset((params.startX + params.endX) * 0.5f, params.startY + 20), TextStyle(textAlign = TextAlign.Center))

        // 绘制y轴刻度
        for (i in 0..yCount) {
            // This works in either direction, since it interpolates from startY toward endY.
            val y = params.startY + (params.endY - params.startY) * (i.toFloat() / yCount)
            val x = params.startX
            drawLine(x - markLen, y, x + markLen, y, paint)
        }

        this@drawRuler.drawRect(Color.Gray, size = Size(100f, 10f))
        // The canvas is shifted left by half its width less half of startX, then rotated -90°
        // about the draw scope centre, and the text is drawn at that centre.
        withTransform({
            translate(-size.width * 0.5f + params.startX * 0.5f, 0f)
            rotate(-90f)
        }, drawBlock = {
            drawText(measurer, params.xName, center)
        })

    }


}

fun DrawScope.drawCsvChartData(
    state: CSVViewerState,
    params: CsvChartParams,
    measurer: TextMeasurer
) {
    state.activeColumDatas.forEachIndexed { index, data ->
        println("drawCsvChartData ${data.name}")
        val path = Path()
        val datas = data.getDatasAsDouble()
        // first() throws on an empty column, so each active column must have at least one value.
        val firstData = datas.first().toDouble()
        // The opening point uses time 0.0 rather than getTimeByIndex(0), so each line starts at
        // the left of the time range.
        val firstPos = params.getPosByValue(0.0, firstData)
        datas.forEachIndexed { sub, d ->
            val time = state.getTimeByIndex(sub)
            val pos = params.getPosByValue(time, d)

            // pos转换为x,y
            val x = pos.x
            val y = pos.y
            // Index 0 only starts the path at firstPos, and every later sample adds a straight
            // segment.
            if (sub == 0) {
                path.moveTo(firstPos.x, firstPos.y)
            } else {
                path.lineTo(x, y)
            }
        }
        // Colours are reused in turn by column position: with 3 colours, the fourth column gets
        // the first colour again.
        drawPath(path, state.lineColors[index % state.lineColors.size], style = Stroke(2.dp.toPx()))
    }
}

@Composable
fun drawCsvChartWithJFreeChart(
    state: CSVViewerState,
    showLegend: Boolean
){
    val dataset = XYSeriesCollection()
    state.activeColumDatas.forEachIndexed { index, data ->
        println("drawCsvChartData ${data.name}")
        // Each series key pairs the column name with its position in the active list.
        val serasies = XYSeries(NameWithId(data.name, index))
        data.getDatasAsDouble().forEachIndexed { sub, d ->
            val time = state.getTimeByIndex(sub)
            serasies.add(time, d)
        }
        dataset.addSeries(serasies)
    }
    // Outside release builds the watermark is always disabled; in release builds it depends on the
    // product type check.
    val hasCheckWm = if (isRelease()){
        state.mainWindowState.domain.productTypeManager.checkUI(ZxCheckPoint.ENABLE_WATERMARK)
    }else{
        false
    }
    // The overlay is built from the image stream inside useResource, and it is placed once rather
    // than tiled.
    val watermark = useResource("zx_watermark.png"){
        WatermarkedChartOverlay(it).apply {
            repeatedOrCenter = false
            enable = hasCheckWm
        }
    }

    // setChartTheme is static, so this theme applies to every chart created afterwards, not only
    // this one.
    ChartFactory.setChartTheme(StandardChartTheme("UTF-8"))
    // The legend is created only when showLegend is set, tooltips are on and URLs are off.
    val chart = ChartFactory.createXYLineChart(
        state.titleName.value,
        state.xAxisTitle.value,
        state.yAxisTitle.value,
        dataset,
        PlotOrientation.VERTICAL,
        showLegend,
        true,
        false
    ).apply {
        val labelFont = Font("", Font.BOLD, 12)
        title.font = Font("", Font.BOLD, 16)
        (plot as XYPlot).run {
            domainAxis.labelFont = labelFont
            rangeAxis.labelFont = labelFont
        }
        // The legend exists only when showLegend is set, so its font is set only then.
        if (showLegend){
            legend.itemFont = labelFont
        }
    }

    val bgColor = Color(0.0f,1.0f,0.0f,1.0f)

    SwingPanel(
        background = bgColor,
        modifier = Modifier.fillMaxSize().padding(5.dp),
        factory = {
            ChartPanel(chart).apply {
                layout = BorderLayout()
                background = java.awt.Color(0,0,128)
                addOverlay(watermark)
                validate()
            }
        },
        update = {
            it.chart = chart
        }
    )


}

internal class CsvViewerWindowContent(private val state: CSVViewerState) {
    @OptIn(ExperimentalSplitPaneApi::class)
    @Composable
    operator fun invoke(scope: FrameWindowScope) {
        // Reading the value here recomposes the content when the legend toggle changes.
        val showLegend: Boolean = state.showLegendData.value
        scope.MenuBar { with(CsvViewerMenuBarContent(state)) { invoke() } }
        Box(modifier = Modifier.fillMaxSize()) {
            HorizontalSplitPane(splitPaneState = rememberSplitPaneState()) {
                // The left pane holds the column list and cannot be dragged narrower than 200 dp.
                first(200.dp) {
                    CsvViewerColumnList(state)
                }
                // The chart pane cannot be dragged narrower than 207 dp.
                second(207.dp) {
                    // The legend flag goes in as a snapshot taken during this composition, wrapped
                    // in a BooleanRef.
                    CsvViewerChartContent(state, Ref.BooleanRef().apply { element = showLegend })()
                }
                splitter {
                    // Only a 4 dp strip of the splitter is drawn, while the 9 dp handle is the
                    // part that takes drags.
                    visiblePart(CsvViewerWindowParts.visiblePartContent)
                    handle(content = CsvViewerWindowParts.handleContent)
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
        // Each checkbox shows whether its column is active and adds or removes that column on
        // toggle, which changes what both chart paths plot.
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

@OptIn(ExperimentalSplitPaneApi::class)
object CsvViewerWindowParts {
  // Menu content that renders nothing.
  internal val emptyMenuContent: @Composable MenuScope.() -> Unit = { }

  /**
   * A thin full-height strip shown as the visible divider between the two panes.
   */
  internal val visiblePartContent: @Composable () -> Unit = {
    Box(modifier = Modifier.width(4.dp).fillMaxHeight())
  }

  /**
   * markAsHandle makes this box the drag handle, and it shows the horizontal-resize cursor; at 9
   * dp it is wider than the 4 dp visible strip, which gives more room to grab.
   */
  internal val handleContent: @Composable HandleScope.() -> Unit = {
    Box(modifier = Modifier.markAsHandle().cursorForHorizontalResize().width(9.dp).fillMaxHeight())
  }
}
