/*
 * Shows the flow-rate setter for a people source by passing flowRateSetter the state and its
 * current needUpdate value.
 */
package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

class PeopleSourceEntityFlowRateSetter(
    private val state: PeopleSourceEntityState
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        flowRateSetter(state, state.needUpdate.value)
    }
}
