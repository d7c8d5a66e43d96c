/*
 * Packs the meshes of many drawables into one set of fixed-size vertex buffers so they can all be
 * drawn through a single Drawable. The constructor creates one buffer for each vertex type on the
 * first mesh and records all of the space as one blank BufferBlockV2. tryAddMesh claims a blank
 * block, copies the mesh into that block's ranges and records the block returned by put as used.
 * removeByBlock hands a block back and zeroes its data, and mergeBlocks compacts used blocks
 * toward the start once free space is fragmented. Every change sets the dirty flag, which
 * updateData clears.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.IDirty
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.scene.drawable.obj.VertexArrayObject
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer
import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

class BatchChunkV2(mesh: Mesh, material: Material): IDirty {
    /**
     * Set by every add, remove and compaction.
     */
    private var dirty = false

    /**
     * Occupied blocks, one per added drawable; each maps a buffer type to a (start, size) range
     * counted in buffer elements, not vertices.
     */
    private val blocks = mutableSetOf<BufferBlockV2>()
    /**
     * Free ranges in the shared buffers that later meshes can be placed into.
     */
    private val blankBlocks = mutableSetOf<BufferBlockV2>()
    private val vao = VertexArrayObject()
    private var drawMode = Mesh.DrawMode.GL_TRIANGLES

    /**
     * Shares the chunk's own VertexBuffer objects, so writes into them show up in this drawable
     * without rebuilding it.
     */
    private val resultDrawable: Drawable

    override var isDirty: Boolean
        get() = dirty
        set(isDirty) {
        dirty = isDirty
    }

    init {
        drawMode = mesh.drawMode
        // Only the vertex types of the constructing mesh get a buffer, with that mesh's format and
        // component count; mergeMeshes needs every later mesh to use only these types.
        mesh.mapOfVbo.forEach { (type, vb) ->
            vao.setBuffer(VertexBuffer(type).apply {
                setupData(VertexBuffer.BufferUsage.GL_STATIC_DRAW, VertexBuffer.createBuffer(vb.format, type.components, getDefaultVBSizeByType(type)))
            })
        }

        // At first the whole capacity of every buffer is one free range starting at 0.
        val blockAll = BufferBlockV2(this)
        vao.mapOfVbo.forEach {
            val capacity = it.value.dataReadOnly.capacity()
            blockAll.bufferPosMap[it.key] = 0 to capacity
        }
        blankBlocks.add(blockAll)
        // This shadows the constructor parameter and is built on the chunk's buffers.
        val mesh = Mesh()
        vao.mapOfVbo.forEach {
            mesh.setBuffer(it.value)
        }
        // Separate loops packed into one buffer cannot be drawn as a single GL_LINE_LOOP, so the
        // shared mesh uses GL_LINES and mergeMeshes turns each loop into its segments.
        mesh.drawMode = if (drawMode == Mesh.DrawMode.GL_LINE_LOOP) {
            Mesh.DrawMode.GL_LINES
        } else {
            drawMode
        }
        resultDrawable = Drawable().apply {
            this.mesh = mesh
            this.material = material
        }
    }

    /**
     * Writes the mesh into targetBlock's ranges. Positions are transformed, indices are shifted so
     * they point at the block's vertices, and every other type is copied as it is.
     */
    private fun mergeMeshes(mesh: Mesh, matrix: Matrix4f, targetBlock: BufferBlockV2) {
        mesh.mapOfVbo.values.forEach {
            // Throws NullPointerException if the chunk has no buffer of this type.
            val targetVb = vao.getBuffer(it.type)!!
            val startPosByType = targetBlock.getStartPosByType(it.type)

            when {
                // Only runs when the matrix is not the identity. Positions are read as three
                // floats per vertex and transformed in place in v3.
                it.type == VertexBuffer.Type.POSITION && !matrix.isIdentity() -> {
                    val v3 = Vector3f()
                    repeat(it.numElements) { index ->
                        val x = it.getElementComponent(index, 0) as Float
                        val y = it.getElementComponent(index, 1) as Float
                        val z = it.getElementComponent(index, 2) as Float
                        v3.set(x, y, z)
                        matrix.mult(v3, v3)
                        (targetVb.data!! as FloatBuffer).put(startPosByType + index * 3, v3.x)
                        (targetVb.data!! as FloatBuffer).put(startPosByType + index * 3 + 1, v3.y)
                        (targetVb.data!! as FloatBuffer).put(startPosByType + index * 3 + 2, v3.z)
                    }
                }
                it.type == VertexBuffer.Type.INDEX -> {
                    val positionStartPos = targetBlock.getStartPosByType(VertexBuffer.Type.POSITION)
                    // The position start is in floats, so dividing by 3 gives the first vertex. A
                    // start of 300 gives offset 100, and mesh index 2 is stored as 102.
                    val offset = positionStartPos / 3
                    val tempIndexVb = VertexBuffer(it.type).apply {
                        setupData(
                            VertexBuffer.BufferUsage.GL_STATIC_DRAW,
                            VertexBuffer.createBuffer(it.format, it.components, if (drawMode == Mesh.DrawMode.GL_LINE_LOOP) {
                                // A line loop is drawn here as GL_LINES, so each of its indices
                                // starts one segment of two indices.
                                it.numElements * 2
                            } else {
                                it.numElements
                            })
                        )
                    }
                    // Used as is for other draw modes. For GL_LINE_LOOP the loop below overwrites
                    // all of it.
                    repeat(it.numElements) { index ->
                        tempIndexVb.setElementComponent(index, 0, it.getElementComponent(index, 0) as Int + offset)
                    }

                    // 如果是 GL_LINE_LOOP ，需要重新计算 index，将首尾两个点连成线
                    if (drawMode == Mesh.DrawMode.GL_LINE_LOOP) {
                        // Each index is paired with the next and the last with the first, so the
                        // loop 0,1,2 becomes the segments 0-1, 1-2, 2-0.
                        repeat(it.numElements) { index ->
                            val start = it.getElementComponent(index, 0) as Int + offset
                            val end = it.getElementComponent((index + 1) % it.numElements, 0) as Int + offset
                            tempIndexVb.setElementComponent(index * 2, 0, start)
                            tempIndexVb.setElementComponent(index * 2 + 1, 0, end)
                        }
                    }

                    // Copies the rebuilt index list into the shared index buffer.
                    tempIndexVb.copy(0, tempIndexVb.numElements * tempIndexVb.components, targetVb.data, startPosByType)
                }
                else -> {
                    // Copies numElements * components raw values to the block's start.
                    it.copy(0, it.numElements * it.components, targetVb.data, startPosByType)
                }
            }
            // Flags the buffer for upload, since its contents changed.
            targetVb.needUpdate = true
        }
    }

    /**
     * Takes the first blank block in insertion order whose canPut accepts the drawable. It returns
     * null when none fits.
     */
    private fun findValidBlock(obj: Drawable): BufferBlockV2? {
        blankBlocks.forEach {
            if (it.canPut(obj)) {
                return it
            }
        }
        return null
    }

    /**
     * True when no added drawable is still held here, even if data is left in the buffers.
     */
    val isEmpty get() = blocks.isEmpty()

    /**
     * Returns null and leaves the buffers untouched when no blank block has room.
     */
    fun tryAddMesh(obj: Drawable, matrix: Matrix4f): BufferBlockV2? {
        val tempBlock = findValidBlock(obj) ?: return null
        // Writes the data at the blank block's starts before put is called. The block that put
        // returns is the one tracked as used and handed back to the caller.
        mergeMeshes(obj.mesh, matrix, tempBlock)
        val result = tempBlock.put(obj)
        blocks.add(result)
        isDirty = true
        return result
    }

    /**
     * Frees the block so later meshes can be placed there, then clears its data.
     */
    fun removeByBlock(block: BufferBlockV2) {
        blankBlocks.add(block)
        blocks.remove(block)

        val startPos = block.getStartPosByType(VertexBuffer.Type.POSITION)
        val size = block.getSizeByType(VertexBuffer.Type.POSITION)
        val vb = vao.getBuffer(VertexBuffer.Type.POSITION)!!
        // Positions are zeroed vertex by vertex. A start of 300 with a size of 30 clears vertices
        // 100 to 109.
        for (index in startPos / 3 until (startPos + size) / 3) {
            vb.setElementComponent3(index, 0.0f, 0.0f, 0.0f)
        }
        if (block.bufferPosMap.containsKey(VertexBuffer.Type.INDEX)) {
            val indexStart = block.getStartPosByType(VertexBuffer.Type.INDEX)
            val indexSize = block.getSizeByType(VertexBuffer.Type.INDEX)
            val indexVb = vao.getBuffer(VertexBuffer.Type.INDEX)!!
            // Zeroed indices all refer to vertex 0, so the freed primitives collapse onto one
            // point.
            for (index in indexStart until indexStart + indexSize) {
                indexVb.setElementComponent(index, 0, 0)
            }
        }

        isDirty = true
    }

    /**
     * Packs every used block toward offset 0 in its current order and leaves a single free range
     * at the end of each buffer.
     */
    fun mergeBlocks() {
        // Compacts only when there are more than 5 blank blocks.
        if (blankBlocks.size <= 5) {
            return
        }
        println("mergeBlocks")
        val newBufferPosMap = mutableMapOf<VertexBuffer.Type, Pair<Int, Int>>()
        vao.mapOfVbo.forEach {
            // Each entry tracks (next free offset, remaining size) for one type. Every buffer is
            // flagged because any of its data may move.
            newBufferPosMap[it.key] = 0 to it.value.data.capacity()
            it.value.needUpdate = true
        }
        // Sorting by position start keeps each block's order, so blocks only move toward the
        // start.
        blocks.sortedBy { it.getStartPosByType(VertexBuffer.Type.POSITION) }.forEach { block ->
            val oldPositionStart = block.getStartPosByType(VertexBuffer.Type.POSITION)
            block.bufferPosMap.forEach { (type, pair) ->
                val (offset, size) = pair
                val (newOffset) = newBufferPosMap[type]!!
                val vb = vao.getBuffer(type)!!
                if (type == VertexBuffer.Type.INDEX) {
                    val newPositionStart = block.getStartPosByType(VertexBuffer.Type.POSITION)
                    // Shifts the block's indices by the change in vertex start. A start of 300
                    // floats (vertex 100) becoming 120 (vertex 40) gives -60, so index 105 becomes
                    // 45.
                    val positionDiff = newPositionStart / 3 - oldPositionStart / 3
                    // When data moves down it is copied front to back, otherwise back to front, so
                    // overlapping source elements are read before they are overwritten.
                    if (newOffset < offset) {
                        for (index in 0 until size) {
                            val result = vb.getElementComponent(offset + index, 0) as Int
                            vb.setElementComponent(newOffset + index, 0, result + positionDiff)
                        }
                    } else {
                        for (index in size - 1 downTo 0) {
                            val result = vb.getElementComponent(offset + index, 0) as Int
                            vb.setElementComponent(newOffset + index, 0, result + positionDiff)
                        }
                    }
                } else {
                    vb.moveData(offset, size, newOffset)
                }

                // Example: with the tracker at (0, 1000), a block of size 90 gets (0, 90) and the
                // tracker becomes (90, 910).
                block.bufferPosMap[type] = newBufferPosMap[type]!!.first to size
                newBufferPosMap[type] = newBufferPosMap[type]!!.first + size to newBufferPosMap[type]!!.second - size
            }
        }

        // The leftover tracker range becomes the only blank block.
        blankBlocks.clear()
        val blockAll = BufferBlockV2(this)
        newBufferPosMap.forEach {
            blockAll.bufferPosMap[it.key] = it.value
        }
        blankBlocks.add(blockAll)
        // Clears the freed tail, choosing the put call to match the buffer's element type.
        newBufferPosMap.forEach { (type, pair) ->
            val vb = vao.getBuffer(type)!!
            for (index in pair.first until pair.first + pair.second) {
                when (vb.data) {
                    is FloatBuffer -> (vb.data as FloatBuffer).put(index, 0f)
                    is ShortBuffer -> (vb.data as ShortBuffer).put(index, 0)
                    is IntBuffer -> (vb.data as IntBuffer).put(index, 0)
                    is ByteBuffer -> (vb.data as ByteBuffer).put(index, 0)
                    else -> throw Exception("not support${vb.data}")
                }
            }
        }
        isDirty = true
    }

    /**
     * Always returns the same Drawable; its contents change in place.
     */
    fun assemblyResult(): Drawable = resultDrawable

    /**
     * Only clears the flag; uploads depend on each buffer's needUpdate.
     */
    override fun updateData() {
        isDirty = false
    }
}

/**
 * Gives the capacity passed to VertexBuffer.createBuffer for each buffer the constructor creates.
 */
fun getDefaultVBSizeByType(type: VertexBuffer.Type): Int {
    return when (type) {
        VertexBuffer.Type.POSITION -> maxBatchChunkVertexSize
        // Index buffers are created three times the size of the other supported types.
        VertexBuffer.Type.INDEX -> maxBatchChunkVertexSize * 3
        VertexBuffer.Type.NORMAL -> maxBatchChunkVertexSize
        VertexBuffer.Type.TEX_COORD -> maxBatchChunkVertexSize
        VertexBuffer.Type.COLOR -> maxBatchChunkVertexSize
        VertexBuffer.Type.MAT4F_1 -> TODO()
        VertexBuffer.Type.TEX_COORD_3D -> TODO()
        VertexBuffer.Type.BONEWEIGHT -> TODO()
        VertexBuffer.Type.BONEID -> TODO()
        VertexBuffer.Type.ANIM1FRAME -> TODO()
        VertexBuffer.Type.ANIM2FRAME -> TODO()
        VertexBuffer.Type.ANIM_BLEND_FACTOR -> TODO()
        VertexBuffer.Type.SELECTED -> TODO()
        VertexBuffer.Type.INSTANCE_COLOR -> TODO()
    }
}
