/*
 * Binds a float input to the state's x value: the field shows state.x and each edit writes
 * straight back into it.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class RoomOperationXInput(private val state: RoomOperationState) {
    @Composable fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.x.value,
            onValueChange = { state.x.value = it },
        )
    }
}
