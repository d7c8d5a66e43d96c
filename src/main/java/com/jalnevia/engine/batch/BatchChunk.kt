/*
 * Base for chunks that pack drawables of type T into shared vertex, index, normal and UV arrays,
 * with a dirty flag. Each BufferBlock records a start and a size in each array. On a large block,
 * put carves a new block off the front and moves that block's own starts past the carved range.
 * Subclasses add, remove, hide, merge and assemble drawables through those blocks.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.IDirty
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable
import java.nio.FloatBuffer
import java.nio.IntBuffer

abstract class BatchChunk<T : Drawable> : IDirty {

    /**
     * BufferBlock does not override equals, so both sets compare blocks by identity.
     */
    val blocks = mutableSetOf<BufferBlock>()
    val blankBlocks = mutableSetOf<BufferBlock>()

    override var isDirty: Boolean = false

    /**
     * Only clears the flag; subclasses rebuild the data before calling it.
     */
    override fun updateData() {
        isDirty = false
    }

    abstract fun tryAdd(obj: T, matrix: Matrix4f): BufferBlock?

    abstract fun removeByBlock(block: BufferBlock)

    abstract fun changeVisibleByBlock(block: BufferBlock, visible: Boolean)

    abstract fun mergeBlocks()

    abstract fun assemblyResult(): T

    class BufferBlock(
        val chunk: BatchChunk<*>
    ) {
        var cachedIndicesForVisible: IntArray = intArrayOf()
        /**
         * Sizes are buffer element counts taken from capacity(), not vertex counts.
         */
        var vertexStart: Int = 0
        var vertexSize: Int = 0
        var indexStart: Int = 0
        var indexSize: Int = 0
        var normalStart: Int = 0
        var normalSize: Int = 0
        var uvStart: Int = 0
        var uvSize: Int = 0

        // 检测是否为空块
        fun isLineBlank(): Boolean {
            // A line block needs more than three vertex elements and some index room. Normals and
            // UVs are ignored.
            return vertexSize <= 3 || indexSize == 0
        }

        fun isMeshBlank(): Boolean {
            return vertexSize <= 3 || indexSize == 0 || normalSize <= 3
        }

        fun canPut(lineDrawable: LineDrawable): Boolean {
            // A looped line needs two index slots beyond its own indices, so 10 indices need room
            // for 12.
            return (this.vertexSize >= lineDrawable.vertices.capacity()) && this.indexSize >= (if (lineDrawable.isLoop) lineDrawable.indices.capacity() + 2 else lineDrawable.indices.capacity())
        }

        fun canPut(meshDrawable: MeshDrawable): Boolean {
            // UV room is not checked for plain meshes.
            return (this.vertexSize >= meshDrawable.vertices.capacity()) && this.indexSize >= meshDrawable.indices.capacity()
                    && this.normalSize >= meshDrawable.normals.capacity()
        }

        fun canPut(meshDrawable: TextureMeshDrawable): Boolean {
            return (this.vertexSize >= meshDrawable.vertices.capacity()) && this.indexSize >= meshDrawable.indices.capacity()
                    && this.normalSize >= meshDrawable.normals.capacity() && this.uvSize >= meshDrawable.texCoord2D.capacity()
        }

        /**
         * Callers check canPut first, because put does not; a short block would end up with
         * negative sizes. For a block at vertex 0 with size 100 and a line of 30 elements, the new
         * block covers 0 to 30 and this block becomes start 30, size 70.
         */
        fun put(lineDrawable: LineDrawable): BufferBlock {
            val block = BufferBlock(chunk)
            block.vertexStart = this.vertexStart
            block.vertexSize = lineDrawable.vertices.capacity()
            block.indexStart = this.indexStart
            block.indexSize = if (lineDrawable.isLoop) lineDrawable.indices.capacity() + 2 else lineDrawable.indices.capacity()
            this.vertexStart += block.vertexSize
            this.vertexSize -= block.vertexSize
            this.indexStart += block.indexSize
            this.indexSize -= block.indexSize
            return block
        }

        /**
         * The new block's UV range stays at zero because plain meshes carry no texture
         * coordinates.
         */
        fun put(meshDrawable: MeshDrawable): BufferBlock {
            val block = BufferBlock(chunk)
            block.vertexStart = this.vertexStart
            block.vertexSize = meshDrawable.vertices.capacity()
            block.indexStart = this.indexStart
            block.indexSize = meshDrawable.indices.capacity()
            block.normalStart = this.normalStart
            block.normalSize = meshDrawable.normals.capacity()
            this.vertexStart += block.vertexSize
            this.vertexSize -= block.vertexSize
            this.indexStart += block.indexSize
            this.indexSize -= block.indexSize
            this.normalStart += block.normalSize
            this.normalSize -= block.normalSize
            return block
        }

        /**
         * Same carve as the other overloads, but all four ranges advance.
         */
        fun put(meshDrawable: TextureMeshDrawable): BufferBlock {
            val block = BufferBlock(chunk)
            block.vertexStart = this.vertexStart
            block.vertexSize = meshDrawable.vertices.capacity()
            block.indexStart = this.indexStart
            block.indexSize = meshDrawable.indices.capacity()
            block.normalStart = this.normalStart
            block.normalSize = meshDrawable.normals.capacity()
            block.uvStart = this.uvStart
            block.uvSize = meshDrawable.texCoord2D.capacity()
            this.vertexStart += block.vertexSize
            this.vertexSize -= block.vertexSize
            this.indexStart += block.indexSize
            this.indexSize -= block.indexSize
            this.normalStart += block.normalSize
            this.normalSize -= block.normalSize
            this.uvStart += block.uvSize
            this.uvSize -= block.uvSize
            return block
        }
    }
}

/**
 * Absolute bulk get copies the whole capacity from index 0, ignoring the limit and leaving the
 * position unchanged.
 */
fun FloatBuffer.toArray(): FloatArray {
    return FloatArray(this.capacity()).also { this.get(0, it) }
}

fun IntBuffer.toArray(): IntArray {
    return IntArray(this.capacity()).also { this.get(0, it) }
}
