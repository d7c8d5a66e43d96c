/*
 * Represents a point an agent can claim, with a facing direction and a priority, belonging to a
 * room. The claim is held in one atomic reference to a GotoOccTarget: taken sets it, release
 * clears it and couldTake reports whether it is empty. contains tests whether a point lies within
 * 0.3 of the target in 2D. The debug drawables show the same circle, the point itself and a
 * one-unit direction line.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.LineWithWidthMaterial
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.behavior.GotoOccTarget
import com.jalnevia.zxapp.simulation2.debug.createCircle
import java.util.concurrent.atomic.AtomicReference

class OccTarget(name:String, val targetPoint: Vector3f, val direction: Vector3f = Vector3f(1f, 0f, 0f), val priority: Float = 0f)
    : Element(name) {

    /**
     * Must be assigned before it is first read; reading it while unset throws.
     */
    lateinit var ownerRoom:Room
    private val radius: Float = 0.3f

    /**
     * Null means the target is free; any non-null goal marks it as held.
     */
    private val takenGoal = AtomicReference<GotoOccTarget?>(null)

    fun contains(point: Vector3f):Boolean {
        // The boundary counts as inside: a point exactly 0.3 away is contained.
        return this.targetPoint.toVector2f().distance(point.toVector2f()) <= radius
    }
    fun taken(goal: GotoOccTarget) {
        // Replaces any current holder without checking couldTake.
        takenGoal.set(goal)
    }
    fun release() {
        takenGoal.set(null)
    }
    fun couldTake() = takenGoal.get() == null
    override fun debugListOfDrawables(): List<Drawable> = mutableListOf<Drawable>().apply {
        add(Drawable().apply {
            mesh = createCircle(targetPoint, radius)
            material = ColorMaterial(ColorRGBA(0f, 1f, 1f, 1f))
        })

        listOf(targetPoint).apply {
            // Three floats per point, filled in x, y, z order.
            val ptFloatBuffer = BufferUtils.createFloatBuffer(size * 3)
            forEach{ point ->
                ptFloatBuffer.apply {
                    put(point.x)
                    put(point.y)
                    put(point.z)
                }
            }
            add(Drawable().apply {
                this.mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, ptFloatBuffer)
                    drawMode = Mesh.DrawMode.GL_POINTS
                }
                this.material = ColorMaterial(ColorRGBA.red)
            })
        }

        listOf(targetPoint,
            direction.normalize().multLocal(1f).addLocal(targetPoint)
        ).apply{
            val ptFloatBuffer = BufferUtils.createFloatBuffer(size * 3)
            forEach{ point ->
                ptFloatBuffer.apply {
                    put(point.x)
                    put(point.y)
                    put(point.z)
                }
            }
            add(Drawable().apply {
                this.mesh = Mesh().apply {
                    setBuffer(VertexBuffer.Type.POSITION, ptFloatBuffer)
                    drawMode = Mesh.DrawMode.GL_LINES
                }
                this.material = LineWithWidthMaterial(3.0f, ColorRGBA(0.5f, 0.1f, 0.2f, 1.0f))
            })
        }

    }
}
