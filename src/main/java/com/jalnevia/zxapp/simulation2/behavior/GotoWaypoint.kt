/*
 * Sends an agent to a waypoint and finishes the goal when the planned path ends. Planning only
 * reaches the room that owns the waypoint, picking the candidate path with the lowest door value.
 * The circular end condition then takes the agent on to the waypoint's own target point inside
 * that room.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Waypoint
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

class GotoWaypoint(name: String, private val waypoint: Waypoint) : SeekGoal(name) {


    override fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition {
        // The path counts as ended once the agent is within the waypoint's radius of its target
        // point.
        return Path.EndCondition.CircleCondition(waypoint.targetPoint, waypoint.radius)
    }


    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {
        // No candidate paths gives null, so no path is planned.
        return queryPaths(env, agent, waypoint.ownerRoom).let { it.minByOrNull { p -> p.calculateDoorValue(mode, agent, frameInfo) } }
    }

    override fun onPathEnd(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        achieve(frameInfo, mode, agent, env, crowd)
    }

    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        list.addAll(waypoint.debugListOfDrawables())
        // The planned path is drawn only while one exists.
        planPath?.also {
            list.addAll(it.debugListOfDrawables())
        }
        return list
    }
}
