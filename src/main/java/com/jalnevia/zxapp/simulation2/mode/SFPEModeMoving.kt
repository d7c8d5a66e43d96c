/*
 * Moves an agent in a straight line toward its path target at the SFPE density-based speed, with
 * no steering or collision handling; idling never reports true.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.misc.Path

class SFPEModeMoving(private val sfpeMode: SFPEMode) : ModeMoving() {
    override fun seeking(frameInfo: FrameInfo, planPath: Path, agent: Agent, env: Environment, crowd: Crowd) {
        val v = sfpeMode.speed(frameInfo, agent, env, crowd)
        // Move towards the target using a simple straight-line model
        val direction = planPath.targetPoint
            .minus(agent.position)!!
            .normalizeLocal()!!
        // Step length is speed times frame time; for example, 1.2 m/s over 0.05 s moves the agent
        // 0.06.
        val velocity = direction
            .mult(v)!!
            .multLocal(frameInfo.deltaTime)!!
        agent.position.addLocal(velocity)

        // Guards the case where agent and target coincide and the normalized direction has no
        // length; velocity then keeps its old heading.
        if (direction.length() > 1e-5f) {
            agent.velocity.x = direction.x
            agent.velocity.y = direction.y
        }
        agent.desiredSpeed = v
        agent.currentSpeed = v
        processZ(agent, env)
    }

    override fun idling(frameInfo: FrameInfo, agent: Agent, env: Environment, crowd: Crowd): Boolean {
        // always false
        return false
    }

    override fun debugListOfDrawables(agent: Agent): List<Drawable> {
        return ArrayList()
    }
}
