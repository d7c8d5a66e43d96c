/*
 * Sends one Unit through the simulation's resume signal, suspending the caller.
 */
package com.jalnevia.zxapp.ui.dialog

class ResumeSignalSender(
    private val state: SimulationDialogState
) {
    suspend operator fun invoke() {
        state.simulation.resumeSignal.send(Unit)
    }
}
