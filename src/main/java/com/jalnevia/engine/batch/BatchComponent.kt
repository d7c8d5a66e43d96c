/*
 * Exposes a node's geometry as draw calls and its world transform for batching, keeps buffer block
 * lists, and tracks dirty, new and dead flags that onBatchComplete resets after a batch pass.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.component.Component
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.component.TransformComponent
import com.jalnevia.engine.scene.drawable.DrawCall

@Deprecated("现在都使用GeomComponent里的isBatch")
class BatchComponent(owner: Node) : Component(owner) {
    val drawCalls: List<DrawCall>
        get() {
            // Takes the first GeomComponent on the owner; the !! below throws if the node has
            // none.
            val geomComponent = owner.components.firstOrNull { it is GeomComponent } as GeomComponent?
            return geomComponent!!.convertToDrawCallList()
        }
    val TRS: Matrix4f
    get() {
        val trs = (owner.components.firstOrNull { it is TransformComponent } as? TransformComponent)?.matrixWorldSpace
        // Without a TransformComponent, a fresh identity matrix is returned on each call.
        return trs ?: Matrix4f().apply { loadIdentity() }
    }

    val blocks: MutableList<BatchChunk.BufferBlock> = mutableListOf()

    val blocksV2: MutableList<BufferBlockV2> = mutableListOf()

    var isBatchDirty = true
    var isNew = true
    var isDead = false

    /**
     * Leaves isDead unchanged.
     */
    fun onBatchComplete() {
        isBatchDirty = false
        isNew = false
    }
}
