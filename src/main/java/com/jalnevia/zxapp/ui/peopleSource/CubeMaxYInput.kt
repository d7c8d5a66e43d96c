/*
 * Shows a float field for y2, the rectangle's max Y; each edit stores it and reports both current
 * corners under "minMax".
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.ui.common.ZXFloatInput

class CubeMaxYInput(
    private val state: PeopleSourceOperationState
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        ZXFloatInput(state.y2.value, remember(state) { { v: Float ->
            state.y2.value = v
            // The other three fields are read fresh here, so the pair always carries the newest y2
            // with the latest x1, y1, x2.
            state.sendToListener("minMax", Vector3f(state.x1.value, state.y1.value, 0f) to Vector3f(state.x2.value, state.y2.value, 0f))
        }})
    }
}
