/*
 * Float input, shown in metres, that edits the Z part of the occupant's point held in
 * state.inputZ.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

@Composable
internal fun RowScope.PointZInput(
    state: PeopleOperationState,
) {
    ZXFloatInput(
        state.inputZ.value, remember(state) {
            {
                state.inputZ.value = it
                // Listeners always get the whole point, so the new Z is sent together with the
                // current X and Y.
                state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
            }
        }, "m"
    )
}
