/*
 * Places line drawables into the first chunk whose tryAdd returns a block. If none does, it
 * appends a new chunk using the material's render state.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.LineDrawable

class LineBatchChunkGroup(override val materialBatchID: MaterialBatchID) : BatchChunkGroup<LineDrawable>(materialBatchID) {
  override fun addDrawable(drawable: LineDrawable, matrix: Matrix4f): BatchChunk.BufferBlock? {
    var block: BatchChunk.BufferBlock? = null
    for (chunk in chunks) {
      block = chunk.tryAdd(drawable, matrix)
      if (block != null) {
        break
      }
    }

    // If even a fresh chunk rejects the drawable, the new chunk stays in chunks and null is
    // returned.
    if (block == null) {
      val chunk = LineDrawableBatchChunk(materialBatchID.material, materialBatchID.material.renderState)
      chunks += chunk
      block = chunk.tryAdd(drawable, matrix)
    }

    if (block != null) {
      return block
    } else {
      println("合批-Drawable 顶点过多,skip")
      return null
    }
  }
}
