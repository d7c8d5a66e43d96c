/*
 * Each debug tick signal queues environment and agent debug drawing onto the scene, until the
 * channel closes.
 */
package com.jalnevia.zxapp.simulation2.debug

private suspend inline fun SimulationDebugController.runDebugLoop() {

    while (!simulation.debugTickEndSignal.isClosedForReceive) {
        simulation.debugTickEndSignal.receive()

        scene.enqueue {
            debugEnvViewActive(simulation.env)
            debugAgentView(simulation)
        }
    }
}
