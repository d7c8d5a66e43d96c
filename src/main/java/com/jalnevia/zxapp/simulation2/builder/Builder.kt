/*
 * Declares the steps a concrete builder implements to assemble a Simulation from its parameters,
 * an environment and a crowd, with build returning the result.
 */
package com.jalnevia.zxapp.simulation2.builder

import com.jalnevia.zxapp.simulation2.SimParam
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment

abstract class Builder {
    abstract fun build(): Simulation

    abstract fun buildSimParam(simParam: SimParam)

    abstract fun buildEnv(env: Environment)

    /**
     * The crowd step also receives the environment.
     */
    abstract fun buildCrowd(crowd: Crowd, env: Environment)
}
