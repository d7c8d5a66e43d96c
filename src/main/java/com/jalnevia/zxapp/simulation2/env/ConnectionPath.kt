/*
 * Holds a route as an ordered list of spaces and answers questions about it: its doors, its target
 * room, its walking length, and the estimated travel time for one agent. Both distance methods
 * walk the list once. Along the way they track the most recent room and door, and an Elevator
 * resets the door so that no walk is counted across it. calculateDoorValue also adds the agent's
 * own leg to the first door and queue time at each door entered from the preceding room.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.SFPEMode
import com.jalnevia.zxapp.simulation2.mode.SteeringMode

/**
 * 房间到房间的顶层路线：房间、门（或电梯）交替排列，第一个是起点房间，最后一个房间是目标房间。
 */
data class ConnectionPath(val listOfSpaces: List<ISpace>) : List<ISpace> by listOfSpaces {
    /**
     * A route with just one space.
     */
    constructor(space: ISpace) : this(listOf(space))

    /**
     * The two routes are joined as they stand, so a space shared at the seam appears twice.
     */
    operator fun plus(other: ConnectionPath): ConnectionPath = ConnectionPath(listOfSpaces + other.listOfSpaces)

    /** 起点即终点，不经过任何门 */
    fun isSingleRoom(): Boolean = listOfSpaces.size == 1 && listOfSpaces[0] is Room

    /**
     * These getters scan the list on every read; a route with no door gives null.
     */
    val firstDoor: Door? get() = listOfSpaces.firstOrNull { it is Door } as Door?

    val lastDoor: Door? get() = listOfSpaces.lastOrNull { it is Door } as Door?

    val targetRoom: Room? get() = listOfSpaces.lastOrNull { it is Room } as Room?

    /** 沿路线从第一扇门到最后一扇门的步行距离；乘电梯的一段不计。 */
    fun distance(): Float {
        // For [A, d1, B, d2, C] the distance is B's distance from d1 to d2; the stretch from the
        // start to d1 is not counted.
        var distance = 0f
        var lastRoom: Room? = null
        var lastDoor: Door? = null
        for (space in listOfSpaces) {
            when (space) {
                is Room -> lastRoom = space
                is Elevator -> lastDoor = null
                is Door -> {
                    // The first door after the start or after an elevator only sets lastDoor.
                    if (lastDoor != null && lastRoom != null) distance += lastRoom.getDoorsDistance(lastDoor, space)
                    lastDoor = space
                }
            }
        }
        return distance
    }

    /**
     * 预计用时（s）：沿路线的步行距离除以最大速度，加上在每扇门前排队的通过时间。
     * 乘电梯的一段不计步行距离。
     */
    fun calculateDoorValue(mode: Mode, agent: Agent, frameInfo: FrameInfo): Float {
        var distance = 0f
        var waitTime = 0f
        // Starts from the agent's room, so the first door can be measured from the agent's
        // position.
        var lastRoom: Room = agent.currentRoom
        var lastDoor: Door? = null
        var afterElevator = false
        for (space in listOfSpaces) {
            when (space) {
                is Room -> lastRoom = space
                is Elevator -> {
                    afterElevator = true
                    lastDoor = null
                }
                is Door -> {
                    // The first door is reached by a path from the agent's position inside its
                    // current room. A door right after an elevator adds nothing. Every later door
                    // adds the distance from the previous door within the last room.
                    distance += when {
                        lastDoor != null -> lastRoom.getDoorsDistance(lastDoor, space)
                        afterElevator -> 0f
                        else -> agent.currentRoom.findPath(agent.position, space.centerPoint).length
                    }
                    // A door that does not touch the last room seen adds no waiting time.
                    if (space.containsRoom(lastRoom)) {
                        // The agent counts itself in the queue: 3 agents waiting gives n = 4.
                        val n = space.getDoorQueue(lastRoom).size + 1
                        waitTime += when (mode) {
                            is SFPEMode -> mode.passTime(n, lastRoom, space)
                            is SteeringMode -> mode.passTime(n, lastRoom, space)
                        }
                    }
                    lastDoor = space
                }
            }
        }
        // For example, 20 m at a top speed of 2 m/s plus 3 s of waiting gives 13 s.
        return distance / agent.agentParam.maxSpeed + waitTime
    }
}
