/*
 * Steers an agent to an exit door, either any exit in the environment or only the doors it was
 * given, and marks the agent as exited once it passes one. init builds two index-aligned lists:
 * exit doors and the room each one leads to. pathPlanning scores every path to those rooms, with
 * the door appended, and keeps the cheapest. If that path holds an elevator, a GotoElevator
 * sub-goal takes over update until it finishes, and the normal seek step resumes on the following
 * frame.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Elevator
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

/**
 * 寻找出口走
 */
class GotoExit(name:String, private val chooseDoors:List<Door> = emptyList(), val type: Type = Type.Any)
    : SeekGoal(name), IElevator {

    enum class Type {
        Any,  // 从环境中任意一个出口门出去
        Choose, // 选择指定的门出去
    }

    /**
     * Index i here matches index i of listOfTargetRooms, so a chosen room can be mapped back to
     * the door or doors that lead to it.
     */
    private lateinit var listOfExitDoors: List<Door>
    private lateinit var listOfTargetRooms: List<Room>
    private var targetDoor:Door? = null

    private var targetFloorIndex = -1

    private var gotoElevator:GotoElevator? = null

    override fun init(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        listOfExitDoors = when(type) {
            Type.Any -> env.listOfExitDoors
            Type.Choose -> chooseDoors
        }
        // Each door maps to its first non-null room; a door whose rooms are all null makes first()
        // throw.
        listOfTargetRooms = listOfExitDoors.map { it.arrayOfRooms.filterNotNull().first() }

        // Fails when there are no doors, as with Choose and the default empty list.
        return listOfTargetRooms.isNotEmpty()
    }

    override fun update(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        //首先看看是否需要先坐电梯
        gotoElevator?.apply {
            if (!isAchieved) {
                if (!inited) {
                    init(frameInfo, mode, agent, env, crowd)
                }
                update(frameInfo, mode, agent, env, crowd)
                // Copies the sub-goal's floor so getCurrentTargetFloorIndex can report it; it
                // stays -1 until an elevator is used.
                this@GotoExit.targetFloorIndex = getCurrentTargetFloorIndex()
                if (isAchieved) {
                    // Clearing the sub-goal lets the next frame fall through to super.update.
                    gotoElevator = null
                }
                //一次只做一件事情, 下一帧再执行普通的部分
                this@GotoExit.interval.actionNextFrame()
                return
            }
        }

        super.update(frameInfo, mode, agent, env, crowd)
    }

    override fun pathPlanning(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd:Crowd): ConnectionPath? {
        // 计算一个价值最小的
        val path = listOfTargetRooms.flatMapIndexed { index, room ->
            queryPaths(env, agent, room).map { it to listOfExitDoors[index]}
        }.filter { (path, door) ->
            //同时必须可以承载当前人的体型
            !path.isSingleRoom() || door.checkIfCouldThrough(agent)
        }
            .let { palist ->
                if (palist.size > 1) {
                    // With several candidates, single-room paths are kept only if the door centre
                    // is reachable from the agent. If that removes every candidate, the unfiltered
                    // list is kept so planning still yields a path.
                    val paList = palist.filter { (path, door) -> !path.isSingleRoom() || env.existPath(agent.position, door.centerPoint) }
                    if (paList.isEmpty()) palist else paList
                } else {
                    palist
                }
            }
            .minByOrNull { (path, targetDoor) ->
                    (path + ConnectionPath(targetDoor)).calculateDoorValue(mode, agent, frameInfo)
            }
            ?.first

        // 选中了电梯的话, 加入电梯子流程, 一次只做一件事情
        path?.also {
            // Only the first elevator on the path becomes a sub-goal; it is created uninitialised
            // and update calls its init later.
            it.find { it is Elevator }?.also { elevator ->
                gotoElevator = GotoElevator("", GotoElevator.Type.Choose, listOf(elevator as Elevator))
            }
        }

        return path
    }

    override fun getEndCondition(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd): Path.EndCondition {
        // 在通向目标房间的出口门中, 选预计用时最短的一个
        val targetRoom = connectionPath?.targetRoom
        // Several exit doors may lead into the same room, so all of them are collected for the
        // planned target room.
        val doors = listOfTargetRooms.mapIndexedNotNull { index, room -> if (room == targetRoom) listOfExitDoors[index] else null }
        // Doors the agent fits through are preferred, falling back to all of them. Time is path
        // length over max speed, so 12 units at 1.5 per second gives 8.
        val door = doors.filter { it.checkIfCouldThrough(agent) }.ifEmpty { doors }.minBy { door ->
            agent.currentRoom.findPath(agent.position, door.centerPoint)
                .length / agent.agentParam.maxSpeed
        }
        // Kept so isInVehicleReleaseRange knows which door the agent is heading for.
        targetDoor = door
        return Path.EndCondition.DoorCondition(agent, door)
    }

    override fun onPassDoor(door: Door, frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        // Other doors passed on the way do not complete the goal.
        if (listOfExitDoors.contains(door)) {
            achieve(frameInfo, mode, agent, env, crowd)
        }
    }

    override fun achieve(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        super.achieve(frameInfo, mode, agent, env, crowd)
        agent.escapeState = Agent.EscapeState.Exit
    }

    fun isInVehicleReleaseRange(agent: Agent): Boolean {
        // Checks initialisation because this may run before init; with no target door yet it
        // returns false.
        return targetDoor?.let {
            ::listOfExitDoors.isInitialized && listOfExitDoors.contains(it) &&
                it.getReactRange(agent.leaveVehicleDistance).containsPoint(agent.position.toVector2f())
        } ?: false
    }

    override fun debugListOfDrawables(): List<Drawable> {
        // While the elevator sub-goal is active, its drawables replace the seek drawables.
        return gotoElevator?.debugListOfDrawables() ?: super.debugListOfDrawables()
    }

    override fun getCurrentTargetFloorIndex(): Int {
        return targetFloorIndex
    }

    override fun needInElevator(): Boolean {
        return gotoElevator?.needInElevator() ?: false
    }

}
