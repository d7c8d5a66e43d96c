/*
 * Generic holder of chunks for one MaterialBatchID. Its addDrawable always returns null unless a
 * subclass overrides it.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.drawable.Drawable

open class BatchChunkGroup<T : Drawable>(open val materialBatchID: MaterialBatchID) {
    val chunks = mutableListOf<BatchChunk<T>>()

    open fun addDrawable(drawable: T, matrix: Matrix4f): BatchChunk.BufferBlock? {
        return null
    }
}
