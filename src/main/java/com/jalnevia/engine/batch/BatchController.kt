package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Node
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.LineDrawable
import com.jalnevia.engine.scene.drawable.MeshDrawable
import com.jalnevia.engine.scene.drawable.TextureMeshDrawable
import com.jalnevia.engine.scene.drawable.drawCallFactory

val maxBatchChunkVertexSize = 1024 * 40
val maxBatchVertexSize = 1024
val maxBatchChunkBlankBlockCount = 5

class BatchController(val scene: Scene) {
    lateinit var batchNodeRoot: Node
    val lastBatchComs = mutableListOf<BatchComponent>()
    var batchComs = mutableListOf<BatchComponent>()
    var skipedDrawables = mutableMapOf<BatchComponent, MutableList<Pair<Drawable, Matrix4f>>>()
    val meshGroups = mutableMapOf<MaterialBatchID, MeshBatchChunkGroup>()
    val textureMeshGroups = mutableMapOf<MaterialBatchID, TextureMeshBatchChunkGroup>()
    val lineGroups = mutableMapOf<MaterialBatchID, LineBatchChunkGroup>()

    fun initialize() {
        batchNodeRoot = Node("batchNodeRoot")
        scene.root.addChild(batchNodeRoot)
    }

    fun batch(batchComponents: List<BatchComponent>): List<DrawCall> {
        batchComs.clear()
        batchComs.addAll(batchComponents)

        // Deleted components are taken from the previous frame's list, because a dead component
        // may no longer be in the list passed in.
        val deletedComs = lastBatchComs.filter { it.isDead }
        val newComs = batchComs.filter { it.isNew }
        // New components are excluded here so that a component that is both new and dirty is added
        // once, not freed and added twice.
        val dirtyComs = batchComs.filter { !it.isNew && it.isBatchDirty }
        val startTime = System.currentTimeMillis()
        val drawables = mutableListOf<Drawable>()
        // 1. handle deleted batchComs
        handleDeleted(deletedComs)
        // 2. handle new batchComs
        handleNew(newComs)
        // 3. handle dirty batchComs
        handleDirty(dirtyComs)
        val endTime = System.currentTimeMillis()

        // Runs after all removals and additions so that chunks left with no blocks, and groups
        // left with no chunks, do not produce empty draw calls.
        cleanEmptyGroups()

        // 4. assembly drawables
        lastBatchComs.clear()
        // This frame's list becomes the baseline used to find dead components on the next call.
        lastBatchComs.addAll(batchComs)
        meshGroups.forEach { (_, group) ->
            group.chunks.forEach {
                drawables.add(it.assemblyResult())
            }
        }
        textureMeshGroups.forEach { (_, group) ->
            group.chunks.forEach {
                drawables.add(it.assemblyResult())
            }
        }
        lineGroups.forEach { (_, group) ->
            group.chunks.forEach {
                drawables.add(it.assemblyResult())
            }
        }

        val drawCalls = mutableListOf<DrawCall>()
        drawables.mapTo(drawCalls) { drawable ->
            drawCallFactory.drawCall.also { call -> call.init(drawable, Matrix4f()) }
        }
        // Skipped drawables persist across frames and are emitted every call until their component
        // is deleted or re-batched.
        skipedDrawables.forEach { (_, list) ->
            list.forEach { pair ->
                drawCalls.add(drawCallFactory.drawCall.also { call -> call.init(pair.first, pair.second) })
            }
        }

        // 5. notify all batchComs
        batchComs.forEach {
            // Runs after batching so that the new and dirty flags read above stay set until this
            // frame's work is done.
            it.onBatchComplete()
        }

        val finishTime = System.currentTimeMillis()
        if (deletedComs.isNotEmpty() || newComs.isNotEmpty() || dirtyComs.isNotEmpty()) {
            println(
                "Batch ${batchComs.size} => ${drawCalls.size} cost: ${finishTime - endTime}ms " +
                        "delete ${deletedComs.size} new ${newComs.size} dirty ${dirtyComs.size} " +
                        "skip ${skipedDrawables.size}"
            )
        }
        return drawCalls
    }

    private fun handleDeleted(coms: List<BatchComponent>) {
        for (item in coms) {
            for (block in item.blocks) {
                // Each block is removed from the chunk it records, so blocks must be freed before
                // the list is cleared below.
                block.chunk.removeByBlock(block)
            }
        }
        for (item in coms) {
            item.blocks.clear()
        }
        for (item in coms) {
            // Dirty components also pass through here, so their old skipped entries are dropped
            // before handleNew may add them again.
            skipedDrawables.remove(item)
        }
    }

    private fun handleNew(coms: List<BatchComponent>) {
        for (item in coms) {
            for (drawCall in item.drawCalls) {
                when (val drawable = drawCall.drawable) {
                    is MeshDrawable -> {
                        // Drawables whose vertex buffer capacity exceeds three times
                        // maxBatchVertexSize (1024 * 3 = 3072) are not merged into a chunk; they
                        // are drawn on their own with their original matrix.
                        if (drawable.vertices.capacity() > maxBatchVertexSize * 3) {
                            handleSkip(item, drawCall)
                            continue
                        }

                        when (drawable) {
                            is TextureMeshDrawable -> {
                                val group = getOrCreateGroupByDrawable(drawable)!! as TextureMeshBatchChunkGroup
                                // A null block means nothing was stored for this drawable, and the
                                // component then holds no block for it.
                                val block = group.addDrawable(drawable, drawCall.matrix)
                                if (block != null) {
                                    item.blocks.add(block)
                                }
                            }

                            else -> {
                                val group = getOrCreateGroupByDrawable(drawable)!! as MeshBatchChunkGroup
                                val block = group.addDrawable(drawable, drawCall.matrix)
                                if (block != null) {
                                    item.blocks.add(block)
                                }
                            }
                        }
                    }

                    is LineDrawable -> {
                        if (drawable.vertices.capacity() > maxBatchVertexSize * 3) {
                            handleSkip(item, drawCall)
                            continue
                        }
                        val group = getOrCreateGroupByDrawable(drawable)!! as LineBatchChunkGroup
                        val block = group.addDrawable(drawable, drawCall.matrix)
                        if (block != null) {
                            item.blocks.add(block)
                        }
                    }

                    else -> {
                        // Drawables that are neither mesh nor line are never batched; they are
                        // passed through unchanged.
                        handleSkip(item, drawCall)
                    }
                }
            }
        }
    }

    private fun handleDirty(coms: List<BatchComponent>) {
        if (coms.isEmpty()) {
            return
        }
        // A dirty component is re-batched by first freeing all its blocks like a deleted one, then
        // adding its draw calls again through handleNew below.
        handleDeleted(coms)
        textureMeshGroups.forEach { (_, group) ->
            group.chunks.forEach {
                // Chunks are compacted only when more than maxBatchChunkBlankBlockCount (5) freed
                // blocks have piled up, so a few removals do not trigger a merge each frame.
                if (it.blankBlocks.size > maxBatchChunkBlankBlockCount) {
                    it.mergeBlocks()
                }
            }
        }
        meshGroups.forEach { (_, group) ->
            group.chunks.forEach {
                if (it.blankBlocks.size > maxBatchChunkBlankBlockCount) {
                    it.mergeBlocks()
                }
            }
        }
        lineGroups.forEach { (_, group) ->
            group.chunks.forEach {
                if (it.blankBlocks.size > maxBatchChunkBlankBlockCount) {
                    it.mergeBlocks()
                }
            }
        }
        // Components whose owner is invisible keep no blocks after handleDeleted, so they drop out
        // of the batch until marked new or dirty again.
        handleNew(coms.filter {
            // 不可见的节点不需要再次被添加
            it.owner.visible
        })
    }

    private fun handleSkip(batchComponent: BatchComponent, drawCall: DrawCall) {
        if (!skipedDrawables.containsKey(batchComponent)) {
            skipedDrawables[batchComponent] = mutableListOf()
        }
        skipedDrawables[batchComponent]!!.add(
            Pair(drawCall.drawable, drawCall.matrix)
        )
    }

    private fun cleanEmptyGroups() {
        meshGroups.forEach { (_, group) ->
            group.chunks.removeIf { it.blocks.isEmpty() }
        }
        textureMeshGroups.forEach { (_, group) ->
            group.chunks.removeIf { it.blocks.isEmpty() }
        }
        lineGroups.forEach { (_, group) ->
            group.chunks.removeIf { it.blocks.isEmpty() }
        }

        // Empty chunks are removed first, so a group whose chunks were all emptied this call is
        // removed in the same pass.
        meshGroups.values.removeIf { it.chunks.isEmpty() }
        textureMeshGroups.values.removeIf { it.chunks.isEmpty() }
        lineGroups.values.removeIf { it.chunks.isEmpty() }
    }

    private fun getOrCreateGroupByDrawable(drawable: Drawable): BatchChunkGroup<*>? {
        // A batchable drawable must have a material; a null material throws here.
        val material = drawable.material!!
        // Groups are keyed by a clone of the material, so later changes to the drawable's material
        // do not change the key of an existing group.
        val key = MaterialBatchID(material.clone())
        return when (drawable) {
            is MeshDrawable -> {
                when (drawable) {
                    is TextureMeshDrawable -> {
                        println("getOrCreateGroupByDrawable TextureMeshDrawable ${drawable.material}")
                        if (textureMeshGroups.containsKey(key)) {
                            return textureMeshGroups[key]!!
                        }
                        val group = TextureMeshBatchChunkGroup(key)
                        textureMeshGroups[key] = group
                        return group
                    }

                    else -> {
                        if (meshGroups.containsKey(key)) {
                            return meshGroups[key]!!
                        }
                        val group = MeshBatchChunkGroup(key)
                        meshGroups[key] = group
                        return group
                    }
                }
            }

            is LineDrawable -> {
                if (lineGroups.containsKey(key)) {
                    return lineGroups[key]!!
                }
                val group = LineBatchChunkGroup(key)
                lineGroups[key] = group
                return group
            }

            else -> null
        }
    }
}
