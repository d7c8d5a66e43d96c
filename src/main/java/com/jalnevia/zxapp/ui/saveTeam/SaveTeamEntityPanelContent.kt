package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXText
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Returns a composable extension function so it can be passed directly wherever a
 * ColumnPanelScope content lambda is expected.
 */
fun SaveTeamEntityPanelContent(state: SaveTeamEntityState): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        TitleColumnCell(title = LocalZhiXingStrings.current.name) {
            SaveTeamNameField(state)(this)
        }
        // Spacers separate only the two titled cells; the collapsible panels follow each other
        // without one.
        scope.Spacer()
        TitleColumnCell(title = LocalZhiXingStrings.current.description) {
            SaveTeamDescField(state)(this)
        }
        scope.Spacer()
        // Priority, assistants and clients sit in collapsible panels, while name and description
        // are always shown.
        CollapsiblePanel(LocalZhiXingStrings.current.priority) {
            Row { SaveTeamPrioritySelect(state)(this) }
            // "Specify in the list below": the team's save order, and Add opens the dialog that
            // appends people to it.
            if (state.savePriorityType.value == SaveTeamEntity.SavePriorityType.Specify) {
                state.saveOrders.forEach { Row { ZXText(it.name) } }
                Row {
                    ZXStandardButtonGreen(LocalZhiXingStrings.current.add, {
                        MainWindowState.saveTeamAddPeopleOrderDialogState.value = state
                    })
                }
            }
        }
        CollapsiblePanel(LocalZhiXingStrings.current.assistants) {
            SaveTeamAssistantsContent(state = state)
        }
        CollapsiblePanel(LocalZhiXingStrings.current.clients) {
            SaveTeamClientsContent(state = state)
        }
}

// The occupants whose behaviour has an assist action with this team.
@Composable
fun ColumnPanelScope.SaveTeamAssistantsContent(state: SaveTeamEntityState) {
    state.teamMembers.value.forEach { Row { ZXText(it.name) } }
}

// The occupants waiting for assistance from this team (or from any team).
@Composable
fun ColumnPanelScope.SaveTeamClientsContent(state: SaveTeamEntityState) {
    state.peopleAskForSave.value.forEach { Row { ZXText(it.name) } }
}
