/*
 * Builds a circle outline mesh of the given radius around center, flat at center's z, by sampling
 * 20 points and packing them as x, y, z floats into a position buffer.
 */
package com.jalnevia.zxapp.simulation2.debug

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils
import kotlin.math.cos
import kotlin.math.sin

/**
 * 创建一个圆形网格
 *
 * @param center 圆心
 * @param radius 半径
 */
fun createCircle(center: Vector3f, radius: Float): Mesh {
    val mesh = Mesh()
    val segments = 20              // 分割数，支持圆的饱满度
    val DoublePI = 6.2831855f      // 2PI

    val vertices = mutableListOf<Vector2f>()
    var theta = 0f
    val dTheta = 1.0f / segments  // 每个点占圆周的比例差值
    // Theta steps 0, 0.05, …, 0.95, so no point repeats the start; the line loop closes the gap.
    repeat(segments) {
        // Sin for x and cos for y start at (center.x, center.y + radius) and run clockwise with y
        // up.
        val x = radius * sin(DoublePI * theta)
        val y = radius * cos(DoublePI * theta)
        vertices.add(Vector2f(center.x + x, center.y + y))
        theta += dTheta
    }
    // Three floats per vertex, so 20 points need 60 floats.
    val verts = BufferUtils.createFloatBuffer(vertices.size * 3)
    vertices.forEach {
        verts.apply {
            put(it.x)
            put(it.y)
            put(center.z)
        }
    }
    mesh.setBuffer(VertexBuffer.Type.POSITION, verts)
    mesh.drawMode = Mesh.DrawMode.GL_LINE_LOOP
    return mesh
}
