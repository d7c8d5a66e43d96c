package com.jalnevia.engine.scene.drawable

import com.jalnevia.engine.batch.toArray
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Ray
import com.jalnevia.engine.math.Vector2f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.Camera
import com.jalnevia.engine.scene.ISplit
import com.jalnevia.engine.scene.bounding.BoundingBox
import com.jalnevia.engine.scene.bounding.BoundingVolume
import com.jalnevia.engine.scene.bounding.CalculateBoundingVolume
import com.jalnevia.engine.scene.drawable.intersect.Collider
import com.jalnevia.engine.scene.drawable.intersect.IIntersection
import com.jalnevia.engine.scene.drawable.obj.OnVertexArrayObjectChanged
import com.jalnevia.engine.scene.drawable.obj.VertexArrayObject
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer.BufferUsage
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer.Type
import com.jalnevia.engine.scene.shader.ShadersProgram
import com.jalnevia.engine.util.MatrixUtils
import com.jalnevia.engine.util.calculateMinAndMax
import org.lwjgl.BufferUtils
import org.lwjgl.opengl.GL33
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.FloatBuffer
import java.nio.IntBuffer

open class Mesh : ISplit, CalculateBoundingVolume, IIntersection, OnVertexArrayObjectChanged,
    Cloneable {

    companion object {

        /**
         * 将多个 [Mesh]  合并
         */
        fun mergeMeshes(
            listOfMeshes: List<Mesh>,
            outMesh: Mesh? = null
        ): Mesh {
            // An empty list is rejected here, since the code below reads the first mesh for the
            // draw mode and buffer formats.
            if (listOfMeshes.isEmpty() || !listOfMeshes.all { it.isSameType(listOfMeshes.first()) }) {
                throw IllegalArgumentException("All meshes should be same type")
            }
            return (outMesh ?: Mesh()).apply {
                drawMode = listOfMeshes.first().drawMode
                // The counts are reset before merging, which accumulates into them. Reusing
                // outMesh would otherwise add to its old totals.
                indexCount = 0
                vertexCount = 0
                when (drawMode) {
                    DrawMode.GL_LINE_LOOP -> {
                        mergeMeshesLineLoop(listOfMeshes, this)
                    }

                    DrawMode.GL_TRIANGLES, DrawMode.GL_LINES -> {
                        mergeMeshesTriangles(listOfMeshes, this)
                    }

                    else -> {
                        throw UnsupportedOperationException("Unsupported merge draw mode: $drawMode")
                    }
                }
                // without an index buffer the mesh must be drawn with glDrawArrays
                if (getBuffer(Type.INDEX) == null) {
                    // Buffers set during the merge only write indexCount when an INDEX buffer is
                    // present. Forcing -1 keeps draw() on the glDrawArrays path when none is
                    // present.
                    indexCount = -1
                }
            }
        }

        private fun mergeMeshesLineLoop(
            listOfMeshes: List<Mesh>,
            out: Mesh
        ) {
            // GL_LINES replaces GL_LINE_LOOP because separate loops cannot be concatenated into
            // one loop without joining them. Each edge is emitted as an explicit segment below.
            out.drawMode = DrawMode.GL_LINES
            val map = mutableMapOf<Type, MutableList<VertexBuffer>>()
            listOfMeshes.forEach {
                it.mapOfVbo.values.forEach { buffer ->
                    map.getOrPut(buffer.type) {
                        mutableListOf()
                    }.add(buffer)
                }
                out.vertexCount += it.vertexCount
                // A line loop of n indices becomes n separate segments of 2 indices each, so the
                // merged GL_LINES index count is twice the sum.
                out.indexCount += it.indexCount * 2
            }
            map.values.forEach { list ->
                val buffer = list.first()
                val buffer1 = VertexBuffer(buffer.type)
                if (buffer.type == Type.INDEX) {
                    // indexed
                    val buffer2: IntBuffer =
                        VertexBuffer.createIntBuffer(
                            buffer.components,
                            out.indexCount
                        )

                    var prevIndex = 0
                    list.forEachIndexed { meshIndex, vertexBuffer ->
                        (vertexBuffer.dataReadOnly as IntBuffer).let {
                            it.rewind()
                            it.toArray()
                        }.let { indices ->
                            indices.indices.forEach { i ->

                                buffer2.put(indices[i] + prevIndex)
                                // Each line-loop index i is paired with i+1, and the last index
                                // wraps back to the first, so n loop indices become n GL_LINES
                                // segments (2n indices). A loop of indices 0,1,2 yields 0-1, 1-2,
                                // 2-0.
                                buffer2.put(indices[(i + 1) % indices.size] + prevIndex)
                            }
                            // Offsets the next mesh's indices by this mesh's vertex count, so
                            // they line up with the concatenated vertex buffers.
                            prevIndex += listOfMeshes[meshIndex].vertexCount
                        }
                    }

                    buffer1.setupData(buffer.usage, buffer2)
                } else {
                    // others
                    val buffer2 = VertexBuffer.createBuffer(
                        buffer.format,
                        buffer.components,

                        list.sumOf { it.numElements },
                    )

                    var bufPosition = 0
                    list.forEach {
                        (it.numElements * it.components).let { length ->
                            it.copy(0, length, buffer2, bufPosition)
                            bufPosition += length
                        }
                    }

                    buffer1.setupData(buffer.usage, buffer2)
                }

                out.setBuffer(buffer1)
            }
            if (!map.containsKey(Type.INDEX)) {
                // non-indexed loops get explicit segment indices over the concatenated vertices
                val indexBuffer = BufferUtils.createIntBuffer(out.vertexCount * 2)
                var prevVertex = 0
                listOfMeshes.forEach { mesh ->
                    (0 until mesh.vertexCount).forEach { i ->
                        indexBuffer.put(prevVertex + i)
                        indexBuffer.put(prevVertex + (i + 1) % mesh.vertexCount)
                    }
                    prevVertex += mesh.vertexCount
                }
                out.setBuffer(Type.INDEX, indexBuffer)
            }
        }

        private fun mergeMeshesTriangles(
            listOfMeshes: List<Mesh>,
            out: Mesh
        ) {
            val map = mutableMapOf<Type, MutableList<VertexBuffer>>()
            listOfMeshes.forEach {
                it.mapOfVbo.values.forEach { buffer ->
                    map.getOrPut(buffer.type) {
                        mutableListOf()
                    }.add(buffer)
                }
                // In this path the index values are offset below by the preceding meshes'
                // vertex counts.
                out.indexCount += it.indexCount
                out.vertexCount += it.vertexCount
            }
            map.values.forEach { list ->

                val buffer = list.first()
                val buffer1 = VertexBuffer.createBuffer(
                    buffer.format,
                    buffer.components,
                    list.sumOf { it.numElements },
                )


                var bufPosition = 0
                list.forEach {
                    (it.numElements * it.components).let { length ->
                        it.copy(0, length, buffer1, bufPosition)
                        bufPosition += length
                    }
                }
                if (buffer.type == Type.INDEX) {
                    val indices = buffer1 as IntBuffer
                    var position = 0
                    var prevVertex = 0
                    list.forEachIndexed { meshIndex, it ->
                        val length = it.numElements * it.components
                        (position until position + length).forEach { i ->
                            indices.put(i, indices.get(i) + prevVertex)
                        }
                        position += length
                        prevVertex += listOfMeshes[meshIndex].vertexCount
                    }
                }
                VertexBuffer(buffer.type).also {
                    it.setupData(buffer.usage, buffer1)
                }.let {
                    out.setBuffer(it)
                }
            }
        }

    }

    private var mVao: VertexArrayObject = VertexArrayObject()


    /**
     * mesh gl 绘制模式
     */
    var drawMode: DrawMode = DrawMode.GL_TRIANGLES

    /**
     * 索引数量
     */
    protected var indexCount: Int = -1

    /**
     * 点数量
     */
    protected var vertexCount: Int = -1

    /**
     * 碰撞器
     * null时相交检测返回false
     */
    var collider: Collider? = null


    /**
     * Listeners are held weakly so that registering does not keep them alive. Cleared references
     * are skipped when notifying, but they are not pruned.
     */
    private val listOfListener: MutableList<WeakReference<OnMeshChanged>> = mutableListOf()


    init {
        // Routes VAO buffer changes to this mesh, which forwards them to its registered
        // OnMeshChanged listeners.
        mVao.addOnVertexArrayObjectChanged(this)
    }


    /**
     * gl线程中调用
     * @param currentShadersProgram ShadersProgram
     */
    fun updateInGLThread(
        currentShadersProgram: ShadersProgram
    ) {
        mVao.updateInGLThread(currentShadersProgram) {
            this@Mesh.draw()
        }
    }

    fun updateData(){
        collider?.updateData()
    }

    /**
     * 清空数据
     */
    fun clean() {
        drawMode = DrawMode.GL_TRIANGLES
        indexCount = -1
        vertexCount = -1
        mVao.delete()
    }

    /**
     * 复制
     * 引用数据
     * @return Mesh
     */
    public override fun clone(): Mesh {

        return Mesh().also { copy ->
            copy.drawMode = drawMode
            copy.indexCount = indexCount
            copy.vertexCount = vertexCount
            // Shares the same vertex array object, so buffer changes on either mesh affect both and
            // reach both meshes' listeners. Calling clean() on one deletes the VAO the other still
            // uses.
            copy.mVao = mVao
            mVao.addOnVertexArrayObjectChanged(copy)
        }
    }

    /**
     * 设置数据
     * @param type Type 数据类型
     * @param data Buffer
     * @param usage BufferUsage
     */
    fun setBuffer(
        type: Type,
        data: Buffer,
        usage: BufferUsage = BufferUsage.GL_STATIC_DRAW
    ): VertexBuffer {
        val buffer = VertexBuffer(type)
        buffer.setupData(usage, data)
        return setBuffer(buffer)
    }

    /**
     * 设置vbo
     * @param vertexBuffer VertexBuffer
     */
    fun setBuffer(vertexBuffer: VertexBuffer): VertexBuffer {

        when (vertexBuffer.type) {
            Type.POSITION -> {
                // Position and index buffers define the counts draw() uses, so replacing them
                // keeps vertexCount and indexCount in step with the data.
                vertexCount = vertexBuffer.numElements
            }

            Type.INDEX -> {
                indexCount = vertexBuffer.numElements
            }

            else -> {

            }
        }
        mVao.setBuffer(vertexBuffer)
        return vertexBuffer
    }

    /**
     * 获取vbo
     * @param type Type
     * @return VertexBuffer?
     */
    fun getBuffer(type: Type): VertexBuffer? {
        return mVao.getBuffer(type)
    }

    /**
     * 绘制
     * gl 线程中执行
     */
    open fun draw() {
        // An indexCount of -1 is the marker for a non-indexed mesh. Indexed draws read 32-bit
        // unsigned indices starting at offset 0 of the bound index buffer.
        if (indexCount != -1) {
            GL33.glDrawElements(drawMode.glMode, indexCount, GL33.GL_UNSIGNED_INT, 0L)
        } else {
            GL33.glDrawArrays(drawMode.glMode, 0, vertexCount)
        }
    }

    override fun toString(): String {
        return "Mesh vertexCount=$vertexCount indexCount=$indexCount drawMode=$drawMode $mVao "
    }



    /**
     * 格式和draw mode 是否一样
     * 条件不严格
     * @param other Mesh
     * @return Boolean
     */
    fun isSameType(other: Mesh): Boolean {
        return this.drawMode == other.drawMode
                && this.mVao.isSameType(other.mVao)

    }

    /**
     * 获取所有vbo
     * @return Map<Type, VertexBuffer>
     */
    val mapOfVbo: Map<Type, VertexBuffer>
        get() {
        return mVao.mapOfVbo
    }

    /**
     *计算包围盒
     */
    override fun calculate(matInWorldSpace: Matrix4f): BoundingVolume? {
        val buf = getBuffer(Type.POSITION)
        if (buf == null) {
            return null
        }
        val positions =
            (buf.dataReadOnly as FloatBuffer)

        val boundingBox = BoundingBox(
            Vector3f.MIN_INIT.clone(),
            Vector3f.MAX_INIT.clone()
        )
        val tempV = Vector3f()
        val worldMatIsIdentity = MatrixUtils.isIdentity(matInWorldSpace)
        (0..<positions.capacity() step 3).forEach {
            tempV.set(
                positions.get(it),
                positions.get(it + 1),
                positions.get(it + 2)
            )
            // Skips the transform for an identity world matrix, because the result would be
            // unchanged.
            if (!worldMatIsIdentity) {
                matInWorldSpace.mult(tempV, tempV)
            }
            calculateMinAndMax(boundingBox.aabb.min, boundingBox.aabb.max, tempV)
        }

        // With no vertices, the box keeps its initial extremes when ensureVolume is called.
        boundingBox.ensureVolume()
        return boundingBox
    }

    /**
     * 射线检测
     * @param ray Ray
     * @param intersectionPoint IntersectionPoint?
     * @return Boolean
     */
    override fun intersect(ray: Ray, intersectionPoint: Vector3f?): Boolean {
        // With no collider, every intersection test reports no hit.
        return collider?.intersect(ray, intersectionPoint) ?: false
    }

    /**
     * 框选
     * @param camera Camera
     * @param min Vector2f
     * @param max Vector2f
     * @param matInWorldSpace Matrix4f
     * @return Boolean
     */
    override fun intersect(
        camera: Camera,
        min: Vector2f,
        max: Vector2f,
        matInWorldSpace: Matrix4f
    ): Boolean {
        return collider?.intersect(
            camera,
            min,
            max,
            matInWorldSpace
        ) ?: false
    }

    override fun intersect(
        camera: Camera,
        screenPoint: Vector2f,
        matInWorldSpace: Matrix4f,
        matrixWorldSpaceInv: Matrix4f,
        intersectionPoint: Vector3f?
    ): Boolean {
        return collider?.intersect(
            camera,
            screenPoint,
            matInWorldSpace,
            matrixWorldSpaceInv,
            intersectionPoint
        ) ?: false
    }

    override fun intersectAABB(min: Vector3f, max: Vector3f): Boolean {
        return collider?.intersectAABB(min, max) ?: false
    }

    override fun onVertexArrayObjectChanged(listOfType: List<Type>) {
        listOfListener.forEach {
            it.get()?.onMeshChanged(listOfType)
        }

    }

    /**
     * 验证buffer在gpu中的数据是否正确
     */
    fun validate() {
        // Logs to standard output, and throws on the first mismatch, so "validate end" appears
        // only when every check passes.
        println("validate start $this")
        mVao.getBuffer(Type.POSITION)?.let {
            // The stored counts must match the element counts of the buffers currently attached.
            // Otherwise the draw calls would read past or short of the data.
            if (vertexCount != it.numElements) {
                throw IllegalStateException("vertexCount=$vertexCount != vbo numElements=${it.numElements}")
            }
            it.validate()
            println("check POSITION ok")
        }
        mVao.getBuffer(Type.INDEX)?.let {
            if (indexCount != it.numElements) {
                throw IllegalStateException("indexCount=$indexCount != vbo numElements=${it.numElements}")
            }
            it.validate()
            println("check INDEX ok")
        }
        println("validate end $this")
    }

    fun addOnMeshChangedListener(listener: OnMeshChanged) {
        listOfListener.add(WeakReference(listener))
    }

    fun removeOnMeshChangedListener(listener: OnMeshChanged) {
        listOfListener.removeAll {
            // Also matches cleared references when listener is null-equal, but it compares only
            // against live referents.
            it.get() == listener
        }
    }

    /**
     * Receives the list of buffer types that changed, so a listener can refresh only those
     * buffers.
     */
    fun interface OnMeshChanged {
        fun onMeshChanged(listOfType: List<VertexBuffer.Type>)
    }

    /**
     * glMode holds the primitive code passed straight to the draw calls, such as
     * glDrawElementsInstanced in MultiInstanceMesh, so each value must match the primitive its
     * constant names; the ordinal-like numbers are not interchangeable with enum order if entries
     * are reordered.
     */
    enum class DrawMode(val glMode: Int) {
        GL_POINTS(0),                 // GL_POINTS Treats each vertex as a single point. Vertex n defines point n. N points are drawn in order.
        GL_LINES(1),                  //GL_LINES Treats each pair of vertices as an independent line segment. Vertices 2n-1 and 2n define line n. N/2 lines are drawn in order.
        GL_LINE_LOOP(2),             //GL_LINE_LOOP Draws a connected group of line segments from the first vertex to the last, then back to the first. Vertices n and n+1 define line n. The last line, however, is defined by vertices N and 1. N lines are drawn in order.
        GL_LINE_STRIP(3),            //GL_LINE_STRIP GL_line_strip Draws a connected group of line segments from the first vertex to the last. Vertices n and n+1 define line n. N-1 lines are drawn in order.
        GL_TRIANGLES(4),            //GL_TRIANGLES Treats each triplet of vertices as an independent triangle. Vertices 3n-2, 3n-1, and 3n define triangle n. N/3 triangles are drawn in order.
        GL_TRIANGLE_STRIP(5),       //GL_TRIANGLE_STRIP GL_TRIANGLE_STRIP Draws a connected group of triangles. One triangle is defined for each vertex presented after the first two vertices. For odd n, vertices n, n+1, and n+2 define triangle n. For even n, vertices n+1, n, and n+2 define triangle n. N-2 triangles are drawn.
        GL_TRIANGLE_FAN(6),         //GL_TRIANGLE_FAN GL_TRIANGLE_FAN Draws a connected group of triangles. One triangle is defined for each vertex presented after the first two vertices. Vertices 1, n+1, and n+2 define triangle n. N-2 triangles are drawn.
        GL_QUADS(7),               //GL_QUADS Treats each group of four vertices as an independent quadrilateral. Vertices 4n-3, 4n-2, 4n-1, and 4n define quadrilateral n. N/4 quadrilaterals are drawn.
        GL_QUAD_STRIP(8),          //GL_QUAD_STRIP Draws a connected group of quadrilaterals. One quadrilateral is defined for each pair of vertices presented after the first pair. Vertices 2n-1, 2n, 2n+2, and 2n+1 define quadrilateral n. N/2-1 quadrilaterals are drawn. Note that the order in which vertices are used to construct a quadrilateral from strip data is different from that used with independent data.
        GL_POLYGON(9)                //GL_POLYGON Draws a single, convex polygon. Vertices 1 through N define this polygon.
    }
}
