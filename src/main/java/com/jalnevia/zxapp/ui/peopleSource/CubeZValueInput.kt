/*
 * Shows a float field for zValue; each edit stores it and reports the bare float under "zValue",
 * apart from the minMax corners.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CubeZValueInput(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The callback is remembered per state object.
        ZXFloatInput(state.zValue.value, remember(state) { { v: Float ->
            state.zValue.value = v
            state.sendToListener("zValue", state.zValue.value)
        }})
    }
}
