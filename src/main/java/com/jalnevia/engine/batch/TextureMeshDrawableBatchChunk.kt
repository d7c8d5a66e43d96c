/*
 * Packs many textured meshes into one set of fixed-size position, index, normal and UV buffers so
 * they can be drawn as a single TextureMeshDrawable. Each added mesh is baked into batch space by
 * its matrix and given a BufferBlock recording where its data lives, while free space is tracked
 * as blank blocks. Removing a mesh returns its block to that free list; hiding a mesh keeps its
 * data but zeroes its indices. Every change sets isDirty, mergeBlocks compacts live blocks to the
 * front, and assemblyResult rebuilds the shared drawable only when something changed.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.RenderState
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable
import com.jalnevia.engine.scene.drawable.materials.Material
import com.jalnevia.engine.util.BufferUtils
import java.nio.FloatBuffer
import java.nio.IntBuffer

class TextureMeshDrawableBatchChunk(
    val material: Material,
    val renderState: RenderState
) :
    BatchChunk<TextureMeshDrawable>() {

    /**
     * Positions and normals hold three floats per vertex and uv two, and indices get the same
     * length as positions; every block start and size counts buffer elements, not vertices.
     */
    var vertices: FloatBuffer
    var indices: IntBuffer
    var normals: FloatBuffer
    var uv: FloatBuffer

    /**
     * Wraps the same buffers as the fields above and is replaced by assemblyResult whenever the
     * chunk is dirty.
     */
    private var drawable: TextureMeshDrawable

    /**
     * Blocks whose index range is currently zeroed; their real indices are kept in
     * cachedIndicesForVisible until shown again.
     */
    private val hiddenBlocks = mutableSetOf<BufferBlock>()

    init {
        vertices = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 3)
        // Buffers start fully zeroed, so any index range not yet filled only repeats vertex 0 and
        // yields degenerate triangles.
        repeat(maxBatchChunkVertexSize * 3) {
            vertices.put(it, 0.0f)
        }
        indices = BufferUtils.createIntBuffer(maxBatchChunkVertexSize * 3)
        repeat(maxBatchChunkVertexSize * 3) {
            indices.put(it, 0)
        }
        normals = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 3)
        repeat(maxBatchChunkVertexSize * 3) {
            normals.put(it, 0.0f)
        }
        uv = BufferUtils.createFloatBuffer(maxBatchChunkVertexSize * 2)
        repeat(maxBatchChunkVertexSize * 2) {
            uv.put(it, 0.0f)
        }

        // At start the whole capacity forms one free block.
        blankBlocks.add(
            BufferBlock(this).apply {
                vertexSize = vertices.capacity()
                indexSize = indices.capacity()
                normalSize = normals.capacity()
                uvSize = uv.capacity()
            }
        )
        drawable = TextureMeshDrawable(vertices, indices, normals, uv)
    }

    override fun tryAdd(obj: TextureMeshDrawable, matrix: Matrix4f): BufferBlock? {
        // Quick reject for a mesh larger than the whole chunk in any buffer; otherwise the first
        // blank block whose canPut accepts it is used, and null tells the caller this chunk cannot
        // take it.
        if (obj.vertices.capacity() <= vertices.capacity()
            && obj.indices.capacity() <= indices.capacity()
            && obj.normals.capacity() <= normals.capacity()
            && obj.texCoord2D.capacity() <= uv.capacity()
        ) {
            val freeBlock = findValidBlock(obj) ?: return null

            val workLightV = Vector3f()

            // Positions are transformed in a copied array, leaving the source mesh in its own
            // local space.
            val tempVertices1 = obj.vertices.toArray()
            repeat(tempVertices1.size / 3) {
                workLightV.x = tempVertices1[it * 3 + 0]
                workLightV.y = tempVertices1[it * 3 + 1]
                workLightV.z = tempVertices1[it * 3 + 2]
                matrix.mult(workLightV, workLightV)
                tempVertices1[it * 3 + 0] = workLightV.x
                tempVertices1[it * 3 + 1] = workLightV.y
                tempVertices1[it * 3 + 2] = workLightV.z
            }
            vertices.put(freeBlock.vertexStart, tempVertices1)

            // Offset indices by the block's first vertex
            val vertexOffset = freeBlock.vertexStart / 3

            val tempIndices1 = obj.indices.toArray()
            repeat(tempIndices1.size) {
                tempIndices1[it] = tempIndices1[it] + vertexOffset
            }
            indices.put(freeBlock.indexStart, tempIndices1)

            val workLightVN = Vector3f()

            val arrayNormals = obj.normals.toArray()
            repeat(arrayNormals.size / 3) {
                workLightVN.x = arrayNormals[it * 3 + 0]
                workLightVN.y = arrayNormals[it * 3 + 1]
                workLightVN.z = arrayNormals[it * 3 + 2]
                // Normals use multNormal instead of the point transform used for positions.
                matrix.multNormal(workLightVN, workLightVN)
                arrayNormals[it * 3 + 0] = workLightVN.x
                arrayNormals[it * 3 + 1] = workLightVN.y
                arrayNormals[it * 3 + 2] = workLightVN.z
            }

            normals.put(freeBlock.normalStart, arrayNormals)

            uv.put(freeBlock.uvStart, obj.texCoord2D.toArray())
            // The block returned by put describes the stored mesh; it joins the live list that
            // mergeBlocks walks, and the batch is marked for rebuild.
            return freeBlock.put(obj).also {
                blocks.add(it)
                isDirty = true
            }
        }
        return null
    }

    fun findValidBlock(obj: MeshDrawable): BufferBlock? {
        return blankBlocks.find { it.canPut(obj) }
    }

    /**
     * The freed range is zeroed so its triangles become degenerate and draw nothing while the
     * space waits for reuse or a merge; dropping it from hiddenBlocks keeps mergeBlocks from
     * treating it as hidden later.
     */
    override fun removeByBlock(block: BufferBlock) {
        blankBlocks.add(block)
        blocks.remove(block)
        hiddenBlocks.remove(block)
        vertices.put(
            block.vertexStart,
            FloatArray(block.vertexSize) {
                0.0f
            }
        )
        indices.put(
            block.indexStart,
            IntArray(block.indexSize) {
                0
            }
        )
        normals.put(
            block.normalStart,
            FloatArray(block.normalSize) {
                0.0f
            }
        )
        uv.put(
            block.uvStart,
            FloatArray(block.uvSize) {
                0.0f
            }
        )
        isDirty = true
    }

    override fun changeVisibleByBlock(block: BufferBlock, visible: Boolean) {
        // Showing restores the indices saved when the block was hidden.
        if (visible) {
            indices.put(block.indexStart, block.cachedIndicesForVisible)
            hiddenBlocks.remove(block)
        } else if (hiddenBlocks.add(block)) {
            val openGLIndices = IntArray(block.indexSize) {
                0
            }
            val array = IntArray(block.indexSize)
            // The live indices are read before being zeroed so they can be restored on show.
            indices.get(block.indexStart, array)
            indices.put(block.indexStart, openGLIndices)
            block.cachedIndicesForVisible = array
        }
        isDirty = true
    }

    override fun mergeBlocks() {
        // Snapshots are taken first because blocks are copied back into the same buffers, and a
        // block written to its new place could otherwise overwrite data another block still needs
        // to read.
        val tempVertices: FloatArray = vertices.toArray()
        val tempIndices: IntArray = indices.toArray()
        val tempNormals: FloatArray = normals.toArray()
        val tempUv: FloatArray = uv.toArray()

        var vStart = 0
        var vSize = vertices.capacity()
        var iStart = 0
        var iSize = indices.capacity()
        var nStart = 0
        var nSize = normals.capacity()
        var uvStart = 0
        var uvSize = uv.capacity()

        blocks.forEach {
            vertices.put(vStart, tempVertices, it.vertexStart, it.vertexSize)
            // Shift in vertices between the old and new position: a block moved from float 30 to
            // float 0 gets offset -10, so index 12 becomes 2.
            val indexOffset = vStart / 3 - it.vertexStart / 3
            // A hidden block's indices in the buffer are all zeros and stay zero, but its cached
            // indices must still move with its vertices.
            val hidden = it in hiddenBlocks
            for (i in 0 until it.indexSize) {
                indices.put(
                    iStart + i,
                    tempIndices[it.indexStart + i] + if (hidden) 0 else indexOffset
                )
            }
            if (hidden) {
                val cache = it.cachedIndicesForVisible
                for (i in cache.indices) {
                    cache[i] += indexOffset
                }
            }
            normals.put(nStart, tempNormals, it.normalStart, it.normalSize)
            uv.put(uvStart, tempUv, it.uvStart, it.uvSize)
            it.vertexStart = vStart
            it.indexStart = iStart
            it.normalStart = nStart
            it.uvStart = uvStart
            vStart += it.vertexSize
            iStart += it.indexSize
            nStart += it.normalSize
            uvStart += it.uvSize
            // Whatever capacity is left after packing every live block becomes the single free
            // tail.
            vSize -= it.vertexSize
            iSize -= it.indexSize
            nSize -= it.normalSize
            uvSize -= it.uvSize
        }

        // All earlier gaps are now absorbed, so the old free list is replaced by one block at the
        // end.
        blankBlocks.clear()
        blankBlocks.add(BufferBlock(this).apply {
            vertexStart = vStart
            vertexSize = vSize
            indexStart = iStart
            indexSize = iSize
            normalStart = nStart
            normalSize = nSize
            this.uvStart = uvStart
            this.uvSize = uvSize
        })
        // The tail is zeroed so data left past the packed blocks is not drawn.
        repeat(vSize) {
            vertices.put(vStart + it, 0.0f)
        }
        repeat(iSize) {
            indices.put(iStart + it, 0)
        }
        repeat(nSize) {
            normals.put(nStart + it, 0.0f)
        }
        repeat(uvSize) {
            uv.put(uvStart + it, 0.0f)
        }

        isDirty = true
    }

    /**
     * The drawable is rebuilt around the current buffers only when isDirty is set; otherwise the
     * previous instance is returned.
     */
    override fun assemblyResult(): TextureMeshDrawable {
        if (isDirty) {
            drawable = TextureMeshDrawable(vertices, indices, normals, uv)

            updateData()
        }

        // The chunk's material is reapplied on every call, including when the earlier drawable is
        // reused.
        drawable.material = material

        return drawable
    }
}
