/*
 * Waits one millisecond, then runs the dialog state's afterOpen step.
 */
package com.jalnevia.zxapp.ui.dialog

import kotlinx.coroutines.delay

internal suspend fun delayThenAfterOpen(state: SimulationDialogState) {
    delay(1)
    state.afterOpen()
}
