/*
 * Shows the nominal load in persons as a float input, seeding it once from the chosen room's
 * projected area.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import kotlin.math.ceil

@Composable
fun RowScope.NominalLoadInputContent(
    state: CreateElevatorDialogState,
    enableCreateRoom: Boolean
) {
        // A negative load marks it as unset; e.g. area 10.2 gives ceil(30.6) = 31. The validator
        // then rejects edits below zero.
        if (state.nominalLoad.value < 0f) {
            // 首次进入计算人数
            state.nominalLoad.value = ceil(state.geometry.value.roomProjectArea * 3).toFloat()
        }

        ZXFloatInput(
            value = state.nominalLoad.value,
            onValueChange = { state.nominalLoad.value = it },
            unit = "pers",
            validator = { it >= 0f },
            enabled = enableCreateRoom
        )
}
