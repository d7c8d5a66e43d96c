/*
 * Shows a float field for x2, the rectangle's max X; each edit stores it and reports both current
 * corners under "minMax".
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CubeMaxXInput(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(state.x2.value, remember(state) { { v: Float ->
            state.x2.value = v
            // Corners are read at edit time with z fixed at 0f, e.g. (1,2,0) to (5,6,0).
            state.sendToListener("minMax", Vector3f(state.x1.value, state.y1.value, 0f) to Vector3f(state.x2.value, state.y2.value, 0f))
        }})
    }
}
