/*
 * Renders the custom diameter input for a people entity, enabled only while a custom shape is on.
 * Each committed edit becomes an UpdatePeopleCommand holding the old and new value, run through
 * the history command manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
fun RowScope.PeopleEntityDiameterRow(state: PeopleEntityState) {

        val peopleDiameter = state.customDiameter.value
        val isEnable = state.useCustomShape.value
    // Only values above zero pass the validator, so zero is refused.
    ZXFloatInput(value = peopleDiameter, onValueChange = {
        // The value is committed through a command in onFocus
    }, unit = "m", validator = { it > 0 }, onChanged = { oldvalue, newValue ->
        val command=UpdatePeopleCommand(state.peopleEntity)
        command.customDiameter=Pair(oldvalue,newValue)
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)

    }, enabled = isEnable)


}
