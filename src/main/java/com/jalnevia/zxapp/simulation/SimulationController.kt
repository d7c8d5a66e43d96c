package com.jalnevia.zxapp.simulation

class SimulationController {
    companion object
    {
        // Must be assigned before first read, or access throws
        // UninitializedPropertyAccessException.
        lateinit var instance: SimulationController
    }
}
