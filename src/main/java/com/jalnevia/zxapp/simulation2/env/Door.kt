/*
 * Models a door segment that joins up to two rooms, one per side slot, or a single room when it is
 * an exit. It keeps a queue for each side of agents waiting to pass. enter, leave and the coming
 * lists only buffer work. update applies that work each frame in a fixed order, charges a pass
 * delay for each leaver and renumbers each queue by distance to the centre. couldLeave then lets
 * through only the head of a queue, once the delay has run down and the door is open. The
 * remaining methods derive geometry for steering, range tests and debug drawing.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.math.Polygon2f
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.simulation2.mode.SFPEMode
import com.jalnevia.zxapp.simulation2.mode.SteeringMode
import com.jalnevia.zxapp.utils.createTextureMeshDrawable

import java.util.Collections

class Door(name: String, val startPoint: Vector3f, val endPoint: Vector3f) : Element(name), ISpace {
    /**
     * Side slots 0 and 1. The same index selects that side's queue, its leave time and its two
     * direction vectors.
     */
    val arrayOfRooms = arrayOfNulls<Room>(2)
    /**
     * For each side, the agents that joined from that side's room, mapped to their queue slot.
     */
    private val arrayOfQueue = Array(2) { mutableMapOf<Agent, QueueInfo>() }
    /**
     * Simulation time of the last pass, stored under the side the agent moved toward, so leaving
     * from side 0 writes slot 1. A value of 0 means no pass yet.
     */
    private val lastLeaveTime = Array(2) { 0f }

    /**
     * Pending joins, each with the frame index of its enter call. Only update drains them.
     */
    private val preJoinList = Collections.synchronizedList(mutableListOf<Pair<Agent, Int>>())
    private val preLeaveList = Collections.synchronizedList(mutableListOf<Agent>())
    /**
     * Agents to add to or remove from comingAgents on the next update. Removals run after
     * additions, so an agent in both lists ends up removed.
     */
    val preComingAddList = Collections.synchronizedList(mutableListOf<Agent>())
    val preComingRemoveList = Collections.synchronizedList(mutableListOf<Agent>())

    /**
     * Agents heading for this door. Elevator reads this set to keep its doors open for anyone
     * within 7 units.
     */
    val comingAgents = Collections.synchronizedSet(mutableSetOf<Agent>())
    /**
     * Squared distances to the centre, in comingAgents iteration order, refreshed at the end of
     * each update. Reading it before the first update throws UninitializedPropertyAccessException.
     */
    lateinit var comingAgentsDistanceToDoor: List<Float>
    /**
     * Time before the queue head may pass again in SFPE mode. Each leaver adds 1/flowRate (a flow
     * rate of 2 adds 0.5), and update subtracts deltaTime while the value is positive.
     */
    var delayTime = 0f


    val centerPoint = Vector3f().addLocal(startPoint).addLocal(endPoint).multLocal(0.5f)
    var isOpen = true //门是否开启

    /**
     * Unit normal of the door in the XY plane. For a door from (0,0,0) to (2,0,0), (-2,0,0)
     * crossed with Z gives (0,2,0), which normalizes to (0,1,0).
     */
    val direction = startPoint.minus(endPoint).crossLocal(Vector3f.UNIT_Z).normalizeLocal()
    /**
     * For each side, the normal oriented to point from that side's room across the door.
     * computeDirection fills it.
     */
    private val arrayOfDirection = arrayOfNulls<Vector3f>(2)
    /**
     * For each side, the unit vector from the room point passed to computeDirection to its closest
     * point on the door's infinite line.
     */
    private val arrayOfDirectionLandingGround = arrayOfNulls<Vector3f>(2)

    // 判断是否为出口（只连接一个房间）
    val isExit: Boolean get() = arrayOfRooms.count { it != null } == 1

    // 获取门的长度
    val width: Float = startPoint.distance(endPoint)

    val line: Line2f = Line2f(startPoint.toVector2f(), endPoint.toVector2f())

    // 添加房间到门的两侧
    fun addRoom(room: Room): Boolean {
        // Takes the first empty slot and returns false once both slots are taken. Adding the same
        // room twice fills both slots.
        for (i in 0 until 2) {
            if (arrayOfRooms[i] == null) {
                arrayOfRooms[i] = room
                return true
            }
        }
        return false
    }

    // 计算门的朝向
    fun computeDirection(room: Room, pointInRoom: Vector3f) {
        // Keeps the normal when (centre - point)·direction > 0, meaning the room point lies behind
        // it; otherwise it flips the normal. A room held in both slots gets both sides set.
        for (i in 0 until 2) {
            if (arrayOfRooms[i] == room) {
                arrayOfDirection[i] = if (centerPoint.minus(pointInRoom).normalizeLocal()
                        .dot(direction) > 0f
                ) direction
                else direction.mult(-1f)
                val l = Line(startPoint, endPoint)
                arrayOfDirectionLandingGround[i] =
                    l.closestPointIgnoreEndPoint(pointInRoom).minus(pointInRoom).normalizeLocal()
            }
        }
    }

    // 获取某个房间进入的方向
    fun getEnterDirection(room: Room): Vector3f? =
        arrayOfDirection[if (arrayOfRooms[0] == room) 0 else 1]

    // 获取某个房间进入的投影方向
    fun getEnterDirectionLandingGround(room: Room): Vector3f =
        arrayOfDirectionLandingGround[if (arrayOfRooms[0] == room) 0 else 1]!!

    // 获取另一个连接的房间
    fun otherRoom(room: Room): Room? =
        if (arrayOfRooms[0] == room) arrayOfRooms[1] else arrayOfRooms[0]

    // 判断是否包含某个房间
    fun containsRoom(room: Room?): Boolean = arrayOfRooms.contains(room)

    /**
     * Drains the buffers in order: coming additions, coming removals, joins, then leaves. Because
     * of this order, an agent that entered and left within one frame is already in its queue when
     * its leave is processed.
     */
    override fun update(frameInfo: FrameInfo, mode: Mode) {


        // Within one frame, additions go in nearest first, and the set keeps that insertion order.
        preComingAddList.sortedBy { it.position.distanceSquared(centerPoint) }.forEach {
            comingAgents.add(it)
        }
        preComingAddList.clear()

        preComingRemoveList.forEach {
            comingAgents.remove(it)
        }
        preComingRemoveList.clear()
        // 处理加入门队列的操作
        preJoinList.sortedBy { it.second }.forEach {
            // Joins run in frame order, earliest first. joinQueue reads the agent's currentRoom
            // now, not as it was at enter.
            joinQueue(it.first, it.second)
        }
        preJoinList.clear()


        // 处理离开门队列的操作
        preLeaveList.forEach {
            when (mode) {
                is SFPEMode -> {
                    // The queue info is read before leaveQueue removes it. In the reverse order,
                    // getQueueInfo would find nothing.
                    val queueInfo = getQueueInfo(it)
                    //累计延迟消失时间，单位为s
                    val room = arrayOfRooms[queueInfo.enterRoomIndex]!!
					// The delay comes from the flow rate of the side the agent entered from.
					val flowRate=mode.doorFlowRate(room , this)
                    val doorSpeed = 1f/flowRate
                    delayTime += doorSpeed
                }

                is SteeringMode -> {
                    // couldLeave does not read delayTime in SteeringMode.
                    delayTime += 1.0f
                }
            }
            // The agent leaves its queue, stops counting as coming and drops this door as its
            // target.
            leaveQueue(it, frameInfo)
            comingAgents.remove(it)
            it.currentTargetDoor = null
        }
        preLeaveList.clear()

        // The delay counts down only while positive, so it can end slightly below zero. couldLeave
        // accepts any value at or below zero.
        if (delayTime > 0f) delayTime -= frameInfo.deltaTime
        //给门队列排序
        for (i in arrayOfRooms.indices) {
            if (arrayOfRooms[i] != null) {
                val queue = arrayOfQueue[i]
                if (queue.entries.isNotEmpty()) {
                    // Index 0 goes to the agent nearest the centre by squared distance. sortedBy
                    // is stable, so equal distances keep the map's join order.
                    queue.entries.sortedBy { it.key.position.distanceSquared(centerPoint) }
                        .forEachIndexed { index, entry ->
                            entry.value.queueIndex = index
                        }
                }
            }
        }
		comingAgentsDistanceToDoor = comingAgents.map { it.position.distanceSquared(centerPoint) }
    }

    /**
     * Only buffers the join. The agent is queued at the next update, so couldLeave for this agent
     * must wait until then.
     */
    override fun enter(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        preJoinList.add(Pair(agent, frameInfo.frameIndex))
        agent.onEnterSpace(this, frameInfo)
    }

    /**
     * In SFPE mode, the queue head passes once the delay is spent. If the other side is a room not
     * owned by an elevator, that room must also be below its maximum density; exits and elevator
     * rooms skip this test. SteeringMode always passes. Every case also requires isOpen, which
     * Elevator keeps false except while its doors are open.
     */
    override fun couldLeave(agent: Agent, frameInfo: FrameInfo, mode: Mode): Boolean =
        (when (mode) {
            is SFPEMode -> {
                val queueInfo = getQueueInfo(agent)

                val otherSide = otherRoom(agent.currentRoom)
                if (otherSide != null && otherSide.ownerElevator == null) {
                    delayTime <= 0f && mode.lessThanMaxRoomDensity(
                        otherSide
                    ) && queueInfo.queueIndex == 0
                } else {
                    delayTime <= 0f && queueInfo.queueIndex == 0
                }
            }

            is SteeringMode -> true
        }) && isOpen

    /**
     * The door must be strictly wider than the agent's diameter; equal width fails.
     */
    fun checkIfCouldThrough(agent: Agent) = width > agent.agentParam.diameter

    /**
     * Buffered. Queue removal, the pass delay and clearing currentTargetDoor all happen at the
     * next update.
     */
    override fun leave(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        this.preLeaveList.add(agent)
        agent.onLeaveSpace(this, frameInfo)
    }

    // 处理加入队列操作
    private fun joinQueue(agent: Agent, frameIndex: Int) {
        // The side is the slot holding the agent's current room. Joining again overwrites the
        // earlier QueueInfo. With assertions off, a room not on this door gives index -1, and the
        // array access throws.
        val indexOf = arrayOfRooms.indexOf(agent.currentRoom)
        assert(
            value = indexOf != -1,
            lazyMessage = {
                "agent ${agent} room ${agent.currentRoom} is not in door ${this}, door have ${
                    arrayOfRooms[0]?.name ?: "null"
                } and ${arrayOfRooms[1]?.name ?: "null"}"
            }
        )
        arrayOfQueue[indexOf][agent] = QueueInfo(indexOf, frameIndex)
    }

    // 处理离开队列操作
    private fun leaveQueue(agent: Agent, frameInfo: FrameInfo) {
        val queueInfo = getQueueInfo(agent)
        arrayOfQueue[queueInfo.enterRoomIndex].remove(agent)
        lastLeaveTime[if (queueInfo.enterRoomIndex == 0) 1 else 0] = frameInfo.passedSimTime
    }

    // 获取队列信息
    private fun getQueueInfo(agent: Agent): QueueInfo {
        // Searches side 0 first, then side 1. With assertions off, an absent agent fails at !!
        // with a NullPointerException.
        var info: QueueInfo? = arrayOfQueue[0][agent] ?: arrayOfQueue[1][agent]
        assert(info != null) { "agent $agent is not in door ${this}" }
        return info!!
    }

    // 获取门的队列
    fun getDoorQueue(currentRoom: Room): MutableMap<Agent, QueueInfo> =
        arrayOfQueue[arrayOfRooms.indexOf(currentRoom)]

    // 判断点是否在门的线段上
    fun containsPoint(point: Vector2f): Boolean {
        // Exact test: the point must be exactly collinear (cross product 0) and must project
        // within the segment. For A (0,0) and B (2,0): (1,0) gives dot 2 ≤ 4 and returns true;
        // (3,0) gives dot 6 > 4 and returns false; (1,0.001) gives cross -0.002 and returns false.
        val A = startPoint.toVector2f()
        val B = endPoint.toVector2f()
        val C = point.minus(A)
        val D = B.minus(A)
        val crossProduct = C.x * D.y - C.y * D.x
        if (crossProduct != 0f) return false
        val dotProduct = C.dot(D)
        val lengthSquared = D.x * D.x + D.y * D.y
        return dotProduct >= 0f && dotProduct <= lengthSquared
    }

    // 获取门的调试信息
    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()
        // Draws a thick green segment and the door's name at the centre. For each side set by
        // computeDirection, it also draws a half-unit line from the centre back toward that room.
        list.add(
            Drawable().apply {
                val data = arrayOf(this@Door.startPoint, this@Door.endPoint).toList()
                val buffer = BufferUtils.createFloatBuffer(data.size * 3)
                data.forEach {
                    buffer.put(it.x)
                    buffer.put(it.y)
                    buffer.put(it.z)
                }
                mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, buffer)
                    this.drawMode = Mesh.DrawMode.GL_LINES
                }
                material = LineWithWidthMaterial(
                    lineWidth = 5f,
                    color = ColorRGBA.green,
                )
            }
        )

        list.add(
            createTextureMeshDrawable(
                position = centerPoint,
                fontHeight = 0.5f,
                attachment = 5,
                s = name,
                color = ColorRGBA.white,
                scale = 1.0,
            )
        )
        //画初始方向
        for (landingDirection in arrayOfDirectionLandingGround) {
            if (landingDirection != null) {
                list.add(
                    Drawable().apply {
                        val data = arrayOf(
                            centerPoint,
                            centerPoint.plus(landingDirection.mult(-0.5f))
                        ).toList()
                        val buffer = BufferUtils.createFloatBuffer(data.size * 3)
                        data.forEach {
                            buffer.put(it.x)
                            buffer.put(it.y)
                            buffer.put(it.z)
                        }
                        mesh = Mesh().apply {
                            setBuffer(VertexBuffer.Type.POSITION, buffer)
                            this.drawMode = Mesh.DrawMode.GL_LINES
                        }
                        material = LineWithWidthMaterial(
                            lineWidth = 1f,
							color = ColorRGBA.green,
                        )
                    }
                )
            }
        }
        return list
    }

    override fun toString(): String = "Door($name)"

    // 获取门的检测范围
    fun getCallingRange(width: Float): Polygon2f = getReactRange(width)

    /**
     * Builds a rectangle around the door. The segment shrinks by boundaryLayer at each end and is
     * offset by width along both sides of the normal. The width parameter hides the width
     * property. Example: a door from (0,0) to (4,0) with width 1 and boundaryLayer 0.5 has ends
     * moved to (0.5,0) and (3.5,0), giving corners (0.5,1), (3.5,1), (3.5,-1) and (0.5,-1).
     */
    fun getReactRange(width: Float, boundaryLayer: Float = 0f): Polygon2f {
        val direction1 = startPoint.minus(endPoint).normalizeLocal()
        val v0 = startPoint.toVector2f()
        val v1 = endPoint.toVector2f()
        v0.addLocal(direction1.toVector2f().mult(-1 * boundaryLayer))
        v1.addLocal(direction1.toVector2f().mult(1 * boundaryLayer))
        val v2v = Vector2f(direction.x * width, direction.y * width)
        return Polygon2f(
            listOf(
                v0.plus(v2v),
                v1.plus(v2v),
                v1.minus(v2v),
                v0.minus(v2v),
            )
        )
    }

    // 判断门是否处于激活状态
    fun isActive(agent: Agent, frameInfo: FrameInfo): Boolean {
        // Seen from the agent's side, the door is active when agents queue on the other side, or
        // when someone crossed toward this side within the last 15 of passedSimTime. An exit door
        // is never active.
        val otherRoom = otherRoom(agent.currentRoom)
        val thisRoomIndex = arrayOfRooms.indexOf(agent.currentRoom)
        if (otherRoom != null) {
            return getDoorQueue(
                otherRoom
            ).isNotEmpty() || (lastLeaveTime[thisRoomIndex] > 0f && frameInfo.passedSimTime - lastLeaveTime[thisRoomIndex] <= 15f)
        }
        return false
    }

    // 清除门的状态
    fun clear() {
        // Forgets the rooms, queues, pending joins and leaves, and coming agents. delayTime,
        // lastLeaveTime, the direction arrays and the pending coming lists keep their values.
        arrayOfRooms[0] = null
        arrayOfRooms[1] = null
        arrayOfQueue.forEach { it.clear() }
        preJoinList.clear()
        preLeaveList.clear()
        comingAgents.clear()
    }
}
