/*
 * Binds a float input to the shared z value; unlike the x and y inputs, each edit is stored and
 * then passed to sendToListener under the key "zValue".
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class RoomOperationZValueInput(private val state: RoomOperationState) {
    @Composable fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.zValue.value,
            onValueChange = { state.zValue.value = it; state.sendToListener("zValue", state.zValue.value) },
        )
    }
}
