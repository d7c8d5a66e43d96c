package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXSelect

/**
 * Row content for the mirror axis: a dropdown choosing the axis and a number field for its value,
 * both enabled only while state.isAxis is true.
 */
@Composable
fun RowScope.MirrorAxisRowContent(
    state: MirrorToolOperationState
) {
    val axisTypeList = MirrorToolOperationState.Axis.values()
    val axisTypeStrings = axisTypeList.map { it.toString() }
    // The index follows the enum's declaration order, so reordering Axis values changes which
    // option is shown selected.
    val axisTypeIndex = axisTypeList.indexOf(state.axisType)
    // Keyed on state and the list so the same lambda instance survives recompositions; the
    // selected index maps straight back into axisTypeList.
    val setAxisType = remember(state,axisTypeList) { { index: Int ->
        state.axisType = axisTypeList[index]
    } }
    ZXSelect(
        list = axisTypeStrings,
        index = axisTypeIndex,
        onSelect = setAxisType,
        enabled = state.isAxis,
        modifier = Modifier.width(70.dp),
        size = RsSelectSizeDefaults.size(width = 70)
    )
    RSLabel(" = ")
    val setAxisWidth = remember(state) { { value: Double -> state.axisW = value } }
    ZXDoubleInput(
        value = state.axisW,
        onValueChange = setAxisWidth,
        enabled = state.isAxis
    )
}
