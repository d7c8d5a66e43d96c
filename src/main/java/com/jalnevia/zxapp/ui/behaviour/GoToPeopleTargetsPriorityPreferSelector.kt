/*
 * Renders a 200-wide dropdown that lists every priority preference. Choosing one builds an update
 * command and runs it through the window's history command manager instead of changing the entity
 * directly. The highlighted index follows the action state's current priority value.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsPriorityPrefer
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToPeopleTargetActionCommand
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
internal fun RowScope.GoToPeopleTargetsPriorityPreferSelector(
    actionState: GoToPeopleTargetActionState,
    mainWindowState: MainWindowState,
) {
    // The labels and the index come from the same values() array, so the position handed to
    // onSelect indexes straight back into it.
    val values = GoToPeopleTargetsPriorityPrefer.values()
    ZXSelect(
        list = values.map { it.toString() },
        index = values.indexOf(actionState.goToPeopleTargetsPriorityPrefer.value),
        onSelect = {
            val command = UpdateGoToPeopleTargetActionCommand(
                actionEntity = actionState.entity,
                isNotifyInitiative = true
            ).apply {
                // The pair is the entity's existing priority value followed by the chosen one. For
                // example, picking position 0 yields current to values[0].
                goToPeopleTargetsPriorityPrefer = actionState.entity.goToPeopleTargetsPriorityPrefer to values[it]
            }
            mainWindowState.domain.historyCommandManager.executeCommand(command)
        },
        modifier = Modifier.width(200.dp),
        size = RsSelectSizeDefaults.size(
            textWidth = 200
        ),
    )
}
