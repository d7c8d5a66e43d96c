/*
 * Float field for the first corner's Y. Each edit stores the number, then sends both corners to
 * the state's listener under "minMax".
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RectRoomY1Input(private val state: RectRoomOperationState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The value is stored before the pair is built. Editing y1 to 3 with x1=2, x2=5, y2=4
        // sends (2,3,0) and (5,4,0).
        ZXFloatInput(
            value = state.y1.value.toFloat(),
            onValueChange = {
                state.y1.value = it
                state.sendToListener("minMax",
                    Pair(
                        Vector3f(state.x1.value.toFloat(), state.y1.value.toFloat(), 0F),
                        Vector3f(state.x2.value.toFloat(), state.y2.value.toFloat(), 0F)
                    )
                )
            }
        )
    }
}
