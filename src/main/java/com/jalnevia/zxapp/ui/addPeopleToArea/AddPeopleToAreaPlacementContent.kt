/*
 * Builds row content with two radio buttons that pick uniform or random placement. The first
 * button's Box takes half the row width, and the second takes the rest. Each click writes the
 * choice to both the observable flag that drives selection and the record.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXRadioButtonWithLabel

fun AddPeopleToAreaPlacementContent(
    state: AddPeopleToAreaOperationState
): @Composable RowScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxWidth(0.5f), contentAlignment = Alignment.TopStart) {
        // Selected when random placement is off. remember(state) keeps the click lambda stable
        // across recompositions until state changes.
        ZXRadioButtonWithLabel(!state.isRandomPlacement.value, LocalZhiXingStrings.current.uniformDistribution, remember(state) { { state.isRandomPlacement.value = false; state.record.isRandomPlacement = false } }, Modifier, true)
    }
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // fillMaxWidth here fills only the width left over after the first Box.
        ZXRadioButtonWithLabel(state.isRandomPlacement.value, LocalZhiXingStrings.current.randomDistribution, remember(state) { { state.isRandomPlacement.value = true; state.record.isRandomPlacement = true } }, Modifier.selectableGroup())
    }
}
