/*
 * Marks a circular target area within a room and tests points against it. The debug view draws the
 * area as a yellow circle around a single red point at its centre.
 */
package com.jalnevia.zxapp.simulation2.env

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.simulation2.Element
import com.jalnevia.zxapp.simulation2.debug.createCircle

class Waypoint(name: String, val targetPoint: Vector3f, val radius: Float,
               val ownerRoom: Room) : Element(name) {
    /**
     * Uses full 3D distance, so a difference in z alone can put a point outside. The boundary
     * counts as inside.
     */
    fun contains(point: Vector3f) = targetPoint.distance(point) <= radius

    override fun debugListOfDrawables(): List<Drawable> {
        val list = mutableListOf<Drawable>()

        list.add(Drawable().also {
            it.mesh = createCircle(targetPoint, radius)
            it.material = ColorMaterial(ColorRGBA(1f, 1f, 0f, 1f))
        })

        val points = listOf(targetPoint)
        // Three floats per point, one each for x, y and z, so this single point needs 3.
        val buffer = BufferUtils.createFloatBuffer(points.size * 3)
        points.forEach { p ->
            buffer.put(p.x)
            buffer.put(p.y)
            buffer.put(p.z)
        }

        list.add(Drawable().also {
            it.mesh = Mesh().also { m ->
                m.setBuffer(VertexBuffer.Type.POSITION, buffer)
                // Draws the centre as a point primitive rather than as triangles.
                m.drawMode = Mesh.DrawMode.GL_POINTS
            }
            it.material = ColorMaterial(ColorRGBA.red)
        })

        return list
    }
}
