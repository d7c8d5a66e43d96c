package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Draws one row of the unit setter: a picker built from selectList, plus, only while enable is
 * true, an input for how many metres one model unit equals.
 */
private class UnitSetterContent1(
    private val selectList: List<Pair<String, () -> Unit>>,
    private val idx: Int,
    private val enable: MutableState<Boolean>,
    private val rate: MutableState<Double>,
    private val page: UnitPage
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ZXSelect(selectList.map { it.first }, idx, {
            // The picker hands back a position in the label list, which is also the position of
            // the action to run, so both lists must stay in the same order.
            selectList[it].second()
        })
        // With enable false the rate input is not drawn at all, so no custom unit can be set from
        // this row.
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
                        // Every edit pushes a new custom ImportUnit to the page at once; typing
                        // 0.5 sets one model unit to 0.5 m.
                        page.unit = ImportUnit(I18NUtil.currentSetting.custom, rate.value)
                    },
                    "m"
                )
            }
        }
    }
}
