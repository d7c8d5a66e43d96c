/*
 * Snapshots the xy position and unit heading of an agent, or of a given position and velocity, as
 * input to the density estimate.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.zxapp.simulation2.agent.Agent

class AgentWrapper {
    val position: Vector2f
    val velocity: Vector2f

    constructor(agent: Agent) {
        position = Vector2f(agent.position.x, agent.position.y)
        velocity = Vector2f(agent.velocity.x, agent.velocity.y)
        // Only the direction is kept; speed is discarded.
        velocity.normalizeLocal()
    }

    constructor(position: com.jalnevia.engine.math.Vector2f, velocity: com.jalnevia.engine.math.Vector2f) {
        this.position = Vector2f(position.x, position.y)
        this.velocity = Vector2f(velocity.x, velocity.y)
        this.velocity.normalizeLocal()
    }
}
