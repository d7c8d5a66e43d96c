/*
 * Pools DrawCall instances. drawCall hands out the oldest pooled instance, or a new one when the
 * pool is empty.
 */
package com.jalnevia.engine.scene.drawable

class DrawCallFactory {
  private val pool = mutableListOf<DrawCall>()

  val drawCall: DrawCall
    get() {
    return if (pool.size > 0) pool.removeFirst() else DrawCall()
  }

  fun addPool(drawCall: DrawCall) {
    pool.add(drawCall)
  }

  fun addPools(drawCalls: List<DrawCall>) {
    pool.addAll(drawCalls)
  }

  fun clear() {
    pool.clear()
  }
}
