/*
 * Renders the custom height input for a people entity, enabled only while a custom shape is on.
 * Each committed edit becomes an UpdatePeopleCommand holding the old and new value, run through
 * the history command manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.PeopleEntityHeightRow(state: PeopleEntityState) {

        val h = state.customHeight.value
        val isEnable = state.useCustomShape.value
    ZXFloatInput(value = h, onValueChange = {
        // The value is committed through a command in onFocus
    }, unit = "m", validator = { it >= 0 }, onChanged = { oldValue,newValue ->
        val command=UpdatePeopleCommand(state.peopleEntity)
        command.customHeight=Pair(oldValue,newValue)
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)

    }, enabled = isEnable)


}
