/*
 * Shows a float field for y1, the rectangle's min Y; each edit stores it and reports both corners
 * under "minMax".
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CubeMinYInput(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(state.y1.value, remember(state) { { v: Float ->
            state.y1.value = v
            // No ordering is enforced, so y1 may exceed y2, e.g. (0,9,0) to (0,3,0).
            state.sendToListener("minMax", Vector3f(state.x1.value, state.y1.value, 0f) to Vector3f(state.x2.value, state.y2.value, 0f))
        }})
    }
}
