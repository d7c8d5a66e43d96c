/*
 * Tracks a (start, size) range per vertex buffer type inside a chunk. A free block carves
 * sub-blocks off its front with put, shrinking itself by the same amount.
 */
package com.jalnevia.engine.batch

import com.jalnevia.engine.scene.drawable.Drawable
import com.jalnevia.engine.scene.drawable.Mesh
import com.jalnevia.engine.scene.drawable.obj.VertexBuffer

class BufferBlockV2(val chunk: BatchChunkV2) {
  val bufferPosMap: MutableMap<VertexBuffer.Type, Pair<Int, Int>> = mutableMapOf()

  fun getStartPosByType(type: VertexBuffer.Type): Int{
    // Throws if the type was never recorded in bufferPosMap.
    return bufferPosMap[type]!!.first
  }

  fun getSizeByType(type: VertexBuffer.Type): Int {
    return bufferPosMap[type]!!.second
  }

  fun canPut(drawable: Drawable): Boolean {
    val vboMap = drawable.mesh.mapOfVbo
    if (!vboMap.isEmpty()) {
      vboMap.forEach { (t, v) ->
        var need = 0
        if (drawable.mesh.drawMode == Mesh.DrawMode.GL_LINE_LOOP && t == VertexBuffer.Type.INDEX) {
          // A line loop becomes one segment of two indices per index => indexNum * 2
          need = v.dataReadOnly.capacity()
        }
        // A type missing here counts as size 0. Example: a GL_LINE_LOOP mesh with 6 indices needs
        // 12 index slots.
        if ((bufferPosMap[t]?.second ?: 0) < (v.dataReadOnly.capacity() + need)) {
          return false
        }
      }
      return true
    } else {
      return true
    }
  }

  /**
   * Does not check capacity, so callers rely on canPut first; a type absent from this block
   * throws.
   */
  fun put(drawable: Drawable): BufferBlockV2 {
    val res = BufferBlockV2(chunk)
    val drawableVbos = drawable.mesh.mapOfVbo
    drawableVbos.forEach {(t, v) ->
      var need = 0
      if (t == VertexBuffer.Type.INDEX && drawable.mesh.drawMode == Mesh.DrawMode.GL_LINE_LOOP) {
        // A line loop becomes one segment of two indices per index => indexNum * 2
        need = v.dataReadOnly.capacity()
      }
      res.bufferPosMap[t] = Pair(bufferPosMap[t]!!.first, v.dataReadOnly.capacity() + need)
    }
    res.bufferPosMap.forEach { t, pair ->
      bufferPosMap[t] = Pair(pair.first + pair.second, bufferPosMap[t]!!.second - pair.second)
    }
    return res
  }
}
