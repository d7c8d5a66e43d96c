/*
 * Holds a mutable cancellation flag that starts false.
 */
package com.jalnevia.zxapp.simulation

class SimulationCancelToken {

    var isCanceled: Boolean = false

}
