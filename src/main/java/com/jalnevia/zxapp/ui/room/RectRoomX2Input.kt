/*
 * Float field for the second corner's X. Each edit stores the number, then sends both corners to
 * the state's listener under "minMax".
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

internal class RectRoomX2Input(private val state: RectRoomOperationState) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // All four fields are reread after storing, so the pair holds the full rectangle. Corners
        // go out as entered and are not reordered, so x2 may be below x1.
        ZXFloatInput(
            value = state.x2.value.toFloat(),
            onValueChange = {
                state.x2.value = it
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
