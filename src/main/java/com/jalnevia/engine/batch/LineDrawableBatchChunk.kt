/*
 * Packs many LineDrawables into one fixed-size vertex buffer and one fixed-size index buffer, so
 * they can be drawn as a single LineDrawable with one material and render state. tryAdd takes the
 * first free BufferBlock that fits, writes the object's matrix-transformed vertices and its
 * rebased indices into it, and moves it into blocks. removeByBlock zeroes a block and returns it
 * to the free list, and changeVisibleByBlock hides a block by caching and zeroing its indices.
 * mergeBlocks packs live blocks to the front and leaves one free tail block. Every change sets
 * isDirty, so assemblyResult rebuilds the drawable only after a change.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class LineDrawableBatchChunk(val material: Material, val renderState: RenderState) : BatchChunk<LineDrawable>() {
    /**
     * Holds xyz floats, three per vertex, so offsets into it count floats rather than vertices.
     */
    var vertices: FloatBuffer
    private lateinit var indices: IntBuffer

    private lateinit var drawable: LineDrawable

    /**
     * Records each hidden block's vertexStart at hide time, so that indices cached before
     * mergeBlocks moved the block can be rebased when it is shown again.
     */
    private val hiddenVertexStarts = mutableMapOf<BufferBlock, Int>()

    init {
        vertices = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 3)
        for (i in 0 until maxBatchChunkVertexSize * 3) {
            vertices.put(i, 0.0f)
        }
        indices = BufferUtils.createIntBuffer(maxBatchChunkVertexSize * 4) // todo: 如何确保最大顶点数足够？采用可扩展的顶点缓冲？
        for (i in 0 until maxBatchChunkVertexSize * 4) {
            indices.put(i, 0)
        }

        // Starts with a single free block spanning both whole buffers.
        blankBlocks += BufferBlock(this).apply {
            vertexSize = vertices.capacity()
            indexSize = indices.capacity()
        }

        drawable = LineDrawable(vertices, indices, false)
    }

    override fun tryAdd(obj: LineDrawable, matrix: Matrix4f): BufferBlock? {
        // An object larger than the whole chunk can never fit, so it is rejected before any
        // search.
        if (obj.vertices.capacity() > vertices.capacity() || obj.indices.capacity() > indices.capacity()) return null
        val block = findValidBlock(obj) ?: return null

        // 变换顶点信息，写入顶点缓冲
        val tmpVec = Vector3f()
        // The floats are read as xyz triples and each point is transformed by the matrix in the
        // same array.
        val vertices = obj.vertices.toArray()
        for (i in 0 until vertices.size / 3) {
            tmpVec.x = vertices[i * 3]
            tmpVec.y = vertices[i * 3 + 1]
            tmpVec.z = vertices[i * 3 + 2]

            matrix.mult(tmpVec, tmpVec)

            vertices[i * 3 + 0] = tmpVec.x
            vertices[i * 3 + 1] = tmpVec.y
            vertices[i * 3 + 2] = tmpVec.z
        }
        this.vertices.put(block.vertexStart, vertices)

        // 变换索引数据写入索引缓冲
        val vertexOffset = block.vertexStart / 3
        val objIndices = obj.indices.toArray()
        for (i in objIndices.indices) {
            objIndices[i] += vertexOffset
        }
        this.indices.put(block.indexStart, objIndices)
        // Two more indices are written right after the object's own: its first and last index,
        // rebased, forming one extra segment that closes the loop.
        if (obj.isLoop) {
            // 首尾相连 '0,1,2,3,4,0'
            indices.put(block.indexStart + obj.indices.capacity(), obj.indices[0] + vertexOffset)
            indices.put(block.indexStart + obj.indices.capacity() + 1, obj.indices[obj.indices.capacity() - 1] + vertexOffset)
        }

        // The block returned by put is the one tracked in blocks, which removeByBlock and
        // mergeBlocks later work on.
        val result = block.put(obj)
        blocks += result

        isDirty = true

        return result
    }

    /**
     * First fit: the earliest free block whose canPut accepts the object wins.
     */
    fun findValidBlock(obj: LineDrawable): BufferBlock? {
        val result = blankBlocks.firstOrNull { it.canPut(obj) } ?: return null
        return result
    }

    override fun removeByBlock(block: BufferBlock) {
        blankBlocks += block
        blocks -= block

        // 涂黑顶点信息
        vertices.put(block.vertexStart, FloatArray(block.vertexSize) { 0.0f })
        indices.put(block.indexStart, IntArray(block.indexSize) { 0 })

        isDirty = true
    }

    override fun changeVisibleByBlock(block: BufferBlock, visible: Boolean) {
        if (visible) {
            // Offset is how far the block moved while hidden, in vertices; a block that was never
            // hidden gives 0. Hidden at 30 and merged to 12 gives (12 - 30) / 3 = -6, so a cached
            // index 15 becomes 9, while 0 entries stay 0.
            val offset = (block.vertexStart - (hiddenVertexStarts.remove(block) ?: block.vertexStart)) / 3
            indices.put(block.indexStart, block.cachedIndicesForVisible.map { if (it == 0) 0 else it + offset }.toIntArray())
        }
        else {
            // Vertices stay in place; only the indices are cached on the block and zeroed.
            val newIndices = IntArray(block.indexSize) { 0 }
            val cachedIndices = IntArray(block.indexSize)
            indices.get(block.indexStart, cachedIndices)
            indices.put(block.indexStart, newIndices)
            block.cachedIndicesForVisible = cachedIndices
            hiddenVertexStarts[block] = block.vertexStart
        }
        isDirty = true
    }

    override fun mergeBlocks() {
        // Snapshots are taken first because a block copied toward the front can overwrite data
        // that a later block still has to read.
        val oldVerticesArray = vertices.toArray()
        val oldIndicesArray = indices.toArray()

        var vertexStart = 0
        var availableVertexSize = vertices.capacity()
        var indexStart = 0
        var availableIndexSize = indices.capacity()

        for (elem in blocks) {
            vertices.put(vertexStart, oldVerticesArray, elem.vertexStart, elem.vertexSize)
            val vertexOffset = elem.vertexStart / 3
            val vertexOffsetNew = vertexStart / 3
            // Shift in vertex units; a block moved from float 60 to float 30 gets offset 10 - 20 =
            // -10.
            val offset = vertexOffsetNew - vertexOffset
            // 转化索引信息
            for (i in 0 until elem.indexSize) {
                val oldIndex = oldIndicesArray[elem.indexStart + i]
                // A zero index is kept as zero, matching the zero fill used for removed and hidden
                // ranges.
                indices.put(indexStart + i, if (oldIndex == 0) 0 else oldIndex + offset)
            }
            // 修改block中信息同步 todo: 尝试直接重新put
            elem.vertexStart = vertexStart
            elem.indexStart = indexStart

            vertexStart += elem.vertexSize
            indexStart += elem.indexSize
            availableVertexSize -= elem.vertexSize
            availableIndexSize -= elem.indexSize
        }

        // All free space now lies after the last live block, so the free list collapses to one
        // tail block.
        blankBlocks.clear()
        blankBlocks += BufferBlock(this).apply {
            this.vertexStart = vertexStart
            this.vertexSize = availableVertexSize
            this.indexStart = indexStart
            this.indexSize = availableIndexSize
        }

        // 将剩余的空间清零
        val newVerticesArray = FloatArray(availableVertexSize) { 0.0f }
        val newIndicesArray = IntArray(availableIndexSize) { 0 }
        vertices.put(vertexStart, newVerticesArray)
        indices.put(indexStart, newIndicesArray)

        isDirty = true
    }

    override fun assemblyResult(): LineDrawable {
        // The drawable is rebuilt and updateData runs only after a change, but the material is set
        // again on every call.
        if (isDirty) {
            drawable = LineDrawable(vertices, indices, false)
            updateData()
        }
        drawable.material = material
        return drawable
    }
}
