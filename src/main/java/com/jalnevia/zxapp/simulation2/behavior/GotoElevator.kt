/*
 * Walks an agent into an elevator room, holds it there while the elevator runs, then walks it out
 * and marks the goal achieved. init chooses the candidate elevators and the floor whose elevator
 * rooms become targets. update and onPassDoor drive the Enter, Wait and Leave states. pathPlanning
 * and getEndCondition give SeekGoal the current target door. couldLeaveDoor lets the agent through
 * the entry door only after the elevator approves a single EnterRequest.
 */
package com.jalnevia.zxapp.simulation2.behavior

import com.jalnevia.engine.math.Line
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.agent.Crowd
import com.jalnevia.zxapp.simulation2.env.ConnectionPath
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.Elevator
import com.jalnevia.zxapp.simulation2.env.EnterRequest
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.env.Room
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode

class GotoElevator(
    name: String,
    val type: Type = Type.Any,
    private val listOfElevators: List<Elevator> = emptyList(),
    val targetFloorIndex: Int = -1
) : SeekGoal(name), IElevator {

    enum class Status {
        Enter,
        Wait,
        Leave,
    }

    enum class Type {
        Any,
        Choose,
    }

    /**
     * Set in init, so init must run before update or pathPlanning reads the room list built from
     * it.
     */
    private lateinit var listOfTargetElevators: List<Elevator>
    /**
     * Created on the first allowed check of the entry door and reused afterwards, so the elevator
     * receives one request per agent.
     */
    private var enterRequests: EnterRequest? = null

    /**
     * Holds the elevator rooms on the floor init settles on. It stays empty when no floor in the
     * search had any.
     */
    private lateinit var targetListOfRooms: List<Room>
    private var targetEnterRoom: Room? = null
    private var targetEnterDoor: Door? = null

    private var targetLeaveRoom: Room? = null
    private var targetLeaveDoor: Door? = null

    private var status: Status = Status.Enter

    var isFirstFillingRoom = true

    override fun init(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        listOfTargetElevators = when (type) {
            Type.Any -> {
                env.listOfElevators
            }

            Type.Choose -> {
                listOfElevators
            }
        }

        /*
        *   查找目标楼层：先从当前楼层向下，再从当前楼层向上，
        *   取第一个有目标电梯房间的楼层
        * */
        val listOfFloorIndex = arrayListOf<Int>()
        val currentFloorIndex = agent.currentRoom.belongFloor.index
        // The search goes downward first, then upward. For example, on floor 2 of 5 the order is
        // 2, 1, 0, 3, 4.
        for (index in currentFloorIndex downTo 0) {
            listOfFloorIndex.add(index)
        }
        for (index in (currentFloorIndex + 1) until env.listOfFloors.size) {
            listOfFloorIndex.add(index)
        }
        for (floorIndex in listOfFloorIndex) {
            // Each pass overwrites the list, so after the loop it holds the first floor that has
            // at least one target elevator room.
            targetListOfRooms = listOfTargetElevators.mapNotNull { elevator ->
                elevator.getRoom(floorIndex)
            }
            if (targetListOfRooms.isNotEmpty()) {
                break
            }
        }
        // Returns false when no floor has a room of a target elevator, which makes init fail.
        return targetListOfRooms.isNotEmpty()
    }

    override fun preMove(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
    }

    override fun update(frameInfo: FrameInfo, mode: Mode, agent: Agent, env: Environment, crowd: Crowd) {
        when (status) {
            Status.Enter -> {
                // SeekGoal steers the agent toward the entry door. Calling is then checked against
                // the position the agent has at that point.
                super.update(frameInfo, mode, agent, env, crowd)
                checkElevatorCalling(frameInfo, mode, agent, env, crowd)
            }

            Status.Wait -> {
                // Room filling runs only while the elevator is stopped. A missing elevator also
                // counts as not moving.
                if (targetEnterRoom?.ownerElevator?.isMoving != true) {
                    roomFilling(frameInfo, mode, agent, env, crowd)
                }
                // The elevator decides when its passenger may get out. Until then the agent stays
                // in Wait.
                if (targetEnterRoom?.ownerElevator?.couldLeave(agent, frameInfo, mode) == true) {
                    status = Status.Leave
                }
            }

            Status.Leave -> {
                // The exit is the first door of the room the agent is now in. The room beyond that
                // door is the target, and both are picked again every frame.
                targetLeaveDoor = agent.currentRoom.listOfDoors.first()
                targetLeaveRoom = targetLeaveDoor!!.otherRoom(agent.currentRoom)
                super.update(frameInfo, mode, agent, env, crowd)
            }
        }
    }

    override fun onPassDoor(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        when (status) {
            Status.Enter -> {
                // Passing the entry door puts the agent inside the elevator room, so it registers
                // with that elevator.
                if (targetEnterDoor == door) {
                    status = Status.Wait
                    targetEnterRoom?.ownerElevator?.enter(agent, frameInfo, mode)
                }
            }

            Status.Wait -> {}
            Status.Leave -> {
                if (targetLeaveDoor == door) {
                    // The agent leaves the elevator before the goal completes, so the elevator
                    // stops counting it.
                    targetEnterRoom?.ownerElevator?.leave(agent, frameInfo, mode)
                    achieve(frameInfo, mode, agent, env, crowd)
                }
            }
        }
    }


    /*
    *  当agent进入目标门的呼叫范围之内，呼叫该门两侧房间所属的所有电梯
    */
    private fun checkElevatorCalling(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ) {
        // targetEnterRoom is read only when targetEnterDoor is set, because both are assigned
        // together in pathPlanning.
        if (targetEnterDoor?.getCallingRange(targetEnterRoom!!.ownerElevator!!.callDistance)
                ?.containsPoint(agent.position.toVector2f()) == true
        ) {
            // Every elevator owning a room on either side of the door is called. Null rooms are
            // skipped.
            targetEnterDoor!!.arrayOfRooms.mapNotNull { it?.ownerElevator }
                .forEach { it.calling(agent) }
        }
    }

    override fun getEndCondition(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Path.EndCondition {
        // Outside Enter, the path ends at the leave door.
        return if (status == Status.Enter) {
            Path.EndCondition.DoorCondition(agent, targetEnterDoor!!)
        } else {
            Path.EndCondition.DoorCondition(agent, targetLeaveDoor!!)
        }
    }

    override fun pathPlanning(
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): ConnectionPath? {
        return when (status) {
            Status.Enter -> {
                // All paths to all candidate rooms are compared, and the one with the lowest door
                // value wins. Its last door and target room become the entry targets. The result
                // is null when no path exists.
                targetListOfRooms.flatMap { queryPaths(env, agent, it) }.minByOrNull { cp -> cp.calculateDoorValue(mode, agent, frameInfo) }?.apply {
                    targetEnterDoor = lastDoor
                    targetEnterRoom = targetRoom
                }
            }

            Status.Wait -> {
                // Waiting needs no path.
                null
            }

            Status.Leave -> {
                queryPaths(env, agent, targetLeaveRoom!!).minByOrNull { it.calculateDoorValue(mode, agent, frameInfo) }
            }
        }
    }

    override fun getCurrentTargetFloorIndex(): Int {
        // Returns -1 until an elevator room has been chosen.
        return targetEnterRoom?.ownerElevator?.dischargeFloorIndexOfElevator ?: -1
    }

    override fun needInElevator(): Boolean {
        return status == Status.Wait
    }

    override fun couldLeaveDoor(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Boolean {
        return when (status) {
            Status.Enter -> {
                // Doors other than the entry door follow their own rule. The entry door also needs
                // the elevator's approval, which is read again on every call.
                if (door != targetEnterDoor) {
                    door.couldLeave(agent, frameInfo, mode)
                } else if (door.couldLeave(agent, frameInfo, mode)) {
                    if (enterRequests == null) {
                        enterRequests = EnterRequest(agent, frameInfo.passedSimTime)
                        targetEnterRoom?.ownerElevator?.enterRequest(enterRequests!!)
                    }
                    enterRequests!!.approved
                } else {
                    false
                }
            }

            // No door may be crossed while riding.
            Status.Wait -> false
            Status.Leave -> door.couldLeave(agent, frameInfo, mode)
        }
    }

    override fun createDoorTargetLine(
        door: Door,
        frameInfo: FrameInfo,
        mode: Mode,
        agent: Agent,
        env: Environment,
        crowd: Crowd
    ): Line {
        // The target line leads into the room beyond the door.
        return createDoorTargetLineIntoRoom(door, frameInfo, mode, agent, env, crowd)
    }

}
