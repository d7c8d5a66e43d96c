package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.simulation2.agent.Agent

class Path {
    sealed class EndCondition {

        abstract fun getTargetPosition(agent: Agent): Vector3f

        abstract fun check(path: Path): Boolean

        abstract fun debugDrawableList(): List<Drawable>

        /**
         * Ends the path when its current position is within epsilon of a fixed point; check() also
         * updates the agent's approach fields.
         */
        class PointCondition(val agent: Agent, val point: Vector3f, val epsilon: Float = 0.2f) : EndCondition() {

            // The agent argument is ignored; the target is always the point given at construction.
            override fun getTargetPosition(agent: Agent): Vector3f {
                return point
            }

            override fun check(path: Path): Boolean {

                // This runs on every check, so the flag stays true and distanceToTarget is
                // refreshed until the goal is met.
                agent.startApproachTheTarget = true
                // The distance is taken from the agent's position, but the end test below uses
                // path.currentPosition.
                agent.distanceToTarget = agent.position.distance(point)

                path.currentPosition.distance(point).let {
                    // The test is inclusive: a distance equal to epsilon (0.2 by default) counts
                    // as arrived.
                    val b = it <= epsilon
                    if (b) {
                        // On arrival, the approach flag is cleared and the distance is reset to
                        // zero.
                        agent.startApproachTheTarget = false
                        agent.distanceToTarget = 0F
                    }
                    return b
                }
            }

            override fun debugDrawableList(): List<Drawable> {
                // This debug drawable holds a single vertex (three floats) drawn as a line strip,
                // in magenta.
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
}
