/*
 * Builds triangle meshes (flat arrow, open-ended tube with caps, flat disc, a model loaded by
 * name, and a prism extruded from a 2D outline) for instanced drawing. Each builder packs
 * positions, indices and normals into NIO buffers and attaches them to a new MultiInstanceMesh. It
 * then attaches empty MAT4F_1, INSTANCE_COLOR and SELECTED buffers and sets GL_TRIANGLES. The
 * properties are getters, so every read builds a fresh mesh. The private helpers at the end turn
 * vector and int lists into those buffers.
 */
package com.jalnevia.instancing

import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.MultiInstanceMesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.util.BufferUtils.Companion.createFloatBuffer
import com.jalnevia.engine.util.BufferUtils.Companion.createIntBuffer
import com.jalnevia.engine.util.calculateNormal
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.math.cos
import kotlin.math.sin

/**
 * Flat arrowhead in the XY plane, pointing along +X, with every vertex normal on +Z.
 */
val triangleArrowMultiInstanceMesh: MultiInstanceMesh
    get() {
        val obj = MultiInstanceMesh(0)
        val scale = 1f
        val length = scale * 0.5f
        // With scale 1 the tip is at (0.5, 0, 0) and the back corners at (-0.4, ±0.25, 0). Taken
        // in the order 0,1,2 the winding is counter-clockwise seen from +Z, which matches the +Z
        // normals.
        val vertices = listOf(
            Vector3f(length, 0f, 0f),
            Vector3f(-0.8f * length, 0.5f * length, 0f),
            Vector3f(-0.8f * length, -0.5f * length, 0f)
        )
        val indices = mutableListOf(
            0, 1, 2
        )
        val normals = mutableListOf(
            Vector3f.UNIT_Z, Vector3f.UNIT_Z, Vector3f.UNIT_Z,
        )
        val vertexData = createFloatBuffer(vertices.size * 3).also { floatBuf ->
            vertices.forEach {
                floatBuf.put(it.x)
                floatBuf.put(it.y)
                floatBuf.put(it.z)
            }
        }
        val indexData = createIntBuffer(indices.size).also { intBuf ->
            intBuf.put(indices.toIntArray())
        }
        val normalData = createFloatBuffer(normals.size * 3).also { normalsBuf ->
            normals.forEach {
                normalsBuf.put(it.x)
                normalsBuf.put(it.y)
                normalsBuf.put(it.z)
            }
        }
        obj.setBuffer(VertexBuffer.Type.POSITION, vertexData)
        obj.setBuffer(VertexBuffer.Type.INDEX, indexData)
        obj.setBuffer(VertexBuffer.Type.NORMAL, normalData)
        // These three buffers hold no data here; they only give the mesh slots for per-instance
        // transform, colour and selection values.
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))

        obj.drawMode = Mesh.DrawMode.GL_TRIANGLES
        return obj
    }

/**
 * Cylinder of diameter 1 and height 1 along +Z, whose side ring vertices come first and then
 * separate bottom and top rim copies. With 2 slices and 30 segments that is 60 side vertices, then
 * 30 bottom and 30 top, 120 in all.
 */
val cylinderMultiInstanceMesh: MultiInstanceMesh
    get() {
        val obj = MultiInstanceMesh(0)
        val slices = 2         // 沿Z轴的分段数
        val segments = 30      // 圆周分段数
        val height = 1f
        val radius = 1f * 0.5f
        val vertices = mutableListOf<Vector3f>()
        val vn = mutableListOf<Vector3f>()

        // 侧面顶点（从底部到顶部）
        for (i in 0 until slices) {
            // With slices = 2 this gives z = 0 and z = height. slices must be at least 2, since
            // slices - 1 is the divisor.
            val z = height * i / (slices - 1).toFloat() // 0到height
            for (j in 0 until segments) {
                val angle = 2.0 * Math.PI * j / segments
                val x = radius * cos(angle).toFloat()
                val y = radius * sin(angle).toFloat()
                vertices.add(Vector3f(x, y, z))
                // Side normals point straight out from the axis, ignoring z, so the sides shade
                // smoothly around the circumference.
                vn.add(Vector3f(x, y, 0f).normalize())
            }
        }

        // The rim positions are repeated for the caps so they can carry flat ±Z normals instead of
        // the radial side normals.
        for (j in 0 until segments) {
            val angle = 2.0 * Math.PI * j / segments
            val x = radius * cos(angle).toFloat()
            val y = radius * sin(angle).toFloat()
            vertices.add(Vector3f(x, y, 0f)) // 底部圆周顶点
            vn.add(Vector3f(0f, 0f, -1f))
        }

        for (j in 0 until segments) {
            val angle = 2.0 * Math.PI * j / segments
            val x = radius * cos(angle).toFloat()
            val y = radius * sin(angle).toFloat()
            vertices.add(Vector3f(x, y, height)) // 顶部圆周顶点
            vn.add(Vector3f(0f, 0f, 1f))
        }

        val indices = mutableListOf<Int>()
        for (i in 0 until slices - 1) {
            for (j in 0 until segments) {
                val v1 = i * segments + j                   // 当前切片的顶点
                val v2 = v1 + segments                     // 上一切片的同节点顶点
                // The modulo wraps the last segment back to the ring's start. For i = 0 and j =
                // 29: v1 = 29, v3 = 0, v2 = 59, v4 = 30.
                val v3 = (v1 + 1) % segments + i * segments // 当前切片的下一个节点
                val v4 = (v3 + segments) % (segments * slices) // 上一切片的下一个节点

                indices.add(v1)
                indices.add(v3)
                indices.add( v2)

                indices.add( v3)
                indices.add(v4)
                indices.add(v2)
            }
        }
        // With 120 vertices this is index 60 (bottom rim start) and index 90 (top rim start).
        val centerBottomIdx = vertices.size - segments * 2 // 底部圆周的第一个顶点，作为扇形中心
        val centerTopIdx = vertices.size - segments        // 顶部圆周的第一个顶点，作为扇形中心

        // 底部盖子
        for (j in 0 until segments - 1) {
            indices.add(centerBottomIdx)
            indices.add(centerBottomIdx + j + 1)
            indices.add(centerBottomIdx + j)
        }

        // 顶部盖子
        for (j in 0 until segments - 1) {
            indices.add(centerTopIdx)
            indices.add(centerTopIdx + j)
            indices.add(centerTopIdx + j + 1)
        }

        // The buffer is laid out as x,y,z per vertex in list order, so buffer slot n/3 matches
        // vertex index n used by the index list.
        val vertexData = createFloatBuffer(vertices.size * 3).also { floatBuf ->
            vertices.forEach { v ->
                floatBuf.put(v.x)
                floatBuf.put(v.y)
                floatBuf.put(v.z)
            }
        }
        val indexData = createIntBuffer(indices.size).also { intBuf ->
            intBuf.put(indices.toIntArray())
        }
        val normalData = createFloatBuffer(vn.size * 3).also { floatBuf ->
            vn.forEach { v ->
                floatBuf.put(v.x)
                floatBuf.put(v.y)
                floatBuf.put(v.z)
            }
        }
        obj.setBuffer(VertexBuffer.Type.POSITION, vertexData)
        obj.setBuffer(VertexBuffer.Type.INDEX, indexData)
        obj.setBuffer(VertexBuffer.Type.NORMAL, normalData)
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))

        obj.drawMode = Mesh.DrawMode.GL_TRIANGLES
        return obj
    }

/**
 * Flat disc of diameter 1 in the XY plane: 30 rim points with +Z normals and no centre vertex.
 */
val roundMultiInstanceMesh: MultiInstanceMesh
    get() {
        val obj = MultiInstanceMesh(0)
        val segments = 30
        val radius = 1.0f * 0.5f
        val vertices = mutableListOf<Vector3f>()
        val vn = mutableListOf<Vector3f>()

        for (i in 0 until segments) {
            val angle = 2.0 * Math.PI * i / segments
            val x = radius * cos(angle).toFloat()
            val y = radius * sin(angle).toFloat()
            vertices.add(Vector3f(x, y, 0f))
            vn.add(Vector3f(0f, 0f, 1f))
        }

        val indices = mutableListOf<Int>()
        // Fan around rim vertex 0, giving triangles (0, i, i+1) up to (0, 28, 29); the pivot
        // itself closes the loop.
        for (i in 0 until segments - 1) {
            indices.add(0)
            indices.add(i)
            indices.add(i + 1)
        }
        val vertexData = createFloatBuffer(vertices.size * 3).also { floatBuf ->
            vertices.forEach { v ->
                floatBuf.put(v.x)
                floatBuf.put(v.y)
                floatBuf.put(v.z)
            }
        }
        val indexData = createIntBuffer(indices.size).also { intBuf ->
            intBuf.put(indices.toIntArray())
        }
        val normalData = createFloatBuffer(vn.size * 3).also { floatBuf ->
            vn.forEach { v ->
                floatBuf.put(v.x)
                floatBuf.put(v.y)
                floatBuf.put(v.z)
            }
        }
        obj.setBuffer(VertexBuffer.Type.POSITION, vertexData)
        obj.setBuffer(VertexBuffer.Type.INDEX, indexData)
        obj.setBuffer(VertexBuffer.Type.NORMAL, normalData)
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
        obj.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))

        obj.drawMode = Mesh.DrawMode.GL_TRIANGLES
        return obj
    }

/**
 * The Triple from deserializeModelBuffers is destructured by position, so its order must stay
 * position, index, normal.
 */
fun getVehicleModelMultiInstanceMesh(name: String): MultiInstanceMesh {
    val helper = AssetHelper()
    val (position, index, normal) =  helper.deserializeModelBuffers(name)
    val obj = MultiInstanceMesh(0)
    obj.setBuffer(VertexBuffer.Type.POSITION, position)
    obj.setBuffer(VertexBuffer.Type.INDEX, index)
    obj.setBuffer(VertexBuffer.Type.NORMAL, normal)
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
    obj.drawMode = Mesh.DrawMode.GL_TRIANGLES
    return obj
}

/**
 * Square outline from -1 to 1 in X and Y, extruded from z = 0 to z = 1 by getPolygonBox.
 */
val defaultVehicleBox: MultiInstanceMesh
    get() = getPolygonBox(listOf(
        Vector2f(-1f, -1f), Vector2f(1f, -1f),
        Vector2f(1f, 1f), Vector2f(-1f, 1f))
    )

/**
 * Extrudes the outline from z = 0 to z = 1. The top and bottom faces share the outline's fan
 * triangulation, and each edge gets its own quad of four unshared vertices so every side face has
 * a flat normal. All parts are then merged into one vertex/index/normal set.
 */
fun getPolygonBox(polyList: List<Vector2f>): MultiInstanceMesh {
    // 生成顶面和底面的顶点
    val buttomResult = polyList.map { Vector3f(it.x, it.y, 0f) }
    val topResult = polyList.map { Vector3f(it.x, it.y, 1f) }
    val size = polyList.size
    val topIndices = triangulationPolyLine(polyList)//部份凹边框的底面无法用这个算法的结果三角化，这里需要额外处理成可以自动生成的
    // 顶面
    val top = Triple(topResult, topIndices, topResult.map { Vector3f(0f, 0f, 1f) })
    // 底面
    val bottomResult = buttomResult
    // Reversing the whole index list keeps the triangles but flips each one's winding. For example
    // [0,1,2, 0,2,3] becomes [3,2,0, 2,1,0], so the bottom faces -Z.
    val bottom = Triple(buttomResult, topIndices.asReversed(), bottomResult.map { Vector3f(0f, 0f, -1f) })
    // 边面
    val sides = mutableListOf<Triple<List<Vector3f>, List<Int>, List<Vector3f>>>()
    for (i in 0 until size) {
        val nextIndex = if (i == size - 1) 0 else i + 1
        val p0 = buttomResult[i]
        val p1 = buttomResult[nextIndex]
        val p2 = topResult[nextIndex]
        val p3 = topResult[i]
        // 计算面法线
        val normal = calculateNormal(p0, p1, p2)
        sides.add(Triple(listOf(p0, p1, p2, p3), listOf(0, 1, 2, 0, 2, 3), listOf(normal, normal, normal, normal)))
    }
    val vertices = mutableListOf<Vector3f>()
    val indices = mutableListOf<Int>()
    // Each part's local indices are shifted by the vertex count before its vertices are added, so
    // this order matters. For a square: four sides make vertices 0..15, the top is offset by 16
    // and the bottom by 20, 24 vertices in total.
    val normals = mutableListOf<Vector3f>()
    (sides + top + bottom).forEach { (vertex, index, normal) ->
        indices.addAll(index.map { it + vertices.size })
        vertices.addAll(vertex)
        normals.addAll(normal)
    }
    val vertexData = getFloatBufferFromVectorList(vertices)
    val indexData = getIntBufferFromIntList(indices)
    val normalData = getFloatBufferFromVectorList(normals)
    val obj = MultiInstanceMesh(0)
    obj.setBuffer(VertexBuffer.Type.POSITION, vertexData)
    obj.setBuffer(VertexBuffer.Type.INDEX, indexData)
    obj.setBuffer(VertexBuffer.Type.NORMAL, normalData)
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.MAT4F_1))
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.INSTANCE_COLOR))
    obj.setBuffer(VertexBuffer(VertexBuffer.Type.SELECTED))
    obj.drawMode = Mesh.DrawMode.GL_TRIANGLES
    return obj
}

/**
 * Fan from vertex 0: for i from 1 to size-1 it adds (0, i, i+1), with the last i using 0 as its
 * next vertex. A square therefore yields 0,1,2, 0,2,3 and 0,3,0.
 */
private fun triangulationPolyLine(polyList: List<Vector2f>): List<Int> {
    val size = polyList.size
    val topIndices = mutableListOf<Int>()
    for (i in 1 until size) {//以顶点0为扇形中心，从顶点1开始构造三角形
        val nextIndex = if (i == size - 1) 0 else i + 1
        topIndices.addAll(listOf(0, i, nextIndex))
    }
    return topIndices
}

/**
 * Writes x,y,z per vector with the offset added to each component. The default zero offset leaves
 * the values unchanged.
 */
private fun getFloatBufferFromVectorList(vectors: List<Vector3f>, offset: Vector3f = Vector3f.ZERO.clone()): FloatBuffer {
    val buffer = createFloatBuffer(vectors.size * 3)
    for (vertex in vectors) {
        buffer.put(vertex.x + offset.x)
        buffer.put(vertex.y + offset.y)
        buffer.put(vertex.z + offset.z)
    }
    return buffer
}

/**
 * One int per list element, in list order.
 */
private fun getIntBufferFromIntList(ints: List<Int>): IntBuffer {
    val buffer = createIntBuffer(ints.size)
    for (element in ints) {
        buffer.put(element)
    }
    return buffer
}
