/*
 * Models a vehicle owned by one agent, with fixed seat positions in vehicle space that assisting
 * agents fill. Agents join until every seat is claimed, then report reaching a seat index, and
 * isReady checks that all seats are reached. Each update rebuilds mat from the pivot and the
 * heading of the agent passed in, then moves every seated agent onto its transformed seat.
 * collisionShape and the seat queries read mat, so they reflect the last update. release resets
 * the joined agents and clears all seat state.
 */
package com.jalnevia.zxapp.simulation2.agent

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Quaternion
import com.jalnevia.engine.math.Transform
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.FrameInfo
import com.jalnevia.zxapp.simulation2.Simulation
import com.jalnevia.zxapp.simulation2.env.Environment
import com.jalnevia.zxapp.simulation2.math.Polygon2f
import com.jalnevia.zxapp.simulation2.mode.Mode
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.math.max
import kotlin.math.min

class Vehicle(name: String,
              val owner: Agent,
              private val listOfPositions: List<Vector2f>,
              val outline: Polygon2f,
              private val pivot: Vector2f = Vector2f(0f, 0f)): Element(name) {

    /**
     * Seat capacity, checked by joinAssistant, isFull and isReady.
     */
    private val positionNum = listOfPositions.size
    /**
     * min and max start at opposite extremes, so the first outline point overwrites both.
     */
    private val min = Vector2f(Float.MAX_VALUE, Float.MAX_VALUE)
    private val max = Vector2f(-Float.MAX_VALUE, -Float.MAX_VALUE)
    private val listOfAgents = Collections.synchronizedList(mutableListOf<Agent>())

    /**
     * Only ever holds true, so isReady effectively depends on how many agents have reached a seat.
     */
    private val mapOfAgentsReached = Collections.synchronizedMap(LinkedHashMap<Agent, Boolean>())
    /**
     * Maps each arrived agent to an index into listOfPositions; getEmptyPositionIndex treats these
     * values as taken seats.
     */
    private val mapOfAgentsPosition = Collections.synchronizedMap(LinkedHashMap<Agent, Int>())

    /**
     * Holds the pivot translation and heading rotation only; callers add the owner's position
     * after multiplying.
     */
    val mat = Matrix4f().apply { loadIdentity() }
    private val transform = Transform().apply { loadIdentity() }

    val extent: Float
    val radius: Float

    init {
        //计算bounding box
        for (point in outline.listOfPoints) {
            min.x = min(min.x, point.x)
            min.y = min(min.y, point.y)

            max.x = max(max.x, point.x)
            max.y = max(max.y, point.y)
        }

        // For a box from (-2,-1) to (2,1), extent is 4 and radius is sqrt(20)/2, about 2.24.
        extent = max.x - min.x
        radius = (min.distance(max)) / 2
    }

    fun joinAssistant(agent: Agent): Boolean {
        // Duplicates are not checked, so the same agent joining twice takes two seats.
        if (listOfAgents.size < positionNum) {
            listOfAgents.add(agent)
            return true
        } else {
            return false
        }
    }

    fun reachAgent(agent: Agent, positionIndex: Int) {
        // Keyed by agent, so a repeat call replaces the earlier seat index; membership in
        // listOfAgents is not checked.
        mapOfAgentsReached[agent] = true
        mapOfAgentsPosition[agent] = positionIndex
    }

    fun isReady(): Boolean {
        return if (mapOfAgentsReached.size == positionNum) {
            mapOfAgentsReached.values.all { bool -> bool }
        } else {
            false
        }
    }

    fun release() {
        listOfAgents.forEach {
            it.assistState = Agent.AssistState.Idle
            it.acceptedToAssistAgent = null
        }
        listOfAgents.clear()
        mapOfAgentsReached.clear()
        mapOfAgentsPosition.clear()

        // Also removes the owner as a target from every agent that targets it.
        owner.beTargetedList?.forEach {
            it.removeTarget(owner)
        }
    }

    fun isFull(): Boolean {
        return listOfAgents.size == positionNum
    }

    fun update(frameInfo: FrameInfo, mode: Mode, env: Environment, crowd: Crowd, agent: Agent) {
        // The transform is rebuilt from identity each call, so only the current heading affects
        // mat.
        transform.loadIdentity()
        transform.setTranslation(pivot.x, pivot.y, 0f)

        // Heading is the angle from the +x axis to the agent's 2D velocity, computed with two
        // pooled vectors that are only valid inside the block.
        val angle = Simulation.vector2fPool.scopedUse(2) {
            val x = it[0]
            val y = it[1]

            x.set(1f, 0f)
            agent.velocity.toVector2f(y)
            x.angleBetween2PI(y)
        }

        val r = Transform().apply {
            setRotation(Quaternion().fromAngleNormalAxis(angle, Vector3f.UNIT_Z))
        }
        transform.preMulti(r)

        transform.toTransformMatrix(mat)

        Simulation.vector3fPool.scopedUse(1) {
            val tmp = it[0]
            // With heading 0, pivot (0.5,0) and seat (1,0), the offset is (1.5,0), added to the
            // agent's x and y while z is copied unchanged.
            mapOfAgentsPosition.forEach { (key, value) ->
                val position = listOfPositions[value]
                tmp.set(position.x, position.y, 0f)
                val offset = mat.mult(tmp, tmp)
                key.position.set(agent.position)
                key.position.x += offset.x
                key.position.y += offset.y
                // Velocity, speed and room are copied so riders move with the vehicle.
                key.velocity.set(agent.velocity)

                key.currentSpeed = agent.currentSpeed
                key.currentRoom = agent.currentRoom
            }
        }
    }

    /**
     * Built from owner.position, not the agent passed to update, and creates a new polygon on each
     * access.
     */
    val collisionShape: Polygon2f get() {
        var points: List<Vector2f> = mutableListOf()
        Simulation.vector3fPool.scopedUse(1) {
            val posInVehicle = it[0]

            for (vector2f in outline.listOfPoints) {
                posInVehicle.set(vector2f.x, vector2f.y, 0f)
                val transformed = mat.mult(posInVehicle, posInVehicle)
                transformed.addLocal(owner.position)

                (points as MutableList).add(
                    Vector2f(transformed.x, transformed.y)
                )
            }
        }

        return Polygon2f(points)
    }

    override fun debugListOfDrawables(): List<Drawable> {
        return emptyList()
    }

    private fun getPositionList(): List<Vector2f> {
        var points: List<Vector2f> = mutableListOf()
        Simulation.vector3fPool.scopedUse(1) {
            val posInVehicle = it[0]

            for (vector2f in listOfPositions) {
                posInVehicle.set(vector2f.x, vector2f.y, 0f)
                val transformed = mat.mult(posInVehicle, posInVehicle)
                transformed.addLocal(owner.position)

                (points as MutableList).add(
                    Vector2f(transformed.x, transformed.y)
                )
            }
        }

        return points
    }

    /**
     * Seats of agents that joined but have not yet arrived still count as empty. Returns null when
     * every seat index is taken.
     */
    fun getEmptyPositionIndex(position: Vector3f): Int? {
        val reachedIndex = mapOfAgentsPosition.values
        val positionList = getPositionList()
        val unreachedIndex: MutableList<Int> = mutableListOf()
        for (index in positionList.indices) {
            if (!reachedIndex.contains(index)) {
                unreachedIndex.add(index)
            }
        }

        val emptyIndex = unreachedIndex.minByOrNull { index ->
            positionList[index].distance(position.toVector2f())
        }

        return emptyIndex
    }

    /**
     * index must lie within listOfPositions.
     */
    fun getPosition(index: Int): Vector2f {
        return getPositionList()[index]
    }

    fun contains(agent: Agent): Boolean {
        // Iterating a synchronized list needs this manual lock. Agents match by name, not
        // identity.
        return synchronized(listOfAgents) {
            listOfAgents.any { it.name == agent.name }
        }
    }

}
