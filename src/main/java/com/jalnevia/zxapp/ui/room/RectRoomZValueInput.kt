/*
 * Float field for the room's Z value. Each edit stores the number and sends it alone to the
 * state's listener under "zValue".
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RectRoomZValueInput(private val state: RectRoomOperationState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // Unlike the corner fields, this field builds no rectangle. The corner messages keep Z at
        // 0, so the height travels only in this message.
        ZXFloatInput(
            value = state.zValue.value.toFloat(),
            onValueChange = {
                state.zValue.value = it
                state.sendToListener("zValue", state.zValue.value)
            }
        )
    }
}
