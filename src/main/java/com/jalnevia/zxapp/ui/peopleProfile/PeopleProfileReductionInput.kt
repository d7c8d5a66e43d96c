/*
 * Edits the profile's reduction factor as a float field that is enabled only while
 * reduceToResolveCongestion is true. Commits follow the same undoable command path as the priority
 * input.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class PeopleProfileReductionInput(private val state: PeopleProfileEntityState){

    @Composable
    operator fun invoke(scope: RowScope){
        // Only reductionFactor is set on the command, as a Pair of old and new values, and there
        // is no validator. A zero or negative factor reaches the command unchecked here.
        ZXFloatInput(
            value = state.characteristic.reductionFactor.value,
            onValueChange = {},
            onChanged = { old, new ->
                val cmd =  UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity)
                cmd.reductionFactor = Pair(old, new)
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            },
            enable = state.characteristic.reduceToResolveCongestion.value
        )
    }
}
