package com.jalnevia.zxapp.model.entity.geometry.utils

import com.jalnevia.common.graphic.geomComponent
import com.jalnevia.engine.engine
import com.jalnevia.engine.math.ColorRGBA
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.node
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.util.BufferUtils
import com.jalnevia.engine.util.calculateNormal
import com.jalnevia.zxapp.graphic.MainScene
import com.jalnevia.zxapp.graphic.engine.materials.ColorMaterial
import com.jalnevia.zxapp.graphic.engine.materials.DepthOffsetColorMaterial
import com.jalnevia.zxapp.model.entity.geometry.ModelShapeComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.nio.FloatBuffer
import java.nio.IntBuffer

class MeshTriangleFixer {
    private object MeshOutLine {
        /**
         * Equality covers the ordered endpoint pair and the normal, so Edge(a, b) and Edge(b, a)
         * are different keys, as are equal endpoints with different normals.
         */
        data class Edge(
            val p0: Int,
            val p1: Int,
            val normal: Normal
        )

        data class Normal(
            var x: Float,
            var y: Float,
            var z: Float
        )

        /**
         * Used as a map key, so the positions it holds must compare by value, which the data class
         * provides.
         */
        data class QuantizedVertex(val x: Float, val y: Float, val z: Float)

        private val quantizationFactor = 1000.0

        // region mergeVertices

        /**
         * 合并顶点数据,使得除非两个顶点位置完全相同,才会被合并
         */
        private fun mergeVertices(vertices: FloatBuffer, indices: IntBuffer): Pair<FloatBuffer, IntBuffer> {
            val uniqueVertices = mutableListOf<Float>()
            val uniqueVertexMap = mutableMapOf<QuantizedVertex, Int>()

            // 步骤 1: 识别唯一顶点
            for (i in 0 until vertices.capacity() step 3) {
                val currentVertex = QuantizedVertex(vertices[i], vertices[i + 1], vertices[i + 2])

                if (currentVertex !in uniqueVertexMap) {
                    // Keys hold the raw floats, so only bit-for-bit equal positions share an
                    // index. Example: two triangles stored as six vertices with one shared edge
                    // become four unique vertices, and indices 0,1,2,3,4,5 become 0,1,2,1,3,2 when
                    // vertices 3 and 5 repeat 1 and 2.
                    uniqueVertexMap[currentVertex] = uniqueVertices.size / 3
                    uniqueVertices.addAll(listOf(currentVertex.x, currentVertex.y, currentVertex.z))
                }
            }

            // 步骤 2: 更新索引
            val newIndices = mutableListOf<Int>()
            for (i in 0 until indices.capacity()) {
                val oldIndex = indices[i]
                val currentVertex = QuantizedVertex(
                    x = vertices[oldIndex * 3],
                    y = vertices[oldIndex * 3 + 1],
                    z = vertices[oldIndex * 3 + 2]
                )
                // Every in-range vertex was inserted in step 1, so the lookup finds it for any
                // valid index.
                var newIndex = uniqueVertexMap[currentVertex] ?: oldIndex
                newIndices.add(newIndex)
            }

            // 转换回缓冲区格式
            val resultVertices = BufferUtils.createFloatBuffer(uniqueVertices.size)
            // flip() resets the position to zero so callers read from the start; absolute get(i)
            // reads ignore position anyway.
            resultVertices.put(uniqueVertices.toFloatArray()).flip()

            val resultIndices = BufferUtils.createIntBuffer(newIndices.size)
            resultIndices.put(newIndices.toIntArray()).flip()

            return Pair(resultVertices, resultIndices)
        }


        // endregion

        // region 查找轮廓
        /**
         * 查找边界边
         */
        private fun _findOutline(vertices: FloatBuffer, indices: IntBuffer): List<Edge> {
            // 边的“使用次数”映射
            val edgeUsage = HashMap<Edge, Int>()
            // Keyed by triangle number (index offset / 3); a tail with fewer than three indices
            // gets no entry.
            val triangleNormal = HashMap<Int, Normal>()
            // 计算每个三角形的法线
            for (i in 0 until indices.capacity() step 3) {
                // 不完整的三角形不参与计算
                if (i + 2 > indices.capacity() - 1) break

                // 从顶点数组中获取三个顶点的坐标
                val vertex1 = Vector3f(vertices[indices[i + 0] * 3 + 0], vertices[indices[i + 0] * 3 + 1],vertices[indices[i + 0] * 3 + 2]) // indices[i + 0] 是第一个顶点的索引
                val vertex2 = Vector3f(vertices[indices[i + 1] * 3 + 0], vertices[indices[i + 1] * 3 + 1],vertices[indices[i + 1] * 3 + 2]) // indices[i + 1] 是第二个顶点的索引
                val vertex3 = Vector3f(vertices[indices[i + 2] * 3 + 0], vertices[indices[i + 2] * 3 + 1],vertices[indices[i + 2] * 3 + 2]) // indices[i + 2] 是第三个顶点的索引

                val normal = calculateNormal(vertex1, vertex2, vertex3)
                triangleNormal[i / 3] = Normal(normal.x, normal.y, normal.z)
            }

            // 遍历所有三角形的索引，每次跳过3个索引
            for (i in 0 until indices.capacity() step 3) {
                // Skips the incomplete tail triangle that the first loop left without a normal.
                val normal = triangleNormal[i / 3] ?: continue

                // 为每对顶点创建一条边，包括法向量
                listOf(
                    Edge(indices[i], indices[i + 1], normal),
                    Edge(indices[i + 1], indices[i + 2], normal),
                    Edge(indices[i + 2], indices[i], normal)
                ).forEach { edge ->
                    edgeUsage[edge] = (edgeUsage[edge] ?: 0) + 1
                }
            }

            // 筛选出边界边（只使用一次的边）
            return edgeUsage.filter { it.value == 1 }.keys.toList()
        }

        //############################################################################################################################

        /**
         * 按法向量分组，然后查找每个法向量下的连续子组
         */
        private fun mergeEdge(boundaryEdges: List<Edge>): List<List<Int>> {
            // 首先，按法向量分组
            val groupedByNormal = boundaryEdges.groupBy { it.normal }

            // 然后，对每个法向量组进行处理
            return groupedByNormal.flatMap { entry ->
                val _boundaryEdges = entry.value

                // Each edge is listed under both endpoints so the walk can continue from either
                // end.
                val vertexEdgeMap = mutableMapOf<Int, MutableList<Edge>>()
                _boundaryEdges.forEach { edge ->
                    vertexEdgeMap.getOrPut(edge.p0) { mutableListOf() }.add(edge)
                    vertexEdgeMap.getOrPut(edge.p1) { mutableListOf() }.add(edge)
                }

                val visitedEdges = mutableSetOf<Edge>()
                val sequentialEdgeGroups = mutableListOf<List<Int>>()

                // Groups are built per normal, so a chain never crosses to edges from a
                // differently oriented face.
                _boundaryEdges.forEach { startEdge ->
                    if (!visitedEdges.contains(startEdge)) {
                        val nextEdgeGroup = mutableListOf<Int>()
                        var currentEdge = startEdge
                        nextEdgeGroup.add(startEdge.p0)
                        var currentVertex = startEdge.p1

                        // The walk follows unvisited edges from the current vertex until it
                        // returns to the start vertex or finds no next edge, which leaves an open
                        // chain.
                        do {
                            nextEdgeGroup.add(currentVertex)
                            visitedEdges.add(currentEdge)

                            // 找到下一条边
                            val nextEdge = vertexEdgeMap[currentVertex]?.filter { it != currentEdge && !visitedEdges.contains(it) }?.firstOrNull()

                            // 更新当前边和当前顶点
                            currentEdge = nextEdge ?: break
                            // Edges may point either way, so the vertex that continues the walk is
                            // whichever end is not the current one.
                            currentVertex = if (currentEdge.p0 == currentVertex) currentEdge.p1 else currentEdge.p0

                        } while (currentVertex != startEdge.p0)

                        // One or two vertices cannot enclose an area, so they are dropped.
                        if (nextEdgeGroup.size > 2) {   //过滤掉顶点数小于3的群组
                            sequentialEdgeGroups.add(nextEdgeGroup)
                        }
                    }
                }
                sequentialEdgeGroups
            }
        }

        //############################################################################################################################

        fun findOutline(vertices: FloatBuffer, indices: IntBuffer): List<List<Vector3f>> {
            //合并顶点
            val merged = mergeVertices(vertices, indices)

            //查找轮廓
            val tmp = _findOutline(merged.first, merged.second)

            val ret = mutableListOf<List<Vector3f>>()
            //分组边
            mergeEdge(tmp).forEach {
                // Groups from mergeEdge already have at least three vertices; this only protects
                // against empty lists.
                if(it.isNotEmpty()){
                    // Indices refer to the merged vertex buffer, not the input one.
                    ret += it.map { i -> Vector3f(merged.first[i*3+0], merged.first[i*3+1], merged.first[i*3+2]) }
                }
            }

            return ret
        }
    }

    //############################################################################################################################

    private fun drawDebug(outLine: List<List<Vector3f>>, triangles: List<Triangle>) {
        // Scene changes are posted to the main dispatcher, so this returns before anything is
        // drawn.
        MainScope().launch {
            // Throws if no scene is running or if it is not a MainScene.
            val scene = engine.runningScene!! as MainScene
            // Hides every model shape so the debug lines stay visible.
            scene.root.allChildren.forEach {
                (it.components.find { it is ModelShapeComponent} as? ModelShapeComponent)?.owner?.visible = false
            }
            scene.root.invoke {
                if (DEBUG_OUTLINE) {
                    outLine.forEach {
                        val mesh = it

                        addChild {
                            node {
                                geomComponent {
                                    // closeLine joins the last vertex back to the first, which
                                    // draws each outline as a loop.
                                    this.addDrawable(LineDrawable(mesh, closeLine = true).apply {
                                        material = DepthOffsetColorMaterial(ColorRGBA.red)
                                    })
                                }
                            }
                        }
                    }
                }

                if (DEBUG_TRIANGLE) {
                    val data = mutableListOf<Vector3f>()
                    triangles.forEach {
                        // Each triangle adds three separate segments (six points), so shared edges
                        // are drawn twice.
                        data += listOf(
                            it.p0, it.p1,
                            it.p1, it.p2,
                            it.p2, it.p0,
                        )
                    }
                    addChild {
                        node {
                            geomComponent {
                                this.addDrawable(LineDrawable(data, false, false).apply {
                                    material = ColorMaterial(ColorRGBA.white)
                                })
                            }
                        }
                    }

                }
            }
        }

    }
}
