/*
 * Builds the stair-creation panel, a collapsible panel titled from the current localized strings
 * with five rows that all edit the same state object.
 */
package com.jalnevia.zxapp.ui.stair

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun stairOperationViewTwo(
    state: StairOperationStateTwo,
) {
    // Keyed on state, so a new state instance unregisters the old one first; the state receives
    // main-window events only while this view is composed.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)

        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    val strings = localZhiXingStrings.current
    CollapsiblePanel(
        title = strings.createStairs,
        content = {
            Row(content = StairOperationXInput(state))
            Row(content = StairOperationYInput(state))
            Row(content = StairOperationZInput(state))
            Row(content = StairOperationWidthInput(state))
            Row(content = StairOperationStartDoorWidthInput(state))
        },
    )
}
