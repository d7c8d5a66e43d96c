/*
 * Shows two radio options side by side that switch people placement between uniform and random,
 * both reading and writing the same isRandomPlacement flag in the state's addPeopleToAreaState.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXRadioButtonWithLabel

@Composable
fun RowScope.RoomEntityRadioOptions(state: RoomEntityState) {
    // The first box takes half of the row's available width, so the second option always starts at
    // the midpoint.
    Box(modifier = Modifier.fillMaxWidth(0.5f), contentAlignment = Alignment.TopStart) {
        val strings = LocalZhiXingStrings.current
        // Selected when the flag is false; since both buttons read the one flag, only one appears
        // selected at a time.
        ZXRadioButtonWithLabel(selected = !state.addPeopleToAreaState.isRandomPlacement.value,
            text = strings.uniformDistribution,
            onClick = {
                state.addPeopleToAreaState.isRandomPlacement.value = false
            },
            isEnabled = true)
    }
    // This box fills whatever width the first box left.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        val strings = LocalZhiXingStrings.current
        ZXRadioButtonWithLabel(selected = state.addPeopleToAreaState.isRandomPlacement.value,
            text = strings.randomDistribution,
            onClick = {
                state.addPeopleToAreaState.isRandomPlacement.value = true
            },
            modifier = Modifier.selectableGroup())

    }
}
