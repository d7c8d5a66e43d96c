/*
 * Exception type that carries only a message.
 */
package com.jalnevia.zxapp.simulation

class SimulationException(message: String) : Exception(message)
