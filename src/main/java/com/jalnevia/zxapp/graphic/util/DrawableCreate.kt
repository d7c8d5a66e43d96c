/*
 * Builds a filled circle mesh with a 2D color material: it samples points on the circle, writes
 * them at z = 0 with normal (0, 0, 1), and indexes triangles that pair each point with its mirror
 * point.
 */
package com.jalnevia.zxapp.graphic.util

import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.zxapp.graphic.engine.materials.Color2DMaterial
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

fun create2DCircle(center: Vector2f, radius: Float, sample: Int, colorRGBA: ColorRGBA): Drawable {
    var index = 0f
    val vecList = ArrayList<Vector2f>(sample)
    // Each of the ceil(sample/2) - 1 strips writes six indices, so sample 8 gives 3 strips and 18
    // ints.
    val indexBufferSize = (ceil(sample / 2f).toInt() - 1) * 2 * 3
    val normalBufferSize = sample * 3
    val meshBufferSize = sample * 3
    for (i in 0 until sample) {
        // Sampling starts at (center.x, center.y + radius) and advances 1/sample of a turn toward
        // +x.
        val x = sin(index * Math.PI.toFloat() * 2) * radius
        val y = cos(index * Math.PI.toFloat() * 2) * radius
        index += 1f / sample
        vecList.add(Vector2f(center.x + x, center.y + y))
    }
    val meshBuffer = BufferUtils.createFloatBuffer(meshBufferSize)
    val normalBuffer = BufferUtils.createFloatBuffer(normalBufferSize)
    val indexBuffer = BufferUtils.createIntBuffer(indexBufferSize)
    vecList.forEach {
        meshBuffer.put(it.x).put(it.y).put(0f)
        normalBuffer.put(0f).put(0f).put(1f)
    }
    // Triangulate as strips between opposite points of the circle
    val round = ceil(sample / 2f).toInt() - 1
    for (i in 0 until round) {
        val p1 = i
        val p2 = sample - 1 - i
        val p3 = i + 1
        val p4 = sample - 1 - (i + 1)
        // For sample 8, i = 0 gives (0,6,1) and (0,7,6); with an odd sample the last strip has p3
        // equal to p4, a zero-area triangle.
        indexBuffer.put(intArrayOf(p1, p4, p3, p1, p2, p4))
    }
    return Drawable().apply {
        val circleMesh = Mesh().also {
            it.setBuffer(VertexBuffer.Type.POSITION, meshBuffer)
            it.setBuffer(VertexBuffer.Type.NORMAL, normalBuffer)
            it.setBuffer(VertexBuffer.Type.INDEX, indexBuffer)
            it.drawMode = Mesh.DrawMode.GL_TRIANGLES
        }
        material = Color2DMaterial(colorRGBA)
        mesh = circleMesh
    }
}
