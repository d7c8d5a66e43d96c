/*
 * Shows a float field for x1, the rectangle's min X; each edit stores it and reports both corners
 * under "minMax".
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CubeMinXInput(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // remember(state) keeps one callback instance until the state object changes, so
        // recompositions reuse it.
        ZXFloatInput(state.x1.value, remember(state) { { v: Float ->
            state.x1.value = v
            state.sendToListener("minMax", Vector3f(state.x1.value, state.y1.value, 0f) to Vector3f(state.x2.value, state.y2.value, 0f))
        }})
    }
}
