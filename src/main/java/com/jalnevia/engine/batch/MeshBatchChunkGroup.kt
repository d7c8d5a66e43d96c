/*
 * Places mesh drawables that share one material into batch chunks. It tries each existing chunk in
 * order, and when none accepts the drawable it creates a new MeshDrawableBatchChunk for the
 * material and its render state and tries that. It returns the block the drawable occupies, or
 * null.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.batch.BatchChunk.BufferBlock
import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.MeshDrawable

class MeshBatchChunkGroup(override val materialBatchID: MaterialBatchID) : BatchChunkGroup<MeshDrawable>(materialBatchID) { //todo: 封装到一个地方统一创建, 实现动态扩容

    override fun addDrawable(drawable: MeshDrawable, matrix: Matrix4f): BufferBlock? {
        var bufferBlock: BufferBlock? = null
        for (chunk in chunks) {
            bufferBlock = chunk.tryAdd(drawable, matrix)
            if (bufferBlock != null) break
        }
        if (bufferBlock == null) {
            val newChunk = MeshDrawableBatchChunk(materialBatchID.material, materialBatchID.material.renderState)
            chunks += newChunk
            bufferBlock = newChunk.tryAdd(drawable, matrix)
        }
        // Null here means the drawable did not fit even in a freshly created chunk.
        if (bufferBlock != null) return bufferBlock
        println("合批-Drawable 顶点过多,skip")
        return null
    }

}
