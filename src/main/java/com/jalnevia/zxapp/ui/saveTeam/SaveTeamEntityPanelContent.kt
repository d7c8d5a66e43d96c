package com.jalnevia.zxapp.ui.saveTeam

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Returns a composable extension function so it can be passed directly wherever a
 * ColumnPanelScope content lambda is expected.
 */
fun SaveTeamEntityPanelContent(state: SaveTeamEntityState): @Composable ColumnPanelScope.() -> Unit = {
        val scope = this
        TitleColumnCell(title = LocalZhiXingStrings.current.name) {
            SaveTeamNameContent(state = state)
        }
        // Spacers separate only the two titled cells; the collapsible panels follow each other
        // without one.
        scope.Spacer()
        TitleColumnCell(title = LocalZhiXingStrings.current.description) {
            SaveTeamDescriptionContent(state = state)
        }
        scope.Spacer()
        // Priority, assistants and clients sit in collapsible panels, while name and description
        // are always shown.
        CollapsiblePanel(LocalZhiXingStrings.current.priority) {
            SaveTeamPriorityContent(state = state)
        }
        CollapsiblePanel(LocalZhiXingStrings.current.assistants) {
            SaveTeamAssistantsContent(state = state)
        }
        CollapsiblePanel(LocalZhiXingStrings.current.clients) {
            SaveTeamClientsContent(state = state)
        }
}
