/*
 * Renders a 200-wide dropdown that lists every distance preference and turns a pick into an update
 * command for the action entity. The highlighted index is read from the action state, and the old
 * value is read from the entity. The entity is not written here; the change goes only through the
 * window's history command manager.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity.GoToPeopleTargetsDistancePrefer
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToPeopleTargetActionCommand
import com.jalnevia.zxapp.ui.common.ZXSelect
import com.jalnevia.zxapp.ui.window.MainWindowState

@Composable
internal fun RowScope.GoToPeopleTargetsDistancePreferSelector(
    actionState: GoToPeopleTargetActionState,
    mainWindowState: MainWindowState,
) {
    // The option labels and the index lookup both use this one array, so a selected position maps
    // back to the same enum constant in the same order.
    val values = GoToPeopleTargetsDistancePrefer.values()
    ZXSelect(
        list = values.map { it.toString() },
        index = values.indexOf(actionState.goToPeopleTargetsDistancePrefer.value),
        onSelect = {
            val command = UpdateGoToPeopleTargetActionCommand(
                actionEntity = actionState.entity,
                isNotifyInitiative = true
            ).apply {
                    // Stores a pair of the entity's current value and the picked one. For example,
                    // picking position 1 records the current value paired with values[1].
                    goToPeopleTargetsDistancePrefer = actionState.entity.goToPeopleTargetsDistancePrefer to values[it]
                }
            mainWindowState.domain.historyCommandManager.executeCommand(command)
        },
        modifier = Modifier.width(200.dp),
        size = RsSelectSizeDefaults.size(
            textWidth = 200
        ),
    )
}
