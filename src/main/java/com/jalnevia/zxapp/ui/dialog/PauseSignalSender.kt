/*
 * Sends one Unit through the simulation's pause signal, suspending the caller.
 */
package com.jalnevia.zxapp.ui.dialog

class PauseSignalSender(
    private val state: SimulationDialogState
) {
    suspend operator fun invoke() {
        state.simulation.pauseSignal.send(Unit)
    }
}
