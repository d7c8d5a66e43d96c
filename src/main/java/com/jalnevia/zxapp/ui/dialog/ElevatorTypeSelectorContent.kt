/*
 * Shows every elevator type as a dropdown and stores the picked position in state.type, so the
 * stored value is an index in ElevatorType.values() order.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun RowScope.ElevatorTypeSelectorContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        // The callback is remembered per state object, so a new lambda is made only when state
        // changes.
        ZXSelect(
            list = ElevatorEntity.ElevatorType.values().map { it.toString() },
            index = state.type.value,
            onSelect = remember(state) { { state.type.value = it } },
            enabled = enableCreateRoom
        )
    }
