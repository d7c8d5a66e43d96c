/*
 * Packs many MeshDrawables into one shared set of vertex, index and normal buffers so they can be
 * drawn as a single mesh. tryAdd transforms a mesh by its matrix and copies it into the first free
 * block that fits, shifting its indices to that block's vertices. Removing a block zeroes its
 * whole range and frees it, while hiding zeroes only its indices and keeps a copy. mergeBlocks
 * compacts live blocks and leaves one free block at the tail. Every change sets isDirty, and
 * assemblyResult rebuilds the drawable only when it is set.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class MeshDrawableBatchChunk(val material: Material, val renderState: RenderState) : BatchChunk<MeshDrawable>() {
    var vertices: FloatBuffer
    var indices: IntBuffer
    var normals: FloatBuffer

    private var drawable: MeshDrawable

    /**
     * All three buffers start zeroed and the whole capacity is registered as one free block, so
     * the first mesh is placed at offset 0.
     */
    init {
        vertices = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 3)
        repeat(maxBatchChunkVertexSize * 3) {
            this.vertices.put(it, 0f)
        }
        indices = BufferUtils.createIntBuffer(maxBatchChunkVertexSize * 3)
        repeat(maxBatchChunkVertexSize * 3) {
            this.indices.put(it, 0)
        }
        normals = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 3)
        repeat(maxBatchChunkVertexSize * 3) {
            this.normals.put(it, 0f)
        }

        blankBlocks.add(BufferBlock(this).apply {
            vertexSize = this@MeshDrawableBatchChunk.vertices.capacity()
            indexSize = this@MeshDrawableBatchChunk.indices.capacity()
            normalSize = this@MeshDrawableBatchChunk.normals.capacity()
        })

        drawable = MeshDrawable(vertices, indices, normals)
    }

    override fun tryAdd(obj: MeshDrawable, matrix: Matrix4f): BufferBlock? {
        // A mesh larger than a whole chunk can never fit, so it is rejected before any free block
        // is searched.
        if (obj.vertices.capacity() > vertices.capacity() || obj.indices.capacity() > indices.capacity() || obj.normals.capacity() > normals.capacity()) {
            return null
        }

        val validBlock = findValidBlock(obj) ?: return null

        var p1 = Vector3f()
        val pv = obj.vertices.toArray()
        // Positions are read as x,y,z triples, and each triple is multiplied by the matrix in
        // place.
        for (p in 0 until pv.size / 3) {
            p1.x = pv[p * 3 + 0]
            p1.y = pv[p * 3 + 1]
            p1.z = pv[p * 3 + 2]
            matrix.mult(p1, p1)
            pv[p * 3 + 0] = p1.x
            pv[p * 3 + 1] = p1.y
            pv[p * 3 + 2] = p1.z
        }
        vertices.put(validBlock.vertexStart, pv)

        // Source indices count from the mesh's own first vertex, so they are shifted by the
        // block's first vertex: a block starting at float 30 begins at vertex 10, turning index 2
        // into 12.
        val i = validBlock.vertexStart / 3
        val iv = obj.indices.toArray()
        for (ii in iv.indices) {
            iv[ii] += i
        }
        indices.put(validBlock.indexStart, iv)

        p1 = Vector3f()
        val nv = obj.normals.toArray()
        for (p in 0 until nv.size / 3) {
            p1.x = nv[p * 3 + 0]
            p1.y = nv[p * 3 + 1]
            p1.z = nv[p * 3 + 2]
            matrix.multNormal(p1, p1)
            nv[p * 3 + 0] = p1.x
            nv[p * 3 + 1] = p1.y
            nv[p * 3 + 2] = p1.z
        }
        normals.put(validBlock.normalStart, nv)

        // The block returned by put is recorded as live and returned; it is the handle later
        // passed to removeByBlock or changeVisibleByBlock.
        val block = validBlock.put(obj)
        blocks.add(block)

        isDirty = true

        return block
    }

    fun findValidBlock(obj: MeshDrawable): BufferBlock? {
        for (block in blankBlocks) {
            if (block.canPut(obj)) {
                return block
            }
        }
        return null
    }

    override fun removeByBlock(block: BufferBlock) {
        // The range goes back to the free list unchanged; adjacent free blocks are not joined
        // here, only by mergeBlocks.
        blankBlocks.add(block)
        blocks.remove(block)

        // 内容无法删除，只能覆盖为0
        var blankSpace = FloatArray(block.vertexSize)
        for (i in 0 until block.vertexSize) {
            blankSpace[i] = 0.0f
        }
        vertices.put(block.vertexStart, blankSpace)

        val blankIndices = IntArray(block.indexSize)
        for (i in 0 until block.indexSize) {
            blankIndices[i] = 0
        }
        indices.put(block.indexStart, blankIndices)

        blankSpace = FloatArray(block.normalSize)
        for (i in 0 until block.normalSize) {
            blankSpace[i] = 0.0f
        }
        normals.put(block.normalStart, blankSpace)

        isDirty = true
    }

    override fun changeVisibleByBlock(block: BufferBlock, visible: Boolean) {
        if (visible) {
            indices.put(block.indexStart, block.cachedIndicesForVisible)
        } else {
            val blackSpaceIndices = IntArray(block.indexSize)
            for (i in 0 until block.indexSize) {
                blackSpaceIndices[i] = 0
            }
            val originIndices = IntArray(block.indexSize)
            indices.get(block.indexStart, originIndices)
            indices.put(block.indexStart, blackSpaceIndices)
            // Hiding an already hidden block reads back zeros, and this check keeps them from
            // overwriting the saved indices; isZeroed is false for an empty block.
            if (!isZeroed(originIndices, 0, block.indexSize)) {
                block.cachedIndicesForVisible = originIndices
            }
        }

        isDirty = true
    }

    /**
     * Live blocks are moved to the front in the order of blocks and their offsets are rewritten,
     * then every free block is replaced by one block covering the rest of each buffer.
     */
    override fun mergeBlocks() {
        val vertexArr = vertices.toArray()
        val indexArr = indices.toArray()
        val normalArr = normals.toArray()

        var vertexStart = 0
        var indexStart = 0
        var normalStart = 0

        var blankVertexSize = vertices.capacity()
        var blankIndexSize = indices.capacity()
        var blackNormalSize = normals.capacity()

        for (block in blocks) {
            vertices.put(vertexStart, vertexArr, block.vertexStart, block.vertexSize)

            // Indices must move by the same number of vertices as their data: a block moved from
            // float 90 to float 30 gets iOffset 10 - 30 = -20.
            val iOffset = vertexStart / 3 - block.vertexStart / 3
            val hidden = isZeroed(indexArr, block.indexStart, block.indexSize)
            for (ii in 0 until block.indexSize) {
                indices.put(indexStart + ii, if (hidden) 0 else indexArr[block.indexStart + ii] + iOffset)
            }
            // A hidden block stays zeroed, but its saved indices are shifted so that showing it
            // later points at its new vertices.
            if (hidden && iOffset != 0) {
                val cached = block.cachedIndicesForVisible
                for (k in cached.indices) {
                    cached[k] += iOffset
                }
            }

            normals.put(normalStart, normalArr, block.normalStart, block.normalSize)

            block.vertexStart = vertexStart
            block.indexStart = indexStart
            block.normalStart = normalStart

            vertexStart += block.vertexSize
            indexStart += block.indexSize
            normalStart += block.normalSize

            blankVertexSize -= block.vertexSize
            blankIndexSize -= block.indexSize
            blackNormalSize -= block.normalSize
        }

        blankBlocks.clear()

        // The single tail block starts after the last live block and takes whatever capacity the
        // live blocks left in each buffer; that range is then zeroed.
        val dummy = BufferBlock(this)
        dummy.vertexStart = vertexStart
        dummy.vertexSize = blankVertexSize
        dummy.indexStart = indexStart
        dummy.indexSize = blankIndexSize
        dummy.normalStart = normalStart
        dummy.normalSize = blackNormalSize

        blankBlocks.add(dummy)

        for (i in 0 until blankVertexSize) {
            vertices.put(vertexStart + i, 0.0f)
        }

        for (i in 0 until blankIndexSize) {
            indices.put(indexStart + i, 0)
        }

        for (i in 0 until blackNormalSize) {
            normals.put(normalStart + i, 0.0f)
        }

        isDirty = true
    }

    private fun isZeroed(arr: IntArray, start: Int, size: Int): Boolean {
        return size > 0 && (start until start + size).all { arr[it] == 0 }
    }

    override fun assemblyResult(): MeshDrawable {
        // After a change, a new MeshDrawable is built over the shared buffers and updateData is
        // called; otherwise the previous one is reused, and the material is set again each time.
        if (isDirty) {
            drawable = MeshDrawable(vertices, indices, normals)
            updateData()
        }

        drawable.material = material

        return drawable
    }
}
