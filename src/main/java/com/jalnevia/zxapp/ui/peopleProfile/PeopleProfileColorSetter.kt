/*
 * A color picker callback that applies the chosen color to the profile as an undoable history
 * command.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileCommand

class PeopleProfileColorSetter(
    private val state: PeopleProfileEntityState,
) : (Color) -> Unit {
    override fun invoke(newColor: Color) {
        val command = UpdatePeopleProfileCommand(
            state.peopleProfileEntity
        )
        command.apply {
            // The pair holds the current color first and the picked one second, so the command has
            // both values.
            color = state.color.value.copy() to newColor
        }
        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
    }
}
