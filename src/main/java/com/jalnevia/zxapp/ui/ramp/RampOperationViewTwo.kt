/*
 * Shows the ramp creation panel and, while it stays composed, registers the state as a listener on
 * the main window state.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun rampOperationViewTwo(state: RampOperationStateTwo) {
    // Keyed on state, so a new state instance disposes the old registration before registering
    // again.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            RampOperationListenerDisposable(state).dispose()
        }
    }

    CollapsiblePanel(title = localZhiXingStrings.current.createRamp) {
        CreateRampContent(state)(this)
    }
}
