/*
 * Builds the property panel rows for one people source entity from a PeopleSourceEntityState. The
 * name, occupant count and X bounds inputs are drawn by composables on the state, while the Y and
 * Z bounds are shown as read-only text. The visibility checkbox and the forced flow rate switch do
 * not write to the state directly. Each builds an UpdatePeopleSourceCommand for the entity and
 * hands it to the domain's historyCommandManager.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.peopleSource.UpdatePeopleSourceCommand
import com.jalnevia.zxapp.ui.common.CheckboxColumnCell
import com.jalnevia.zxapp.ui.common.CheckboxColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.SwitchColumnCell
import com.jalnevia.zxapp.ui.common.SwitchColumnState
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXTextInput

class PeopleSourceEntityColumnContent(
    private val state: PeopleSourceEntityState
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        TitleColumnCell(title = LocalZhiXingStrings.current.occupantSource) {
            state.NameInput()
        }
        TitleColumnCell(title = LocalZhiXingStrings.current.numberOfOccupants) {
            state.PeopleCountInput()
        }
        // The checkbox cell is called with scope as its receiver, which with(scope) provides.
        with(scope) {
            CheckboxColumnCell(
                LocalZhiXingStrings.current.visibility,
                state = CheckboxColumnState(
                    isChecked = state.visible.value,
                    onCheckedChange = { newValue ->
                        state.mainWindowState.domain.historyCommandManager.executeCommand(
                            UpdatePeopleSourceCommand(state.peopleSourceEntity).apply {
                                // The command gets the pair of the current value and the requested
                                // one, so checking an unchecked box sends false to true.
                                visible = state.visible.value to newValue
                            }
                        )
                    }
                )
            )
        }
        TitleColumnCell(
            title = LocalZhiXingStrings.current.xBounds.toString()
        ) {
            state.XScopeInput()
        }
        TitleColumnCell(
            title = LocalZhiXingStrings.current.yBounds.toString()
        ) {
            // The range is display-only: a min of 0 and a max of 3 reads "0m, 3m", and the empty
            // handler drops any edit.
            ZXTextInput(
                value = "${state.yScopeMin.value}m, ${state.yScopeMax.value}m",
                onValueChange = {

                },
                readOnly = true
            )
        }
        TitleColumnCell(
            title = LocalZhiXingStrings.current.zBounds.toString()
        ) {
            ZXTextInput(
                value = "${state.zScopeMin.value}m, ${state.zScopeMax.value}m",
                onValueChange = {

                },
                readOnly = true
            )
        }
        with(scope) {
            SwitchColumnCell(
                LocalZhiXingStrings.current.forcedFlowRate,
                state = SwitchColumnState(
                    isChecked = state.enforceFlowRate.value,
                    onCheckedChange = { newValue ->
                        state.mainWindowState.domain.historyCommandManager.executeCommand(
                            UpdatePeopleSourceCommand(state.peopleSourceEntity).apply {
                                // This follows the same pattern as visibility: the old and new
                                // flag go into the command as a pair.
                                enforceFlowRate = state.enforceFlowRate.value to newValue
                            }
                        )
                    }
                )
            )
        }
    }
}
