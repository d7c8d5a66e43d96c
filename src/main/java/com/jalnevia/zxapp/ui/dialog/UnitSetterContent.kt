/*
 * Builds the unit page of the import dialog: a unit selector, an optional custom-rate input, and a
 * preview of the model's bounds in meters. Options arrive as label and action pairs, and picking
 * entry i runs the i-th action. While enable is true, the rate input edits rateState and writes a
 * custom ImportUnit onto the UnitPage. Because that unit is backed by mutable state, the meter
 * preview labels read new values and redraw.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings as localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXSelect
import androidx.compose.ui.unit.sp

/**
 * idx is the entry selected at first, enable decides whether the custom-rate row is shown, and
 * rateState holds meters per model unit.
 */
class UnitSetterContent(private val selectList:List<Pair<String,(()->Unit)>>,
                        private val idx:Int,
                        private val enable:MutableState<Boolean>,
                        private val rateState:MutableState<Double>,
                        private val page: UnitPage){
    // 单位选择及模型边界预览
    val content : @Composable ColumnPanelScope.()->Unit = {
        TitleColumnCell(localZhiXingStrings.current.whatIsTheLengthUnitOfThisFile)
        TitleColumnCell(localZhiXingStrings.current.unit, height = 30.dp){
            // Each row helper is built from these arguments and invoked with the cell content's
            // receiver, so it lays out inside that cell.
            UnitSelectRow(selectList, idx, enable, rateState, page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelBoundaryPreview)
        TitleColumnCell(localZhiXingStrings.current.modelWidth+":", height = 60.dp){
            UnitWidthLabel(page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelDepth+":", height = 60.dp){
            UnitDepthLabel(page)(this)
        }
        TitleColumnCell(localZhiXingStrings.current.modelHeight+":", height = 60.dp){
            UnitHeightLabel(page)(this)
        }
    }
}

private class UnitPickerRowContent(
    private val selectList: List<Pair<String, () -> Unit>>,
    private val idx: Int,
    private val enable: MutableState<Boolean>,
    private val rate: MutableState<Double>,
    private val page: UnitPage
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // ZXSelect sees only the labels. The index it reports runs the matching action from the
        // same list, so labels and actions must stay in one order.
        ZXSelect(selectList.map { it.first }, idx, {
            selectList[it].second()
        })
        // The rate row exists only while enable is true.
        if (enable.value) Box(
            with(scope) { Modifier.height(20.dp).fillMaxWidth().align(Alignment.CenterVertically) },
            contentAlignment = Alignment.TopStart
        ) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                RSLabel(text = LocalZhiXingStrings.current.oneModelUnit + " = ")
                Spacer(Modifier.width(5.dp))
                ZXDoubleInput(
                    rate.value,
                    {
                        rate.value = it
                        // Each edit replaces the page's unit with a custom one; for example,
                        // typing 0.3048 gives ImportUnit(custom name, 0.3048), and the meter
                        // previews then recompute.
                        page.unit = ImportUnit(I18NUtil.currentSetting.custom, rate.value)
                    },
                    "m"
                )
            }
        }
    }
}

private class MeterWidthLabel(private val page: UnitPage) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // meterWidth is read during composition and itself reads the page's unit state, so this
        // label refreshes whenever a new unit is set. The value is shown unrounded with an m
        // suffix.
        RSLabel(text = "${page.meterWidth} m", fontSize = 12.sp)
    }
}

/**
 * The depth and height labels follow the width label's pattern, each with its own meter getter.
 */
private class MeterDepthLabel(private val page: UnitPage) {

    @Composable
    operator fun invoke(scope: RowScope) {
        RSLabel(text = "${page.meterDepth} m", fontSize = 12.sp)
    }
}

private class MeterHeightLabel(private val page: UnitPage) {

    @Composable
    operator fun invoke(scope: RowScope) {
        RSLabel(text = "${page.meterHeight} m", fontSize = 12.sp)
    }
}
