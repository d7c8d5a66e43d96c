/*
 * Builds the content of a box showing how many elevators the action's state has selected, with a
 * clear button beside the count. Clicking clear empties the state's selection list and records the
 * change as an undoable command holding the entity's previous elevator ids and the new ones, run
 * through the domain's history command manager.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.label.RSLabel
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToElevatorCommand
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import com.jalnevia.zxapp.ui.window.MainWindowState

fun GoToElevatorActionBoxContent(
    state: GoToElevatorActionState,
    mainWindowState: MainWindowState
): @Composable BoxScope.() -> Unit = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            RSLabel("${LocalZhiXingStrings.current.selected} ${state.specifyElevators.size}", style = gridTextStyle)
            Box(modifier = Modifier.fillMaxWidth().height(40.dp).padding(5.dp), Alignment.CenterEnd) {
                ZXStandardButtonWhite(LocalZhiXingStrings.current.clear, {
                    // Old ids are read from the entity, not the state list, and before the clear
                    // below.
                    val oldValue = state.entity.specifyElevators.map { it.id.id }
                    state.specifyElevators.clear()
                    UpdateGoToElevatorCommand(state.entity, true).also {
                        // The new ids are always empty here, since the state list was cleared just
                        // before.
                        it.specifyElevators = Pair(oldValue, state.specifyElevators.map { t -> t.id.id })
                    }.also {
                        mainWindowState.domain.historyCommandManager.executeCommand(it)
                    }
                }, true)
            }
        }
}
