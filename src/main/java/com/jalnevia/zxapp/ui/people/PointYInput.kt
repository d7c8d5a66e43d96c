/*
 * Float input, shown in metres, that edits the Y part of the occupant's point held in
 * state.inputY.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.PointYInput(
    state: PeopleOperationState,
) {
    ZXFloatInput(
        state.inputY.value, remember(state) {
            {
                state.inputY.value = it
                // Listeners always get the whole point, so the new Y is sent together with the
                // current X and Z.
                state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
            }
        }, "m"
    )
}
