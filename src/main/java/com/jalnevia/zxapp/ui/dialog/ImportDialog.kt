/*
 * Drives a multi-step model import dialog. ImportDialog holds the current page in Compose state
 * and swaps it as the import advances, drawing a different view for each page type. Callers set
 * file, and optionally processor, before popupDialog runs. popupDialog then builds an InitPage
 * whose PageData carries two callbacks: onPreImportEnd moves to a UnitPage and onImportEnd moves
 * to an ImportOptionPage, each reusing the same data. Closing the window, or having no file,
 * reports a null result, and the helper classes below write the user's choices back into the page
 * objects.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState
import androidx.compose.ui.window.DialogWindow

import com.jalnevia.component.label.RSLabel
import com.jalnevia.io.processor.DefaultProcessor
import com.jalnevia.io.processor.IProcessor
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.ui.common.ColumnPanel
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.io.File
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.MutableState
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb

/**
 * The processor field has a default, so only file has to be set before popupDialog is called.
 */
class ImportDialog(mainWindowState: MainWindowState): Dialog<ImportResult?>(mainWindowState) {
    var file: File? = null
    var processor: IProcessor = DefaultProcessor("")

    /**
     * The page is held in Compose state, so reassigning it recomposes the window with the matching
     * view; it stays null until popupDialog sets the first page.
     */
    private var page: ImportPage? by mutableStateOf(null)

    /**
     * This is passed into PageData as a callback. It does nothing while page is null; otherwise it
     * carries the current page's data into a new UnitPage.
     */
    internal fun onPreImportEnd(){
        page?.let {
            page = UnitPage(it.data)
        }
    }

    /**
     * This works like onPreImportEnd, but the current page's data moves into an ImportOptionPage.
     */
    internal fun onImportEnd(){
        page?.let {
            page = ImportOptionPage(it.data)
        }
    }

    @Composable
    override fun popupDialog(
        state: DialogState<ImportResult?>
    ) {
        // An assert only fires when JVM assertions are enabled, so the null check below is what
        // handles a missing file, by returning a null result.
        assert(file != null)
        if (file == null ) {
            state.onResult(null)
        } else {
            // This assignment runs when popupDialog enters the composition or when file or
            // processor changes, and sets page to a fresh InitPage built from them.
            remember(file, processor) {
                page = InitPage(
                    PageData(
                        file = file!!,
                        processor = processor,
                        onPreImportEnd = ::onPreImportEnd,
                        onImportEnd = ::onImportEnd
                    )
                )
            }

            // The window is a fixed 485 by 425 dp, centred and not resizable. Closing it reports
            // null instead of an ImportResult.
            DialogWindow(
                onCloseRequest = {
                    state.onResult(null)
                }, state = rememberDialogState(
                    position = WindowPosition(Alignment.Center),
                    width = 485.dp,
                    height = 425.dp
                ),
                title = LocalZhiXingStrings.current.importModel,
                icon = painterResource("icons/icon_title_green.png"),
                resizable = false,
            ) {
                // This dispatches on the page's runtime type. There is no branch for null, so
                // nothing is drawn inside the window until a page is set.
                when(page){
                    is InitPage -> {
                        initView(page as InitPage)
                    }
                    is UnitPage -> {
                        unitView(page as UnitPage)
                    }
                    is ProgressPage -> {
                        progressView(page as ProgressPage)
                    }
                    is ImportOptionPage -> {
                        optionView(page as ImportOptionPage)
                    }
                }
            }
        }
    }

    @Composable
    private fun initView(page: InitPage){
        // ImportTargetChoice is invoked with this panel's scope, so its Spacer and cell calls are
        // placed inside the panel.
        ColumnPanel(modifier = Modifier.padding(9.dp), content = {
            ImportTargetChoice(page)(this)
        })
    }

    @Composable
    private fun progressView(page: ProgressPage){
        Column (
            modifier = Modifier.fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ){
            // importRate is a fraction. For 0.375 the label reads title:37%, because toInt
            // truncates 37.5, while the bar is given 0.375 directly.
            RSLabel(page.titleName + ":" + (page.importRate * 100).toInt() + "%")
            LinearProgressIndicator(
                progress = page.importRate.toFloat(),
                modifier = Modifier.fillMaxWidth().height(10.dp),
                backgroundColor = Color.LightGray
            )
            Spacer(Modifier.height(10.dp))
        }
    }

    @Composable
    private fun unitView(page: UnitPage){
        // Both values are remembered within unitView, so the custom flag and the custom factor
        // survive recompositions of this page.
        val isCustom = remember { mutableStateOf(false)}
        val customValue = remember { mutableStateOf(1.0) }
        // Each entry pairs the label shown with the action run when it is selected. The four fixed
        // units clear the custom flag; the custom entry sets it and builds a unit from customValue
        // as it stands at that moment.
        val unitList = listOf(
            Pair("mm"
            ) {
                isCustom.value = false
                page.unit = ImportUnit.millimeter
            },
            Pair("cm"
            ) {
                isCustom.value = false
                page.unit = ImportUnit.centimeter
            },
            Pair("m"
            ) {
                isCustom.value = false
                page.unit = ImportUnit.meter
            },
            Pair("km"
            ) {
                isCustom.value = false
                page.unit = ImportUnit.kilometer
            },
            Pair(LocalZhiXingStrings.current.custom
            ) {
                isCustom.value = true
                page.unit = ImportUnit(I18NUtil.currentSetting.custom, customValue.value)
            },
        )
        // The selection is found by comparing each label with page.unit.name; indexOfFirst gives
        // -1 when no label matches.
        val selectedIndex = unitList.indexOfFirst {
            it.first == page.unit.name
        }
        ColumnPanel(
            modifier = Modifier.padding(9.dp),
            contentSpace = 8.dp,
            content = {
                UnitSetterContent(unitList, selectedIndex, isCustom, customValue, page).content(this)
            })
    }

    @Composable
    private fun optionView(page: ImportOptionPage){
        // This is passed to optionViewContent as showChoiceColor and is true while the colour
        // picker is shown.
        val lightOpacity = remember { mutableStateOf(false)}
        ColumnPanel(
            modifier = Modifier.padding(9.dp),
            content = {
                optionViewContent(page, lightOpacity)
            }
        )
    }

}

/**
 * Draws two radio cells that set initPage.importState to TONew or TOLocal. Each cell is marked
 * from the state read during composition, and its click lambda is remembered per initPage, so the
 * same instance is reused until the page object changes.
 */
internal class ImportTargetChoice(
    private val initPage: InitPage
) {
    @Composable
    operator fun invoke(
        scope: ColumnPanelScope
    ) {
        with(scope) {
            Spacer()
            TitleColumnCell(
                localZhiXingStrings.current.whereShouldTheDataBeImported
            )
            Spacer()
            val newModel = localZhiXingStrings.current.toANewModel
            val isNewSelected = initPage.importState == ImportState.TONew
            val selectNew: () -> Unit = remember(initPage) {
                {
                    initPage.importState = ImportState.TONew
                }
            }

            RadioColumnCell(
                newModel,
                RadioColumnState(
                    isNewSelected,
                    selectNew
                )
            )
            Spacer()
            val currentModel = localZhiXingStrings.current.toCurrentModel
            val isLocalSelected = initPage.importState == ImportState.TOLocal
            val selectLocal: () -> Unit = remember(initPage) {
                {
                    initPage.importState = ImportState.TOLocal
                }
            }

            RadioColumnCell(
                currentModel,
                RadioColumnState(
                    isLocalSelected,
                    selectLocal
                )
            )
        }
    }
}

/**
 * The import dialog's options page: move by an X/Y/Z offset, and a colour for the imported model
 * whose swatch opens the colour picker while showChoiceColor is set.
 */
@Composable
internal fun ColumnPanelScope.optionViewContent(page: ImportOptionPage, showChoiceColor: MutableState<Boolean>) {
    val strings = LocalZhiXingStrings.current
    // The checkbox reads and writes page.isMove, so the choice is kept on the page object rather
    // than in this composable.
    ZXCheckBoxWithLabel(text = strings.geometryOffset, checked = page.isMove.value, onCheckedChange = { page.isMove.value = it })
    Row { ImportDialogOptionRowContent(page)(this) }
    // isAdd also gates the swatch click in ImportColorSwatch, so the picker can only be opened
    // while this is checked.
    ZXCheckBoxWithLabel(text = strings.color, checked = page.isAdd.value, onCheckedChange = { page.isAdd.value = it })
    TitleColumnCell(strings.color) { ImportColorSwatch(page, showChoiceColor)(this) }
    if (showChoiceColor.value) {
        // The picker is remembered inside the if, so it is dropped when this branch leaves
        // composition and a new one is created the next time it opens.
        val picker = remember { ColorPickerDialog() }
        // ifcColor holds an ARGB Int that becomes the picker's starting Color. The picked colour
        // comes back through ImportColorSetter, and the close callback clears the flag that keeps
        // this branch shown.
        picker.colorPickerWindowInfo(Color(page.ifcColor.value), ImportColorSetter(page)) {
            showChoiceColor.value = false
        }
    }
}

/**
 * Draws a 155 by 20 dp box filled with the page's ifcColor and given a grey border; an empty,
 * disabled, read-only text field sits inside and ignores input.
 */
internal class ImportColorSwatch(
    private val optionPage: ImportOptionPage,
    private val showChoiceColor: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: RowScope
    ) {
        // Color swatch; a click toggles the color chooser only while adding
        Box(
            modifier = Modifier
                .background(color = Color(optionPage.ifcColor.value))
                .height(20.dp)
                .width(155.dp)
                .border(
                    width = 1.dp,
                    color = Color(171, 173, 179),
                    shape = RectangleShape
                )
                .clickable(
                    onClick = {
                        if (optionPage.isAdd.value) {
                            // Flipping the shared flag makes optionViewContent show or remove the
                            // picker on its next composition, so a second click closes it.
                            showChoiceColor.value = !showChoiceColor.value
                        }
                    }
                ),
            contentAlignment = Alignment.TopStart,
            content = {
                BasicTextField(
                    value = "",
                    onValueChange = {},
                    modifier = Modifier
                        .height(20.dp)
                        .width(155.dp),
                    enabled = false,
                    readOnly = true,
                    singleLine = true
                )
            }
        )
    }
}

/**
 * Serves as the picker's colour callback. It stores the colour as an ARGB Int through toArgb, the
 * form the swatch and picker read back with Color(Int).
 */
internal class ImportColorSetter(
    private val optionPage: ImportOptionPage
) : Function1<Color, Unit> {
    override operator fun invoke(newColor: Color) {
        optionPage.ifcColor.value = newColor.toArgb()
    }
}
