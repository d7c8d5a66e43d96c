/*
 * Finds the outline loops of a triangle mesh. findOutline merges vertices that match to
 * hundredths, _findOutline keeps the edges counted once, and mergeEdge groups those edges by
 * normal and chains each group into index loops, which are turned back into positions. Vertex
 * buffers are packed x, y, z triples read at index times 3.
 */
package com.jalnevia.engine.util

import com.jalnevia.engine.math.Vector3f
import java.nio.FloatBuffer
import java.nio.IntBuffer
import kotlin.math.sqrt

/**
 * Returns the edges that occur exactly once among all triangles, counted with Edge's own equality,
 * which includes the triangle's normal.
 */
private fun _findOutline(vertices: FloatBuffer, indices: IntBuffer): List<Edge>{
    val edges = HashMap<Edge, Int>()
    val map = HashMap<Int, Normal>()
    //依次遍历vertices中的图元的顶点们
    for (i in 0 until indices.capacity() step 3) {
        // Drops a trailing partial triangle: with capacity 7, i reaches 6, and 6 + 2 > 6 stops the
        // loop.
        if ( i + 2 > indices.capacity() - 1) {
            break
        }
        val edge1 = Vector3f(
            vertices[indices[i + 0] * 3 + 0],
            vertices[indices[i + 0] * 3 + 1],
            vertices[indices[i + 0] * 3 + 2]
        )

        val edge2 = Vector3f(
            vertices[indices[i + 1] * 3 + 0],
            vertices[indices[i + 1] * 3 + 1],
            vertices[indices[i + 1] * 3 + 2]
        )
        val edge3 = Vector3f(
            vertices[indices[i + 2] * 3 + 0],
            vertices[indices[i + 2] * 3 + 1],
            vertices[indices[i + 2] * 3 + 2]
        )

        //计算法线，结果存入一个HashMap中，其中的key是i/3向下取整，value是法线normal
        val normal = calculateNormal(edge1, edge2, edge3)
        // Wrapped in Normal so the later grouping compares normals by hundredths, not by exact
        // floats.
        map[i / 3] = Normal(normal.x, normal.y, normal.z)
    }

    //再次遍历vertices中的图元的顶点们
    for (i in 0 until indices.capacity() step 3) {

        //根据法线创建出三条边，如果HashMap中出现了两个一样的边，那么这条边就需要被删除。
        map[i / 3]?.let { normal ->
            val subEdges = arrayOf(
                Edge(indices[i + 0], indices[i + 1], normal),
                Edge(indices[i + 1], indices[i + 2], normal),
                Edge(indices[i + 2], indices[i + 0], normal)
            )

            for (edge in subEdges.toList()) {
                edges[edge] = edges.getOrDefault(edge, 0) + 1
            }
        }
    }
    // An edge counted two or more times is shared by triangles and is dropped.
    return edges.filter { it.value == 1 }.keys.toList()
}

/**
 * Returns lists of vertex indices, each built from one normal group; a closed loop lists its start
 * vertex only once.
 */
private fun mergeEdge(edges: List<Edge>):List<List<Int>>{
    // 按normal分组
    val normalMap = edges.groupBy { it.normal }

    return normalMap.flatMap { (normal, edges) ->
        // 构建邻接表
        val graph = mutableMapOf<Int, MutableList<Edge>>()
        edges.forEach {
            // Each edge is filed under both endpoints so the walk can leave a vertex through
            // either end.
            graph.getOrPut(it.p0) { mutableListOf() }.add(it)
            graph.getOrPut(it.p1) { mutableListOf() }.add(it)
        }

        // 遍历每个边段落，提取闭环
        val visitedEdges = mutableSetOf<Edge>()
        // visitedEdges is shared by the whole normal group, so an edge taken by one walk is never
        // walked again.
        edges.mapNotNull { edge ->
            if (edge in visitedEdges) return@mapNotNull null

            val loop = mutableListOf<Int>()
            var currentEdge = edge
            var current = edge.p0
            var nextVertex = edge.p1
            loop.add(current)

            while (true) {
                loop.add(nextVertex)
                visitedEdges.add(currentEdge)

                // 寻找下一条边
                val candidates = graph[nextVertex]?.filter { it != currentEdge && it !in visitedEdges }
                // Takes the first unvisited edge at the current end; when none is left, the
                // forward walk stops and leaves an open chain.
                currentEdge = candidates?.firstOrNull() ?: break
                nextVertex = if (currentEdge.p0 == nextVertex) currentEdge.p1 else currentEdge.p0

                // The start vertex is not appended again, so the outline of triangle 4, 5, 6 gives
                // [4, 5, 6].
                if (nextVertex == loop[0]) {
                    visitedEdges.add(currentEdge)
                    break  // 回到起点，闭环完成
                }
            }

            // An open chain is also extended backward from its start vertex.
            var prevVertex = loop[0]
            while (true) {
                // Extends the chain backward from its first vertex, inserting each new vertex at
                // the front.
                val backEdge = graph[prevVertex]?.firstOrNull { it !in visitedEdges } ?: break
                visitedEdges.add(backEdge)
                prevVertex = if (backEdge.p0 == prevVertex) backEdge.p1 else backEdge.p0
                // Stops without inserting when the backward walk meets the chain's end, which
                // closes the loop.
                if (prevVertex == loop.last()) break
                loop.add(0, prevVertex)
            }

            // A lone edge gives only two vertices and is discarded.
            if (loop.size > 2) loop else null
        }
    }
}

fun findOutline(vertices: FloatBuffer, indices: IntBuffer):List<List<Vector3f>>{
    val simple = mergeVertices(vertices, indices)
    val outline = _findOutline(vertices = simple.first, indices = simple.second)
    // Turns each index loop into positions from the merged vertex buffer; empty loops are skipped.
    return mergeEdge(outline).mapNotNull { sIndices ->
        if (sIndices.isNotEmpty()) {
            sIndices.map {
                Vector3f(
                    simple.first[it * 3 + 0],
                    simple.first[it * 3 + 1],
                    simple.first[it * 3 + 2]
                )
            }
        } else { null }
    }
}

/**
 * Collapses vertices equal to hundredths and rewrites the indices to point at the first kept copy,
 * whose unrounded floats are stored.
 */
fun mergeVertices(vertices: FloatBuffer, indices: IntBuffer): Pair<FloatBuffer, IntBuffer>{
    val simpleVerts = mutableListOf<Float>()
    val vertexMap = mutableMapOf<QuantizedVertex, Int>()

    //合并重复点
    for (i in 0 until vertices.capacity() step 3) {
        val v = QuantizedVertex(vertices[i], vertices[i+1], vertices[i+2])
        if (!vertexMap.containsKey(v)) {
            vertexMap[v] = simpleVerts.size / 3
            simpleVerts.addAll(arrayOf(v.x, v.y, v.z))
        }
    }

    val simpleIndices = mutableListOf<Int>()
    (0 until indices.capacity()).forEach { i ->
        val index = indices[i]
        val v = QuantizedVertex(vertices[index*3], vertices[index*3 + 1], vertices[index*3 + 2])
        // Every source vertex was mapped in the first loop, so the original index is kept only if
        // the lookup misses.
        simpleIndices.add(vertexMap[v] ?: index)
    }

    val simpleVertBuffer = BufferUtils.createFloatBuffer(simpleVerts.size)
    simpleVertBuffer.put(simpleVerts.toFloatArray()).flip()

    val simpleIndicesBuffer = BufferUtils.createIntBuffer(simpleIndices.size)
    simpleIndicesBuffer.put(simpleIndices.toIntArray()).flip()

    return Pair(simpleVertBuffer, simpleIndicesBuffer)
}

/**
 * Merges vertices like the two-argument overload, but also sums the normals of all merged copies
 * and normalizes each sum.
 */
fun mergeVertices(vertices: FloatBuffer, indices: IntBuffer, normals: FloatBuffer): Triple<FloatBuffer, IntBuffer, FloatBuffer>{
    // 合并顶点
    val simpleVerts = mutableListOf<Float>()
    val vertexNormals = mutableMapOf<Int, Triple<Float, Float, Float>>()

    val vertexMap = mutableMapOf<QuantizedVertex, Int>()
    (0 until vertices.capacity() step 3).forEach { i ->
        val v = QuantizedVertex(vertices[i], vertices[i+1], vertices[i+2])
        if (!vertexMap.containsKey(v)) {
            vertexMap[v] = simpleVerts.size / 3
            simpleVerts.addAll(arrayOf(v.x, v.y, v.z))
            // Starts the sum at zero the first time a merged vertex is seen; each copy then adds
            // its own normal.
            vertexNormals[vertexMap[v]!!] = Triple(0f, 0f, 0f)
        }
        val index = vertexMap[v]!!

        // 累积法线
        val prevNormal = vertexNormals[index]!!
        vertexNormals[index] = Triple(
            prevNormal.first + normals[i],
            prevNormal.second + normals[i+1],
            prevNormal.third + normals[i+2]
        )
    }

    // 归一化法线
    val simpleNormals = vertexNormals.values.map { (nx, ny, nz) ->
        val length = sqrt(nx*nx + ny*ny + nz*nz)
        // Insertion order puts the keys 0, 1, 2 in vertex order, so the normals line up with the
        // vertices; for example, (0,0,1) plus (0,1,0) gives about (0, 0.707, 0.707).
        arrayOf(nx/length, ny/length, nz/length).toList()
    }.flatten()


    // to indices
    val simpleIndices = mutableListOf<Int>()
    (0 until indices.capacity()).forEach { i ->
        val vertexIndex = indices[i]
        val v = QuantizedVertex(
            vertices[vertexIndex * 3],
            vertices[vertexIndex * 3 + 1],
            vertices[vertexIndex * 3 + 2]
        )

        simpleIndices.add(vertexMap[v] ?: vertexIndex)
    }

    // verts
    val simpleVertBuffer = BufferUtils.createFloatBuffer(simpleVerts.size)
    simpleVertBuffer.put(simpleVerts.toFloatArray()).flip()

    // indices
    val simpleIndicesBuffer = BufferUtils.createIntBuffer(simpleIndices.size)
    simpleIndicesBuffer.put(simpleIndices.toIntArray()).flip()

    // normal
    val simpleNormalsBuffer = BufferUtils.createFloatBuffer(simpleNormals.size)
    simpleNormalsBuffer.put(simpleNormals.toFloatArray()).flip()

    return Triple(simpleVertBuffer, simpleIndicesBuffer, simpleNormalsBuffer)
}
