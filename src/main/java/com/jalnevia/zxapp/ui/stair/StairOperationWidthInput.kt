/*
 * Two row contents, one for each state type, edit the stair width in metres. Each writes the new
 * value to the state and then sends that same value to listeners under the "width" key.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXFloatInput
import androidx.compose.runtime.remember

class StairOperationWidthInput(private val state: StairOperationState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The validator is true only for values above zero, so 0 and negative widths fail it.
        ZXFloatInput(
            value = state.width.value,
            onValueChange = { value ->
                state.width.value = value
                state.sendToListener("width", value)
            },
            unit = "m",
            validator = { it > 0.0f }
        )
    }
}

// Row content editing the stair width; only positive values are accepted.
internal fun StairOperationWidthInput(
    state: StairOperationStateTwo
): @Composable RowScope.() -> Unit = {
    ZXFloatInput(
        value = state.width.value.toFloat(),
        onValueChange = remember(state){{
            // The state is written before the listener is notified, so a listener that reads the
            // state sees the new width.
            state.width.value = it
            state.sendToListener("width", it)
        }},
        suffix = "m",
        validator = remember { { it > 0f } },
    )
}
