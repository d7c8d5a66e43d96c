/*
 * Groups the steering settings and computes speeds and door pass times by delegating to a private
 * SFPEMode that keeps its default settings.
 */
package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room

/**
 * Steering parameters; base speeds and pass times are taken from [SFPEMode].
 */
class SteeringMode : Mode() {
    var updateInterval: Float = 0.1f

    var minimumFlowRateFactor: Float = 0.1f

    /**
     * Whether collision handling is enabled
     */
    var isCollisionHandling: Boolean = true

    /**
     * Whether forced separation is enabled
     */
    var enableForcedSeparation: Boolean = false

    /**
     * Whether to limit the door flow rate
     */
    var isLimitDoorFlowRate: Boolean = false

    /**
     * Boundary layer distance in meters.
     */
    var boundaryLayer: Float = 0.15f

    var specificFlow: Float = 1.32f
    /**
     * Created with defaults; this class's own boundaryLayer is not passed to it.
     */
    private val sfpeMode: SFPEMode = SFPEMode()

    override fun toString(): String {
        return "Steering"
    }

    /**
     * Density is estimated from neighbours within 2 of the agent, then the SFPE base speed is
     * taken with modifySpeed applied.
     */
    fun vmax(frameInfo: FrameInfo, agent: Agent, env: Environment, crowd: Crowd): Float =
        baseSpeed(frameInfo, agent, estimateDensity(agent, env, crowd))

    private fun estimateDensity(agent: Agent, env: Environment, crowd: Crowd): Float {
        val agents = crowd.queryAgentsAround(agent, 2f, agent.agentParam.height)
        return estimateDensityOfAgents(agent, agents)
    }

    fun accelerationForwardMax(agent: Agent): Float = agent.maxAccelerationSpeed

    /**
     * The backward and radial limits scale the forward limit: a forward maximum of 1.0 gives 2.0
     * backward and 1.5 radial.
     */
    fun accelerationBackwardMax(aFmax: Float): Float = 2f * aFmax

    fun accelerationRadialMax(aFmax: Float): Float = 1.5f * aFmax

    fun baseSpeed(frameInfo: FrameInfo, agent: Agent, density: Float): Float {
       return modifySpeed(sfpeMode.baseSpeed(agent, density), frameInfo, agent)
    }

    /**
     * Same as baseSpeed, but without modifySpeed.
     */
    fun baseSpeedWithoutModify(agent: Agent, density: Float): Float {
        return sfpeMode.baseSpeed(agent, density)
    }

    /**
     * Returns (n - 1) divided by the SFPE door flow rate, so a single agent (n = 1) needs zero
     * time.
     */
    fun passTime(n: Int, currentRoom: Room, door: Door): Float {
        return sfpeMode.passTime(n, currentRoom, door)
    }
}
