/*
 * Shows one checkbox for whether the profile's movement requires assistance, ticked according to
 * state.movement. A change builds an UpdatePeopleProfileMovementCommand holding the entity's
 * current flag and the new value, then passes it to the domain's history command manager.
 */
package com.jalnevia.zxapp.ui.peopleProfile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.model.entity.peopleProfile.UpdatePeopleProfileMovementCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

class PeopleProfileEntityViewRequireAssistanceCell(
    private val state: PeopleProfileEntityState,
) {
    @Composable
    fun ColumnPanelScope.invoke() {
        // Keyed on state, so the callback is rebuilt only for a new state object. The old value is
        // read from the entity at click time, so the pair reflects what the entity holds then.
        val checkBoxChanged = remember(state) {
            { value: Boolean ->
                val movementCommand = UpdatePeopleProfileMovementCommand(state.peopleProfileEntity)
                val domain = state.mainWindowState.domain
                movementCommand.requireAssistanceToMove = Pair(
                    state.peopleProfileEntity.movement.requireAssistanceToMove,
                    value
                )
                domain.historyCommandManager.executeCommand(movementCommand)
            }
        }
        val checkBoxState = CheckboxColumnState(
            isChecked = state.movement.requireAssistanceToMove.value,
            onCheckedChange = checkBoxChanged,
        )
        CheckboxColumnCell(
            title = localZhiXingStrings.current.requireAssistanceToMove,
            state = checkBoxState,
        )
    }
}
