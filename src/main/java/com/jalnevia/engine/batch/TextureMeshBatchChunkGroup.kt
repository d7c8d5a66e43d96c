/*
 * Places each TextureMeshDrawable in the first existing chunk that accepts it, or in a new
 * TextureMeshDrawableBatchChunk built from the batch's material and render state when none does.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.batch.BatchChunk.BufferBlock
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable

class TextureMeshBatchChunkGroup(materialBatchID: MaterialBatchID) : BatchChunkGroup<TextureMeshDrawable>(materialBatchID) {
    override val materialBatchID: MaterialBatchID = materialBatchID

    override fun addDrawable(drawable: TextureMeshDrawable, matrix: Matrix4f): BufferBlock? {
        var block: BufferBlock? = null

        for (chunk in chunks) {
            val tryAdd = chunk.tryAdd(drawable, matrix)
            if (tryAdd != null) {
                block = tryAdd
                break
            }
        }

        if (block == null) {
            val newChunk = TextureMeshDrawableBatchChunk(materialBatchID.material, materialBatchID.material.renderState)
            chunks.add(newChunk)
            block = newChunk.tryAdd(drawable, matrix)
        }

        if (block != null) {
            return block
        }

        // Reached only when even an empty new chunk rejects the drawable; the new chunk stays in
        // chunks.
        println("合批-Drawable 顶点过多,skip")

        return null
    }
}
