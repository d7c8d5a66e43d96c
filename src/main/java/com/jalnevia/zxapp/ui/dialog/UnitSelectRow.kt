/*
 * Builds the row content for choosing an import unit: a selector listing the labels of selectList,
 * plus an input for a custom meter rate when enable is true. Picking an entry runs that pair's
 * action. Editing the rate updates the shared rate state and replaces unitPage.unit, so the page
 * sees the new unit on its next read.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.fileOption.ImportUnit
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXSelect

fun UnitSelectRow(
    selectList: List<Pair<String, () -> Unit>>,
    idx: Int,
    enable: MutableState<Boolean>,
    rate: MutableState<Double>,
    unitPage: UnitPage): @Composable RowScope.() -> Unit = {
        val p1 = this
        ZXSelect(
            (selectList.map { it.first }),
            idx,
            remember(selectList) { { i: Int -> selectList.get(i).second() } },
            true,
        )

        if (enable.value) {
            // p1 holds the RowScope receiver so the row-only align modifier can center this 20 dp
            // box vertically beside the selector.
            Box(
                modifier = with(p1) { Modifier.height(20.dp).fillMaxWidth().align(Alignment.CenterVertically) },
                contentAlignment = Alignment.TopStart
            ) {
                Row {
                    RSLabel(LocalZhiXingStrings.current.oneModelUnit + " = ")
                    Spacer(Modifier.width(5.dp))
                    ZXDoubleInput(
                        rate.value,
                        remember(rate, unitPage) { { v: Double ->
                            rate.value = v
                            // Example: typing 0.5 stores 0.5 in rate and sets the unit to
                            // ImportUnit(custom, 0.5), read as one model unit = 0.5 m.
                            unitPage.unit = ImportUnit(I18NUtil.currentSetting.custom, rate.value)
                        } },
                        "m"
                    )
                }

            }
        }
}
