/*
 * Sends one Unit through the simulation's cancel signal, suspending the caller.
 */
package com.jalnevia.zxapp.ui.dialog

class CancelSignalSender(
    private val state: SimulationDialogState
) {
    suspend operator fun invoke() {
        state.simulation.cancelSignal.send(Unit)
    }
}
