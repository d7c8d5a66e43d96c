/*
 * Models one room of a floor as a simulation space: it keeps its outline, floor triangles, doors,
 * occupancy targets and the agents inside it. Agents that enter or leave are queued in two
 * synchronized sets, and those queues reach listOfAgents only when update runs. Door-to-door
 * walking distances come from the floor environment's path finder and are cached in a concurrent
 * map. Ray queries find agents or the nearest wall hit, and a time-keyed Modifier adjusts agent
 * speed. belongFloor must be set before addDoor, addOccTarget or any path query.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Ray2f
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.model.entity.IRoom
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.math.Line2f
import com.jalnevia.zxapp.simulation2.misc.Path
import com.jalnevia.zxapp.simulation2.mode.Mode
import com.jalnevia.zxapp.utils.createTextureMeshDrawable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min

open class Room(name: String, val outline: Boundary, val listOfTriangle: List<Triangle>,
                val triangleSubdivision: IRoom,
                val modifier: Modifier = Modifier.SpeedModifier(mapOf(Pair(0.0f, 1.0f)))) : Element(name), ISpace {
    /**
     * enter and leave only queue agents, so this set and numOfAgents lag behind them until the
     * next update.
     */
    val listOfDoors = mutableSetOf<Door>()
    val listOfAgents = mutableSetOf<Agent>()
    private val preAddListOfAgents = Collections.synchronizedSet(mutableSetOf<Agent>())
    private val preRemoveListOfAgents = Collections.synchronizedSet(mutableSetOf<Agent>())

    /**
     * addDoor, addOccTarget, findPath and getDoorsDistance read this and throw if it has not been
     * assigned yet.
     */
    lateinit var belongFloor: Floor
    private val listOfOccTargets = mutableSetOf<OccTarget>()
    /**
     * Triangle areas are summed as Double and then narrowed back to Float.
     */
    val area = listOfTriangle.sumOf { it.area.toDouble() }.toFloat()
    
    /** 是否为避难所 */
    var isRefuge: Boolean = false
    
    /** 所属电梯的引用（用于电梯类房间） */
    var ownerElevator: Elevator? = null

    /**
     * Keys are ordered pairs, so the distances for (A, B) and (B, A) are stored as separate
     * entries.
     */
    private val pathsCache = ConcurrentHashMap<Pair<Door, Door>, Float>()

    /**
     * Clears the cache and fills every ordered pair of distinct doors. For example, 3 doors give 6
     * path searches.
     */
    fun precomputePaths() {
        pathsCache.clear()
        for (door1 in listOfDoors) {
            for (door2 in listOfDoors) {
                if (door1 != door2) {
                    val path = findPath(door1.centerPoint, door2.centerPoint, true)
                    pathsCache[Pair(door1, door2)] = path.length
                }
            }
        }
    }


    /**
     * Also records this room on the door and adds the door to the floor's door set, so both sides
     * stay linked.
     */
    fun addDoor(door: Door) {
        listOfDoors.add(door)
        door.addRoom(this)   // 确保门的反向引用
        belongFloor.listOfDoors.add(door)
    }

    fun removeDoor(door: Door) {
        listOfDoors.remove(door)
    }

    fun addOccTarget(occTarget: OccTarget) {
        listOfOccTargets.add(occTarget)
        occTarget.ownerRoom = this
        belongFloor.listOfOccTargets.add(occTarget)
    }

    /**
     * Additions are applied before removals, so an agent queued for both in the same frame ends up
     * removed.
     */
    override fun update(frameInfo: FrameInfo, mode: Mode) {
        listOfAgents.addAll(preAddListOfAgents)
        listOfAgents.removeAll(preRemoveListOfAgents)

        preAddListOfAgents.clear()
        preRemoveListOfAgents.clear()
    }

    /**
     * Adds the agent at once, bypassing the queue and the onEnterSpace callback.
     */
    fun set(agent: Agent) {
        listOfAgents.add(agent)
    }

    override fun enter(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        preAddListOfAgents.add(agent)
        agent.onEnterSpace(this, frameInfo)
    }

    override fun couldLeave(agent: Agent, frameInfo: FrameInfo, mode: Mode): Boolean {
        return true
    }

    override fun leave(agent: Agent, frameInfo: FrameInfo, mode: Mode) {
        preRemoveListOfAgents.add(agent)
        agent.onLeaveSpace(this, frameInfo)
    }

    fun numOfAgents(): Int {
        return listOfAgents.size
    }

    fun speedModifiers(speed: Float, frameInfo: FrameInfo): Float {
        return modifier.modify(frameInfo, speed)
    }

    override fun debugListOfDrawables(): List<Drawable> {
        return mutableListOf<Drawable>().apply {
            addAll(outline.debugListOfDrawables())
            add(
                createTextureMeshDrawable(
                    outline.center(), 0.5f, 5, name,
                    ColorRGBA.white, 1.0
                )
            )
        }
    }

    fun findPath(startPos: Vector3f, endPos: Vector3f, ensureLine: Boolean = false): Path {
        return belongFloor.env.findPath(startPos, endPos, ensureLine)
    }

    /**
     * A missing pair is computed once and kept until precomputePaths or clear empties the cache.
     */
    fun getDoorsDistance(startDoor: Door, endDoor: Door): Float {
        return pathsCache.computeIfAbsent(Pair(startDoor, endDoor)) {
            findPath(startDoor.centerPoint, endDoor.centerPoint, true).length
        }
    }

    open fun k(): Float {
        return 1.4f
    }

    /**
     * Tests each agent as a circle at its x and y position with its radius and ignores z. The
     * result follows the set's iteration order.
     */
    fun findAgent(origin: Vector2f, direction: Vector2f): List<Agent> {
        val ray = Ray2f(origin, direction)

        return mutableListOf<Agent>().apply {
            this@Room.listOfAgents.forEach {
                if (ray.intersectsWithCircle(Vector2f(it.position.x, it.position.y), it.radius)) {
                    add(it)
                }
            }
        }
    }

    /**
     * Checks each outline edge, plus door segments when collideWithDoor is set. Each edge is
     * tested as itself and as two copies shifted by boundaryLayer along its normal. The nearest
     * hit per edge is kept, then the nearest over all edges. Returns the hit point and the edge
     * direction, or null if nothing is hit.
     */
    fun intersect(origin: Vector2f, direction: Vector2f, boundaryLayer: Float, collideWithDoor: Boolean = false): Pair<Vector2f, Vector2f>? {
        val ray = Ray2f(origin, direction)
        val lineList =
            if (collideWithDoor) outline.listOfLines + listOfDoors.map { Line(it.startPoint, it.endPoint) }
            else outline.listOfLines

        return mutableListOf<Pair<Vector2f, Vector2f>>().apply {
            lineList.forEach { line ->
                val p0 = line.p0.toVector2f()
                val p1 = line.p1.toVector2f()
                // Crossing the edge with Z gives a normal in the xy plane. For example, edge
                // (1,0,0) gives (0,-1,0).
                val layerVector = (line.p1 - line.p0).crossLocal(Vector3f.UNIT_Z)
                    .toVector2f().normalizeLocal()

                val lines = listOf(
                    Line2f(p0, p1),
                    Line2f(p0 + layerVector * boundaryLayer, p1 + layerVector * boundaryLayer),
                    Line2f(p0 - layerVector * boundaryLayer, p1 - layerVector * boundaryLayer)
                )

                lines.mapNotNull { line ->
                    val collidePoint = Vector2f()
                    if (ray.intersectWithLineSegment(line.p0, line.p1, collidePoint)) {
                        val lineVector = (line.p1 - line.p0).normalize()
                        // The returned direction is made to point along the ray. For example, ray
                        // (1,0) and edge (-1,0) give dot -1, so the direction becomes (1,0).
                        if (lineVector.dot(ray.direction) < 0.0f) {
                            lineVector.multLocal(-1.0f)
                        }

                        collidePoint to lineVector
                    } else null
                }.minByOrNull { origin.distance(it.first) }?.also { add(it) }
            }
        }.minByOrNull { origin.distance(it.first) }
    }

    fun center() = outline.center()

    /**
     * Returns only outline edges, not door segments.
     */
    fun getAllEdges(): List<Pair<Vector2f, Vector2f>> {
        return this.outline.listOfLines.map {
            Pair(it.p0.toVector2f(), it.p1.toVector2f())
        }
    }



    /**
     * timeMap maps a start time in simulated seconds to the value that holds from that time on.
     */
    sealed class Modifier(val timeMap: Map<Float, Float>) {
        abstract fun modify(frameInfo: FrameInfo, speed: Float): Float

        /** 取不晚于给定时间的最近时间点对应的值，没有时返回 -1 */
        fun getValue(time: Float): Float {
            // Keys are sorted on every call. With {0:1, 60:0.5}, time 30 gives 1, time 90 gives
            // 0.5, and time -1 gives -1.
            val key = timeMap.keys.sortedByDescending { it }.firstOrNull { it <= time } ?: return -1.0f
            return timeMap[key] ?: -1.0f
        }

        class NoneModifier(timeMap: Map<Float, Float>) : Modifier(timeMap) {

            /**
             * Returns -1 whatever the speed, and speedModifiers passes that value straight
             * through.
             */
            override fun modify(frameInfo: FrameInfo, speed: Float): Float {
                return -1.0f
            }
        }

        class SpeedLimit (timeMap: Map<Float, Float>  ) : Modifier (timeMap) {

            /**
             * Caps speed at the factor. Factor 0.8 with speed 1.2 gives 0.8, and a negative factor
             * leaves the speed unchanged.
             */
            override fun modify(frameInfo: FrameInfo, speed: Float): Float {
                val factor = getValue(frameInfo.passedSimTime)
                return if (factor < 0.0f) {
                    speed
                } else {
                    min(factor, speed)
                }
            }
        }

        class SpeedModifier(timeMap: Map<Float, Float>) : Modifier(timeMap) {

            /**
             * Scales speed by the factor. The default {0:1} leaves speed unchanged from time 0 on.
             */
            override fun modify(frameInfo: FrameInfo, speed: Float): Float {
                val factor = getValue(frameInfo.passedSimTime)
                return if (factor < 0.0f) {
                    speed
                } else {
                    speed * factor
                }
            }
        }
    }

    override fun toString(): String {
        return "Room(name='$name')"
    }

    /** 清理房间对象引用 */
    fun clear() {
        // 清理门
        listOfDoors.forEach { it.clear() }
        listOfDoors.clear()
        
        // 清理智能体引用
        listOfAgents.clear()
        preAddListOfAgents.clear()
        preRemoveListOfAgents.clear()
        
        // 清理占用目标
        listOfOccTargets.clear()
        
        // 清理电梯引用
        ownerElevator = null
        
        // 清理缓存
        pathsCache.clear()
    }
}
