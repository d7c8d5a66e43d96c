/*
 * Holds the polyline of waypoints an agent follows, its running length, the index of the waypoint
 * now being steered to, and a pluggable end condition that decides when the walk is over. Each
 * update stores the new position in currentPosition, then checkIfReach moves the target forward by
 * at most one waypoint. On the last leg that test is handed to endCondition. End conditions read
 * both lastPosition and currentPosition, but Path itself never writes lastPosition. endCondition
 * must be assigned before isFinish is read or update reaches the last leg; clear resets everything
 * except the end condition and the two positions.
 */
@file:JvmName("PathKt")

package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Line
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.PointsMaterial
import com.jalnevia.zxapp.simulation2.agent.Agent
import com.jalnevia.zxapp.simulation2.env.Door
import com.jalnevia.zxapp.simulation2.env.navmesh.hasCrossedLine
import com.jalnevia.zxapp.simulation2.env.navmesh.hasCrossedLineStrict
import com.jalnevia.zxapp.simulation2.math.Line2f
import kotlin.math.min

class Path
{
    // Waypoints in walking order; addPoint stores clones, but the list is public, so
    // recalculateLength is needed after editing it directly.
    val listOfPoints = mutableListOf<Vector3f>()

    val lastPosition = Vector3f()
    val currentPosition = Vector3f()

    // Reading this before assignment throws UninitializedPropertyAccessException;
    // debugListOfDrawables checks isInitialized first.
    lateinit var endCondition: EndCondition

    // Re-evaluated on every read, and PointCondition.check writes to its agent, so reading this
    // property can have side effects.
    val isFinish: Boolean
        get() {
            return endCondition.check(this)
        }

    // Starts at 1 because point 0 is the start and the first target is the segment's far end; the
    // path needs at least two points before targetPoint or currentDirection is used.
    private var currentTargetIndex = 1

    // Decides when a path is finished and which point the agent steers toward; each variant also
    // supplies its own debug geometry.
    sealed class EndCondition
    {
        abstract fun check(path: Path): Boolean

        abstract fun getTargetPosition(agent: Agent): Vector3f

        abstract fun debugDrawableList(): List<Drawable>

        // Finishes when the step between the last and current positions crosses or touches the
        // line in the xy plane; the target is the nearest point on a copy of the line inset at
        // both ends.
        class LineCondition(val agent: Agent, val line: Line) : EndCondition()
        {
            private val line2f = Line2f(line.p0.toVector2f(), line.p1.toVector2f())

            // Capped at half the line length so the two insets cannot pass each other; for
            // example, a 0.4-long line with radius 0.3 gives 0.2, and both ends meet at the
            // midpoint.
            private val boundaryWidth = min(line.p0.distance(line.p1) / 2, agent.agentParam.radius)

            // Each end moves toward the other by boundaryWidth; the direction is taken in xy, so
            // the z of each end is kept.
            private val shortLine = Line(line.p0 + (line2f.p1 - line2f.p0).normalizeLocal().multLocal(boundaryWidth).toVector3f(),
                                         line.p1 + (line2f.p0 - line2f.p1).normalizeLocal().multLocal(boundaryWidth).toVector3f())

            override fun check(path: Path): Boolean
            {
                val lastPosition = path.lastPosition.toVector2f()
                val currentPosition = path.currentPosition.toVector2f()

                // All tests are 2D; touching the line at either position counts as finished, not
                // only crossing it.
                return hasCrossedLine(lastPosition, currentPosition, line2f) || line2f.containsPoint(lastPosition) || line2f.containsPoint(
                        currentPosition)
            }

            override fun getTargetPosition(agent: Agent): Vector3f
            {
                // A collapsed line (ends within 1e-5) returns that end directly rather than
                // projecting onto a zero-length segment.
                if(shortLine.p0.isSimilar(shortLine.p1, 1e-5f))
                    return shortLine.p0
                return shortLine.closestPointConsiderEndPoint(agent.position)
            }

            // Draws the inset line as a magenta two-vertex line strip.
            override fun debugDrawableList(): List<Drawable>
            {
                val list = mutableListOf<Drawable>()

                val list2f = listOf(shortLine.p0, shortLine.p1)

                val buffer = BufferUtils.createFloatBuffer(list2f.size * 3)
                for(vector3f in list2f)
                {
                    buffer.put(vector3f.x)
                    buffer.put(vector3f.y)
                    buffer.put(vector3f.z)
                }

                val drawable = Drawable().apply {
                    mesh = Mesh().apply {
                        setBuffer(VertexBuffer.Type.POSITION, buffer);
                        drawMode = Mesh.DrawMode.GL_LINE_STRIP
                    };
                    material = ColorMaterial(ColorRGBA(0.9f, 0.0f, 0.9f, 1f))
                }
                list.add(drawable)
                return list
            }
        }

        // Finishes once the agent passes a boundary built in front of a door, or gets close to the
        // door itself.
        class DoorCondition(val agent: Agent, val door: Door) : EndCondition()
        {
            private val boundaryWidth = min(door.width / 2, agent.agentParam.radius)

            /**
             * Taken from agent.currentRoom once, at construction, so a later room change does not
             * update it.
             */
            private val enterDirection = door.getEnterDirectionLandingGround(agent.currentRoom)
            /**
             * The door segment with each end pulled inward by boundaryWidth.
             */
            private val doorLine = Line(door.startPoint + (door.endPoint - door.startPoint).normalizeLocal().mult(boundaryWidth),
                                        door.endPoint + (door.startPoint - door.endPoint).normalizeLocal().mult(boundaryWidth))
            /**
             * The inset door line shifted by the agent radius against enterDirection, giving a
             * line in front of the door on that side.
             */
            private val line = Line(doorLine.p0 + enterDirection.mult(-1f).mult(agent.agentParam.radius),
                                    doorLine.p1 + enterDirection.mult(-1f).mult(agent.agentParam.radius))
            private val doorFullLine = Line(door.startPoint, door.endPoint)

            /**
             * Four segments: the shifted line, two connectors from its ends back to the inset door
             * ends, and the full door line at index 3, which check also tests with the non-strict
             * crossing.
             */
            private val listOfLine = mutableListOf(Line2f(line.p0.toVector2f(), line.p1.toVector2f()), Line2f(line.p0.toVector2f(),
                                                                                                               doorLine.p0.toVector2f()), Line2f(line.p1.toVector2f(),
                                                                                                                                                 doorLine.p1.toVector2f()), Line2f(
                    door.startPoint.toVector2f(), door.endPoint.toVector2f()))

            private val agentPosition2f = agent.position.toVector2f()

            /**
             * Finished if the step crosses any boundary segment strictly, crosses the door line
             * non-strictly, or the agent is within 1.2 radii of the door segment (radius 0.5 gives
             * 0.6); the last test uses agent.position, not path.currentPosition.
             */
            override fun check(path: Path): Boolean
            {
                agentPosition2f.x = agent.position.x
                agentPosition2f.y = agent.position.y

                return listOfLine.any {
                    checkCrossLine(path, it)
                } || hasCrossedLine(path.lastPosition.toVector2f(), path.currentPosition.toVector2f(), listOfLine[3]) || doorFullLine.closestPointConsiderEndPoint(
                        agent.position).distance(agent.position) <= agent.agentParam.radius * 1.2
            }

            /**
             * Uses the strict crossing test on the step from path.lastPosition to
             * path.currentPosition, projected to xy.
             */
            private fun checkCrossLine(path: Path, line: Line2f): Boolean
            {
                return hasCrossedLineStrict(
                        path.lastPosition.toVector2f(), path.currentPosition.toVector2f(), line)
            }

            override fun getTargetPosition(agent: Agent): Vector3f
            {
                // The ends are inset again by up to boundaryWidth, so the target stays clear of the
                // door frame by the agent's size; a shorter line collapses to its midpoint.
                val inset = min(line.p0.distance(line.p1) / 2, boundaryWidth)
                val p0 = line.p0 + (line.p1 - line.p0).normalizeLocal() * inset
                val p1 = line.p1 + (line.p0 - line.p1).normalizeLocal() * inset

                // Both ends coincide: the target is that single point
                if(p0.isSimilar(p1, 1e-5f))
                    return p0

                // Otherwise the target is the point on the twice-inset line nearest the agent.
                return Line(p0, p1).closestPointConsiderEndPoint(agent.position)
            }

            override fun debugDrawableList(): List<Drawable>
            {
                return mutableListOf()
            }
        }

        // Finishes when currentPosition is strictly closer than radius to the centre, measured in
        // 3D; the centre is always the target.
        class CircleCondition(val position: Vector3f, val radius: Float) : EndCondition()
        {
            override fun check(path: Path): Boolean
            {
                return path.currentPosition.distance(position) < radius
            }

            override fun getTargetPosition(agent: Agent): Vector3f = position

            override fun debugDrawableList(): List<Drawable>
            {
                return mutableListOf()
            }
        }

        // Check also writes approach state to the agent: it sets startApproachTheTarget and
        // distanceToTarget, then clears both once within epsilon, where a distance equal to
        // epsilon counts as reached.
        class PointCondition(val agent: Agent, val point: Vector3f, val epsilon: Float = 0.2f) : EndCondition() {

            /**
             * Ignores its parameter and returns the point given at construction.
             */
            override fun getTargetPosition(agent: Agent): Vector3f {
                return point
            }

            override fun check(path: Path): Boolean {

                agent.startApproachTheTarget = true
                // Measured from agent.position, while the finish test below uses
                // path.currentPosition.
                agent.distanceToTarget = agent.position.distance(point)

                path.currentPosition.distance(point).let {
                    val b = it <= epsilon
                    if (b) {
                        agent.startApproachTheTarget = false
                        agent.distanceToTarget = 0F
                    }
                    return b
                }
            }

            /**
             * A one-vertex magenta line strip at the target point.
             */
            override fun debugDrawableList(): List<Drawable> {
                return mutableListOf(Drawable().apply {
                    mesh = Mesh().apply {
                        val floats =
                            listOf(point).let {
                                val buffer = BufferUtils.createFloatBuffer(it.size * 3)
                                it.forEach {
                                    buffer.put(it.x).put(it.y).put(it.z)
                                }
                                buffer
                            }
                        setBuffer(VertexBuffer.Type.POSITION, floats)
                        drawMode = Mesh.DrawMode.GL_LINE_STRIP
                    }
                    material = ColorMaterial(ColorRGBA(0.9f, 0f, 0.9f, 1f))
                })
            }
        }
    }

    // Running total of leg lengths, kept by addPoint and rebuilt by recalculateLength.
    var length = 0f
        private set

    // Adds the distance from the previous point, so points (0,0,0) then (3,4,0) give a length of
    // 5.
    fun addPoint(point: Vector3f)
    {
        listOfPoints += point.clone()

        if(listOfPoints.size > 1)
            length += point.distance(listOfPoints[listOfPoints.size - 2])
    }

    fun recalculateLength()
    {
        length = 0f
        listOfPoints.forEachIndexed { index, vector3f ->
            if(index > 0)
                length += vector3f.distance(listOfPoints[index - 1])
        }
    }

    // If another leg follows the target, the target counts as reached when the segment from the
    // previous waypoint to position crosses or touches either the next leg or its perpendicular
    // through the target. Measuring from the previous waypoint, not the last position, catches an
    // overshoot however many frames it took. On the last leg, endCondition decides instead.
    private fun checkIfReach(position: Vector3f): Boolean
    {
        if(currentTargetIndex + 1 < listOfPoints.size)
        {
            val line = Line2f(listOfPoints[currentTargetIndex].toVector2f(), listOfPoints[currentTargetIndex + 1].toVector2f())
            val verticalDirection = Vector2f(-line.direction.y, line.direction.x)
            val verticalLine = Line2f(line.p0, line.p0.plus(verticalDirection.mult(1f)))
            val checkList = listOf(line, verticalLine)

            val p0 = listOfPoints[currentTargetIndex - 1].toVector2f()
            val p1 = position.toVector2f()
            return checkList.any {
                hasCrossedLine(p0, p1, it) || it.containsPoint(p0) || it.containsPoint(p1)
            }
        }
        return endCondition.check(this)
    }

    // Valid only while currentTargetIndex < listOfPoints.size; otherwise it throws, for example
    // after the update that satisfies the end condition.
    val targetPoint: Vector3f get() = listOfPoints[currentTargetIndex]

    // Null on the last leg.
    val nextTargetPoint: Vector3f? get() = listOfPoints.getOrNull(currentTargetIndex + 1)

    // Unit 3D direction of the current leg, from the previous waypoint to the target.
    fun currentDirection(): Vector3f = targetPoint.subtract(listOfPoints[currentTargetIndex - 1]).normalize()

    // currentPosition is set first because end conditions read it during checkIfReach.
    fun update(position: Vector3f)
    {
        currentPosition.set(position)

        if(checkIfReach(position))
            currentTargetIndex++
    }

    // A single position buffer feeds both the yellow line strip and, when showPoint is set, red
    // points of size 3; end-condition geometry is appended only if one has been assigned.
    fun debugListOfDrawables(colorRGBA: ColorRGBA = ColorRGBA(1f, 1f, 0f, 1f), showPoint: Boolean = true): List<Drawable>
    {
        val buffer = BufferUtils.createFloatBuffer(listOfPoints.size * 3)
        for(vector3f in listOfPoints)
        {
            buffer.put(vector3f.x)
            buffer.put(vector3f.y)
            buffer.put(vector3f.z)
        }

        val list = mutableListOf<Drawable>()

        list.add(Drawable().apply {
            this.mesh = Mesh().apply {
                setBuffer(VertexBuffer.Type.POSITION, buffer);
                this.drawMode = Mesh.DrawMode.GL_LINE_STRIP
            }
            this.material = ColorMaterial(colorRGBA)
        })

        if(showPoint)
            list.add(Drawable().apply {
                this.mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, buffer);
                    this.drawMode = Mesh.DrawMode.GL_POINTS
                }
                this.material = PointsMaterial(3f, ColorRGBA.red)
            })

        if(this::endCondition.isInitialized)
            list += endCondition.debugDrawableList()
        return list
    }

    override fun toString(): String
    {
        return "Path currentTargetIndex = $currentTargetIndex, \npoints: ${listOfPoints.mapIndexed { index, vector3f -> "\n[$index:$vector3f]" }}"
    }

    // Leaves endCondition, currentPosition and lastPosition as they are.
    fun clear()
    {
        listOfPoints.clear()
        length = 0f
        currentTargetIndex = 1
    }
}

fun main() {
}
