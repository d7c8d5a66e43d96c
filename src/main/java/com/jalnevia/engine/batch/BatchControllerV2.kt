/*
 * Merges scene geometry into batched draw calls, picking up changes that markDirty and markDelete
 * record between frames. Those two methods add components to pending sets under this object's
 * lock. Each batch() call copies and clears the sets, then handles deletions and dirty components.
 * Dirty visible components are re-added into groups keyed by mesh ID, and anything that cannot be
 * batched goes to skipeds. The result is one draw call per assembled result, plus one per skipped
 * drawable with its stored matrix.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.math.Matrix4f
import com.jalnevia.engine.scene.Scene
import com.jalnevia.engine.scene.component.GeomComponent
import com.jalnevia.engine.scene.drawable.DrawCall
import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.drawCallFactory
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

class BatchControllerV2(val scene: Scene) {
  /**
   * Keyed by the ID from getBatchIDByMesh; groups are created on first use in handleNews.
   */
  private val batchGroups: MutableMap<Int, BatchByMeshGroup> = mutableMapOf()
  private val dirtys = mutableSetOf<GeomComponent>()
  private val deleteds: MutableSet<GeomComponent> = mutableSetOf()
  /**
   * Drawables that could not be batched stay here across frames and are redrawn individually every
   * frame until their component is deleted or marked dirty again.
   */
  private var skipeds = mutableMapOf<GeomComponent, MutableList<Pair<Drawable, Matrix4f>>>()
  val timeCostLimitPerFrame = 1000 / 20
  /**
   * Reused between frames, so it is cleared at the start of every batch.
   */
  private val result = mutableListOf<Drawable>()

  var visible = true

  fun batch(): List<DrawCall> {
    // Returns before draining, so marks made while hidden pile up and are applied on the first
    // visible frame.
    if (visible == false) {
      return emptyList()
    }
    if (dirtys.size > 0 || deleteds.size > 0) {
      println("开始Batch com数量: dirty ${dirtys.size} deleteds ${deleteds.size}")
    }
    val startTime = System.currentTimeMillis()
    result.clear()
    val (pendingDeleteds, pendingDirtys) = synchronized(this) {
      val pending = Pair(deleteds.toList(), dirtys.toList())
      deleteds.clear()
      dirtys.clear()
      pending
    }
    // Deletions run before dirties, and dirties also remove old blocks before re-adding, so no
    // component keeps two placements.
    handleDeleteds(pendingDeleteds)
    handleDirtys(pendingDirtys)
    cleanEmptyGroups()
    batchGroups.values.forEach {
      it.groupMap.values.forEach { block ->
        block.addAssemblyResultTo(result)
      }
    }

    // Assembled results get a new Matrix4f, unlike skipped drawables, which keep their own matrix.
    val drawCallList = result.map { d ->
      drawCallFactory.drawCall.also { it.init(d, Matrix4f()) }
    }.toMutableList()
    val skipDrawables = this.skipeds.flatMap { it.value }

    skipDrawables.forEach { (drawable, m) ->
      drawCallList += drawCallFactory.drawCall.also { it.init(drawable, m) }
    }
    val endTime = System.currentTimeMillis()

    if (pendingDeleteds.size > 0 || pendingDirtys.size > 0) {
      println(
          "BatchV2 => DrawCall ${drawCallList.size}  cost: ${endTime - startTime}ms delete ${pendingDeleteds.size}dirty ${pendingDirtys.size} skipDrawable ${skipeds.size}"
      )
    }
    // Pending sets are copied and cleared under the lock at the start; marks made during this call
    // stay in the sets for the next batch.
    return drawCallList
  }

  /**
   * Clearing batchBlocks after removal means a later delete or dirty pass finds nothing to remove
   * twice.
   */
  private fun handleDeleteds(deleteComs: Collection<GeomComponent>) {
    deleteComs.forEach { component ->
      skipeds.remove(component)
      component.batchBlocks.forEach { v ->
        v.chunk.removeByBlock(v)
      }
      component.batchBlocks.clear()
    }
  }

  private fun isBufferEnough(mesh: Mesh, type: VertexBuffer.Type): Boolean {
    // A mesh without this buffer type does not limit batching.
    val buffer = mesh.getBuffer(type) ?: return true
    val available = buffer.numElements <= getDefaultVBSizeByType(type)
    if (!available) {
      println("${type.str} too much ${buffer.numElements}")
    }
    return available
  }

  private fun canBatch(drawable: Drawable): Boolean {
    val positionEnough = isBufferEnough(drawable.mesh, VertexBuffer.Type.POSITION)
    val indexEnough = isBufferEnough(drawable.mesh, VertexBuffer.Type.INDEX)
    return positionEnough && indexEnough
  }

  private fun getDrawCalls(component: GeomComponent): List<DrawCall> {
    return component.convertToDrawCallList()
  }

  private fun handleNews(newComs: Collection<GeomComponent>) {
    var rate = 0
    newComs.forEach { component ->
      rate++
      if (rate > 10000) {
        rate = 0
        System.gc()
      }
      val drawCalls = getDrawCalls(component)
      drawCalls.forEach { (drawable, matrix) ->
        if (!canBatch(drawable)) {
          handleSkips(component, drawable, matrix)
          return@forEach
        }

        val meshID = getBatchIDByMesh(drawable.mesh)
        if (meshID == -1) {
          handleSkips(component, drawable, matrix)
          return@forEach
        }
        val batch = batchGroups.getOrPut(meshID) { BatchByMeshGroup(meshID) }
        val block = batch.addDrawable(drawable, matrix)
        if (block != null) {
          component.batchBlocks.add(block)
        } else {
          handleSkips(component, drawable, matrix)
        }
      }
    }
  }

  @Synchronized private fun handleDirtys(coms: Collection<GeomComponent>) {
    if (coms.isEmpty()) {
      return
    }
    // Drops the old blocks and skip entries of re-dirtied components before they are placed again.
    handleDeleteds(coms)
    batchGroups.forEach { (id, batch) -> batch.groupMap.forEach { (id, block) -> block.tryMergeBlock() } }
    // Components with a hidden owner are removed but not re-added, so they draw nothing until
    // marked dirty while visible.
    val comsVisible = coms.filter { com -> com.owner.visible }
    handleNews(comsVisible)
  }

  private fun handleSkips(geom: GeomComponent, drawable: Drawable, matrix: Matrix4f) {
    skipeds.getOrPut(geom) { mutableListOf() }.add(Pair(drawable, matrix.clone()))
  }

  private fun cleanEmptyGroups() {
    batchGroups.forEach { (id, batch) ->
      batch.groupMap.forEach { (id, block) ->
        block.clearEmptyGroups()
      }
    }
  }

  @Synchronized fun markDirty(geomComponent: GeomComponent) {
    // A pending delete wins, so a later markDirty on the same component is ignored.
    if (deleteds.contains(geomComponent)) {
      return
    }
    dirtys.add(geomComponent)
  }

  @Synchronized fun markDelete(geomComponent: GeomComponent) {
    deleteds.add(geomComponent)
    // Removes any pending dirty mark so the deleted component is not rebuilt.
    dirtys.remove(geomComponent)
  }
}
