/*
 * Float input, shown in metres, that edits the X part of the occupant's point held in
 * state.inputX.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.PointXInput(
    state: PeopleOperationState,
) {
    ZXFloatInput(
        state.inputX.value, remember(state) {
            {
                state.inputX.value = it
                // Listeners always get the whole point, so the new X is sent together with the
                // current Y and Z.
                state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
            }
        }, "m"
    )
}
