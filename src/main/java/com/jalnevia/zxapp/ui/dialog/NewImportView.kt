/*
 * Renders one step of the import wizard. The body is chosen by importState.importStage, and the
 * bottom row either moves the stage machine on or, on Complete, ends it. The progress stages bind
 * a bar to the processor's processedPercent. The unit, settings and completion stages apply only
 * when the processor's option is a CADOption, and they write edits straight into that option so
 * the returned processor carries them. Stage order and whether Back or Next is allowed are left to
 * NewImportState.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.CADOption
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.ui.common.ColumnPanel
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXCheckBoxWithLabel
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import com.jalnevia.component.input.RSFloatInput

/**
 * The select shows these units by enum name and maps the picked index back through this list, so
 * the order here is the order of the choices.
 */
private val importUnits = listOf(ImportUnit.millimeter, ImportUnit.centimeter, ImportUnit.meter, ImportUnit.kilometer)

/**
 * The new import dialog's page for the current stage of importState (where to import, progress,
 * length unit, import settings, placement when complete, or the failure note), above Back and
 * Next. Back and Next move through NewImportState's stages; on the complete stage Next becomes
 * the finish button, which reports the file's model processor as the dialog's result.
 */
@Composable
fun importView(importState: NewImportState, state: DialogState<IModelProcessor?>) {
    val strings = LocalZhiXingStrings.current
    // processor and option are read once per recomposition, so the stage bodies and the finish
    // button all work on the same instances.
    val processor = importState.importer.importProcessor
    val option = processor.option
    Column(modifier = Modifier.fillMaxSize()) {
        ColumnPanel(modifier = Modifier.fillMaxWidth().weight(1f).padding(9.dp), contentSpace = 8.dp) {
            when (importState.importStage.value) {
                ImportStage.ImportOption -> PreImportContent(importState)
                ImportStage.PreImport, ImportStage.Import -> {
                    // PreImport titles the bar with the file name and Import with a fixed heading;
                    // the two stages share the same bar.
                    TitleColumnCell(if (importState.importStage.value == ImportStage.Import) strings.importObjects else processor.fileName)
                    // processedPercent's value is passed as determinate progress, which
                    // LinearProgressIndicator draws over the range 0 to 1.
                    LinearProgressIndicator(
                        progress = processor.processedPercent.value,
                        modifier = Modifier.fillMaxWidth().height(10.dp)
                    )
                }
                // When the option is not a CADOption, this stage draws nothing in the panel.
                ImportStage.UnitSetter -> if (option is CADOption) {
                    // A local copy keyed on option makes the size labels below recompose when the
                    // unit changes, while option.unit is also written so the import uses the
                    // choice. If a different option instance arrives, the copy starts again from
                    // that option's unit.
                    val unit = remember(option) { mutableStateOf(option.unit) }
                    TitleColumnCell(strings.whatIsTheLengthUnitOfThisFile)
                    TitleColumnCell(strings.unit) {
                        // indexOf returns -1 when option.unit is not one of the four listed units,
                        // and that value is passed to the select unchanged.
                        ZXSelect(importUnits.map { it.name }, importUnits.indexOf(unit.value), {
                            unit.value = importUnits[it]
                            option.unit = importUnits[it]
                        })
                    }
                    val info = option.preInformation
                    TitleColumnCell(strings.modelWidth + ":") {
                        // The raw width is read in the selected unit and shown in metres, so
                        // switching the unit rescales all three labels together.
                        RSLabel("${unit.value.convertTo(info.width, ImportUnit.meter)} m", fontSize = 12.sp)
                    }
                    TitleColumnCell(strings.modelDepth + ":") {
                        RSLabel("${unit.value.convertTo(info.depth, ImportUnit.meter)} m", fontSize = 12.sp)
                    }
                    TitleColumnCell(strings.modelHeight + ":") {
                        RSLabel("${unit.value.convertTo(info.height, ImportUnit.meter)} m", fontSize = 12.sp)
                    }
                }
                ImportStage.ImportSetter -> if (option is CADOption) {
                    // ImportSetterViewContent returns composable content with a receiver; it is
                    // invoked with the panel's scope so that it lays out inside this panel.
                    ImportSetterViewContent(option, processor, importState)(this)
                }
                ImportStage.Complete -> if (option is CADOption) {
                    // Toggling writes option.moveToOrigin, and the checkbox reads the same value
                    // back on the next recomposition.
                    ZXCheckBoxWithLabel(
                        text = strings.moveGeometryToOrigin,
                        checked = option.moveToOrigin.value,
                        onCheckedChange = { option.moveToOrigin.value = it }
                    )
                    TitleColumnCell(strings.geometryOffset)
                    // The offset fields are built as RowScope content, so they are run as the
                    // content of this Row.
                    Row(verticalAlignment = Alignment.CenterVertically) { CadOffsetInputRow(option)(this) }
                    // the swatch opens the colour picker only while the model's own colour is replaced
                    ZXCheckBoxWithLabel(text = strings.color, checked = option.isAdd.value, onCheckedChange = { option.isAdd.value = it })
                    TitleColumnCell(strings.color) { CadCompleteViewItem(option, importState)(this) }
                } else {
                    TitleColumnCell(strings.complete)
                }
                // Field is the stage used when the file could not be read; only the message and
                // the Back/Next row appear.
                ImportStage.Field -> TitleColumnCell(strings.failedToReadFilePleaseReselectAndTryAgain)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
        ) {
            // Back is always drawn; previousStageAvailable only greys it out.
            ZXStandardButtonWhite(strings.back, { importState.toPreviousStage() }, importState.previousStageAvailable.value)
            if (importState.importStage.value == ImportStage.Complete) {
                // complete is set before onResult is called, so the flag is already true for
                // anything that onResult triggers.
                ZXStandardButtonGreen(strings.complete, {
                    importState.complete.value = true
                    state.onResult(processor.processor)
                })
            } else {
                ZXStandardButtonGreen(strings.next, { importState.toNextStage() }, importState.nextStageAvailable.value)
            }
        }
    }
}

/**
 * Renders three offset fields as content of a caller's Row, so the boxes below sit side by side
 * and each edit writes straight into the option's offset values.
 */
internal fun CadOffsetInputRow(option: CADOption): @Composable RowScope.() -> Unit = {
        // Inside a Row each child is measured against the width still left, so the fractions
        // compound: 0.3 of the full width, then 0.5 of the remaining 70% (35%), then Z takes the
        // last 35%.
        Box(
            modifier = Modifier.fillMaxWidth(0.3f).height(20.dp),
            contentAlignment = Alignment.TopStart
        ){
            // Each box is 20 dp tall, which bounds the label and the input drawn inside it.
            Row(
                verticalAlignment = Alignment.Top
            ){
                // The Row aligns its children to the top, but the label centres itself vertically,
                // so it lines up with the middle of the input.
                RSLabel("  X:   ",Modifier.align(Alignment.CenterVertically))
                // The value is read from the option's state and written back on change, so the
                // field shows the stored offset.
                RSFloatInput(
                    option.offsetToOriginX.value,"m",
                    onValueChange = {
                        option.offsetToOriginX.value = it
                    })
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(0.5f).height(20.dp),
            contentAlignment = Alignment.TopStart
        ){
            Row(
                verticalAlignment = Alignment.Top
            ){
                RSLabel("  Y:   ",Modifier.align(Alignment.CenterVertically))
                RSFloatInput(option.offsetToOriginY.value,"m",
                    onValueChange = {
                        option.offsetToOriginY.value = it
                    })
            }
        }
        // Centred, unlike X and Y, inside the widest remaining slot.
        Box(
            modifier = Modifier.fillMaxWidth(1f).height(20.dp),
            contentAlignment = Alignment.Center
        ){
            Row(
                verticalAlignment = Alignment.Top
            ){
                RSLabel("  Z:   ",Modifier.align(Alignment.CenterVertically))
                RSFloatInput(option.offsetToOriginZ.value,"m",
                    onValueChange = {
                        option.offsetToOriginZ.value = it
                    })
            }
        }
}
