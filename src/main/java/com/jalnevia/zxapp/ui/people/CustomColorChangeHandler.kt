/*
 * Color-change callback for one person: builds an update command pairing a copy of the current
 * color with the new color, then executes it through the history command manager.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand

class CustomColorChangeHandler(private val state: PeopleEntityState) :
    (Color) -> Unit {
    override fun invoke(after: Color) {
        val cmd = UpdatePeopleCommand(state.peopleEntity)
        val oldValue = state.peopleEntity.customColor.copy()
        cmd.customColor = Pair(oldValue, after)
        state.mainWindowState.domain.historyCommandManager.executeCommand(cmd)
    }
}
