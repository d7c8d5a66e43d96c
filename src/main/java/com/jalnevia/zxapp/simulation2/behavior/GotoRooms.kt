/*
 * Plans a route to whichever of several rooms is cheapest to reach and finishes the goal when the
 * agent enters one of them. pathPlanning gathers the candidate paths for every target room and
 * picks the one with the lowest door value. It then remembers that path's last door as the end
 * condition, which getEndCondition hands back. init must run before planning or entering a room,
 * because it sets targetListOfRooms.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.math.Line
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

open class GotoRooms(
    name: String,
    protected val rooms: List<Room>
) : SeekGoal(name) {

    protected lateinit var targetListOfRooms: List<Room>
    private var endCondition: Path.EndCondition.DoorCondition? = null

    override fun init(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Boolean {
        targetListOfRooms = rooms
        return true
    }

    override fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition? {
        return endCondition
    }

    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {
        // With three target rooms that yield 2, 0 and 1 paths, three paths are scored and the
        // lowest door value wins; if no path is found at all, the result is null and endCondition
        // is left unchanged.
        return targetListOfRooms.flatMap {
            queryPaths(env, agent, it)
        }.let { it -> it.minByOrNull { p -> p.calculateDoorValue(mode, agent, frameInfo) } }?.also {
            val lastDoor = it.lastDoor
            // A path with no last door leaves the condition from an earlier plan in place, or null
            // if there was none.
            if(lastDoor != null) {
                endCondition = Path.EndCondition.DoorCondition(agent, lastDoor)
            }
        }
    }

    override fun onEnterRoom(room: Room, frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        // Entering a room outside the target list does nothing.
        if(targetListOfRooms.contains(room)) {
            achieve(frameInfo, mode, agent, env, crowd)
        }
    }

    /**
     * The target line is built to lead into the room behind the door rather than stop at the door.
     */
    override fun createDoorTargetLine(door: Door, frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Line {
        return createDoorTargetLineIntoRoom(door, frameInfo, mode, agent, env, crowd)
    }
}
