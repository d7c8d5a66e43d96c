/*
 * Removes the ramp state from the main window's listeners when the Compose effect that returned
 * this result leaves composition.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.runtime.DisposableEffectResult
import com.jalnevia.zxapp.ui.window.IMessageState

class RampOperationViewOneDisposeListener(private val state: RampOperationState) : DisposableEffectResult {
    override fun dispose() {
        this@RampOperationViewOneDisposeListener.state.mainWindowState.unregisterListener(this@RampOperationViewOneDisposeListener.state as IMessageState)
    }
}
