/*
 * Shows the ramp-creation panel under a localized title, with the state registered as a
 * main-window listener for as long as the panel is composed.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun rampOperationViewOne(state: RampOperationState) {
    // Listen to the main window while this panel is in the composition
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        // Keyed on state, so swapping states unregisters the old one before the new one registers.
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    val strings = LocalZhiXingStrings.current
    CollapsiblePanel(title = strings.createRamp) {
        RampOperationViewOneColumns(state)
    }
}
