/*
 * Holds every chunk for one material and routes each drawable into them. addMesh offers the
 * drawable to the existing chunks in order and keeps the first block returned. If no chunk accepts
 * it, addMesh opens a new chunk built from the drawable's mesh. The other methods apply one step
 * to every chunk in turn.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.materials.Material

class BatchByMaterialGroup(
    val materialBatchID: Int,
    val material: Material
) {

    private val chunks = mutableListOf<BatchChunkV2>()

    fun addAssemblyResultTo(list: MutableList<Drawable>) {
        chunks.forEach { list.add(it.assemblyResult()) }
    }

    fun clearEmptyGroups() {
        chunks.removeIf { it.isEmpty }
    }

    fun tryMergeBlock() {
        chunks.forEach { it.mergeBlocks() }
    }

    fun addMesh(drawable: Drawable, matrix: Matrix4f): BufferBlockV2? {
        var result: BufferBlockV2? = null
        for (chunk in chunks) {
            result = chunk.tryAddMesh(drawable, matrix)
            if (result != null) {
                break
            }
        }
        // If a fresh chunk also returns no block, the method logs a message and returns null. That
        // new chunk stays in the list until clearEmptyGroups removes it.
        if (result == null) {
            val chunk = BatchChunkV2(drawable.mesh, material)
            chunks.add(chunk)
            result = chunk.tryAddMesh(drawable, matrix)
        }

        return if (result != null) {
            result
        } else {
            println("合批V2-Drawable 顶点过多,skip")
            null
        }
    }
}
