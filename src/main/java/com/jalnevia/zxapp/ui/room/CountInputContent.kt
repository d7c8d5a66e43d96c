/*
 * Binds an integer input field to the shared add-people count, writing each changed value straight
 * back into that state, with an empty unit.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.Composable

import com.jalnevia.zxapp.ui.common.ZXIntInput

import kotlin.math.abs

class CountInputContent(
    private val state: RoomEntityState,
) {
    @Composable
    fun Content() {
        ZXIntInput(value = state.addPeopleToAreaState.count.value.toInt(), onValueChange = {
            state.addPeopleToAreaState.count.value = it
        }, unit = "", validator = { abs(it - it) < 1e-7f })
    }
}
