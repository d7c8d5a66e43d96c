package com.jalnevia.zxapp.simulation2.mode

import com.jalnevia.engine.util.clamp
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import kotlin.math.max

/**
 * Speeds and door flow rates following the SFPE model.
 */
class SFPEMode : Mode() {
    /**
     * Max room density in agent per m^2.
     */
    var maxRoomDensity: Float = 1.88f

    /**
     * The minimum fraction of the maximum speed an agent keeps at high density.
     */
    var minimumSpeedFraction: Float = 0.15f

    /**
     * Boundary layer distance in meters.
     */
    var boundaryLayer: Float = 0.15f

    /**
     * Whether the door flow rate uses the calculated density of the connected rooms instead of a fixed density.
     */
    var doorFlowRatesAtHighDensityUseCalculatedSpecificFlow: Boolean = true

    override fun toString(): String {
        return "SFPE"
    }

    fun speed(
        frameInfo: FrameInfo,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Float {
        return modifySpeed(baseSpeed(agent = agent, density = density(room = agent.currentRoom)), frameInfo, agent)
    }

    fun baseSpeed(agent: Agent, density: Float): Float =
        agent.agentParam.maxSpeed * vf(d = density) * vft(room = agent.currentRoom)

    /**
     * Speed fraction by density: below 0.55 agents per m^2 speed is unreduced; above that it falls
     * linearly, with a floor at minimumSpeedFraction. Example: d = 2 gives 1.1764705 * (1 - 0.532)
     * ≈ 0.55.
     */
    private fun vf(d: Float) = if (d < 0.55f) 1.0f else max(minimumSpeedFraction, 1.1764705f * (1.0f - 0.266f * d))

    /**
     * Room speed factor k, scaled so that k = 1.4 gives a factor of 1.
     */
    private fun vft(room: Room) = room.k() / 1.4f

    /**
     * Agents per usable area, where usable area is the room area minus a strip of boundaryLayer
     * width along the outline. A 20 m^2 room with a 20 m outline has 17 m^2 usable, so 10 agents
     * give about 0.59.
     */
    private fun density(room: Room): Float {
        val d = room.outline.length * boundaryLayer
        return room.numOfAgents() / (room.area - d)
    }

    fun doorFlowRate(currentRoom: Room, door: Door): Float {
        // The rate of movement is the minimum of the rates for the two connected compartments calculated with the room's speed factor,
        // the agent density in the compartment, the specific effective flow rate for the doorway,
        // and the effective width of the doorway.
        val agentDensity = if (doorFlowRatesAtHighDensityUseCalculatedSpecificFlow) {
            // Uses the denser of the connected rooms, held within 1.9 to 3 agents per m^2; max()
            // throws if the door has no non-null room.
            clamp(
                door.arrayOfRooms
                    .filterNotNull()
                    .map { density(it) }
                    .max(),
                1.9f,
                3f
            )
        } else {
            1.88f
        }
        // Flow in agents per second is (1 - 0.266 D) * k * D * effective width. Example: D = 1.9,
        // k = 1.4, width 0.9 m gives about 1.18.
        return (1 - 0.266f * agentDensity) * currentRoom.k() * agentDensity * getDoorWidth(door)
    }

    fun passTime(n: Int, currentRoom: Room, door: Door): Float {
        // The first agent passes without waiting, hence n - 1.
        return (n - 1) / doorFlowRate(currentRoom, door)
    }

    /**
     * Effective width removes a boundary layer from each side, so a 0.9 m door counts as 0.6 m.
     */
    private fun getDoorWidth(door: Door) = door.width - 2 * boundaryLayer

    fun lessThanMaxRoomDensity(room: Room): Boolean = density(room) <= maxRoomDensity
}
