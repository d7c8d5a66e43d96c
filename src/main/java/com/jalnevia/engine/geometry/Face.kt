/*
 * Builds a face from one outline loop plus any number of hole loops, making itself the owner of
 * each loop it receives. Geometry queries read the outline loop's cached edges, vertices and fan
 * triangles, while triangulate hands the outline and every hole to OCCT and converts the mesh
 * back. The normal comes from the outline's first two edges unless customNormal has set one. Ray
 * hits count on the outline but not inside holes.
 */
package com.jalnevia.engine.geometry

import OCCT.OCCTUtils
import OCCT.Vec3d
import OCCT.VertexList
import OCCT.Wire
import OCCT.WireList
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Triangle
import com.jalnevia.engine.math.Vector3f

/**
 * 面类
 */
class Face(
    private val outlineLoop: Loop
) : BaseShape() {
    
    private val listOfInternalLoop = mutableListOf<Loop>()
    private var normal: Vector3f? = null
    
    init {
        outlineLoop.addOwner(this)
    }
    
    /**
     * 添加内部环
     */
    fun addInternalLoop(loop: Loop) {
        // A loop keeps a single owner, so adding it here replaces any face it belonged to before.
        loop.addOwner(this)
        listOfInternalLoop.add(loop)
    }
    
    /**
     * 移除内部环
     */
    fun removeInternalLoop(loop: Loop) {
        // Loop.removeOwner leaves the owner alone if another face has taken the loop meanwhile.
        loop.removeOwner(this)
        listOfInternalLoop.remove(loop)
    }
    
    /**
     * 获取所有环
     */
    fun getAllLoops(): List<Loop> {
        return listOf(outlineLoop) + listOfInternalLoop
    }
    
    /**
     * 获取边列表
     */
    val outLineEdges: List<Edge> get() {
        return outlineLoop.edges
    }
    
    /**
     * 获取三角形列表
     */
    val outLineTriangleList: List<Triangle> get() {
        return outlineLoop.getTriangleList()
    }
    
    /**
     * 获取顶点列表
     */
    val outLineVertices: List<Vertex> get() {
        return outlineLoop.vertices
    }
    
    /**
     * 获取内部环的顶点列表
     */
    fun getInternalLoopsVertices(): List<List<Vertex>> {
        return listOfInternalLoop.map { it.vertices }
    }
    
    /**
     * 自定义法向量
     */
    fun customNormal(n: Vector3f) {
        this.normal = Vector3f(n)
    }
    
    /**
     * 获取法向量
     */
    fun getNormal(): Vector3f {
        // Once set, the custom normal wins over the outline-derived one on every later call.
        normal?.let { return it }
        return outlineLoop.getNormal()
    }
    
    /**
     * 三角化面
     */
    fun triangulate(): Pair<List<Vector3f>, List<List<Int>>> {
        // 1. 创建OCCT Face对象
        val outerWire = VertexList()
        val innerWires = WireList()

        // 填充外轮廓
        for (vertex in outlineLoop.vertices) {
            // Outline vertices go in Loop.vertices order, which starts at the shared end of the
            // first two edges rather than at edges[0].p0.
            outerWire.add(vertex.vec.toVec3d())  // 使用扩展函数
        }

        // 填充内轮廓
        for (loop in listOfInternalLoop) {
            val innerWire = VertexList()
            for (vertex in loop.vertices) {
                innerWire.add(vertex.vec.toVec3d())
            }
            innerWires.add(Wire(innerWire))
        }

        // 创建OCCT面
        val occtFace = OCCT.Face(Wire(outerWire), innerWires)

        // 2. 调用OCCT三角化
        val result = OCCTUtils.calculateFaceTriangles(occtFace)

        // 3. 转换结果格式
        val vertices = mutableListOf<Vector3f>()
        val indices = mutableListOf<List<Int>>()

        // 获取顶点数据（使用扩展函数）
        for (v in result.vertices()) {
            vertices.add(v.toVector3f())
        }

        // 获取索引数据
        for (idx in result.triangleIndices()) {
            indices.add(idx)
        }

        return Pair(vertices, indices)
    }
    
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?, tolerance: Float): Boolean {
        // Hit testing covers the outline's fan triangles, and a ray through an inner hole
        // does not count as a hit.
        if (!outlineLoop.intersect(ray, intersectionPoint, tolerance)) return false
        // A fresh scratch vector is passed so the inner-loop tests cannot overwrite the point
        // found on the outline.
        return listOfInternalLoop.none { it.intersect(ray, Vector3f(0f, 0f, 0f), tolerance) }
    }
    private fun Vector3f.toVec3d(): Vec3d {
        return Vec3d(this.x, this.y, this.z)
    }

    // 扩展函数：将OCCT的Vec3d转换为Vector3f
    private fun Vec3d.toVector3f(): Vector3f {
        return Vector3f(
            this.x().toFloat(),
            this.y().toFloat(),
            this.z().toFloat()
        )
    }
}
