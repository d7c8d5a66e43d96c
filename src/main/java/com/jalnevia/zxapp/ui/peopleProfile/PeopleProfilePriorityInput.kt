/*
 * Edits a profile's priority level as an integer field whose committed edits go through the undo
 * history. On commit, an update command gets the old and new values as a pair, and the domain's
 * history command manager executes it.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCharacteristicCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput

class PeopleProfilePriorityInput(private val state: PeopleProfileEntityState) {

    @Composable
    operator fun invoke(scope: RowScope){
        // onValueChange is empty, so this cell never writes priorityLevel directly. Its only
        // change path is the command passed to executeCommand.
        ZXIntInput(
            value = state.characteristic.priorityLevel.value,
            onValueChange = {},
            // only positive priority levels are accepted
            validator = { it > 0 },
            onChanged = { old, new ->
                val cmd =  UpdatePeopleProfileCharacteristicCommand(state.peopleProfileEntity)
                cmd.priorityLevel = Pair(old, new)
                state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
            })
    }
}
