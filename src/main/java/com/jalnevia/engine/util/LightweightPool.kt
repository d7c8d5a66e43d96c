/*
 * Keeps a free list of objects plus reusable lists keyed by size; borrow1 fills a list of n
 * objects from free ones or the factory, and recycle1 returns both.
 */
package com.jalnevia.engine.util

/**
 * 使用的时候借出与归还
 */
class LightweightPool<T>(private val factory: ()->T) {
    private val pool = mutableListOf<T>()
    private val listPools = mutableMapOf<Int, MutableList<MutableList<T>>>()

    fun borrow1(n: Int): MutableList<T> {
        // 获取可复用的List对象
        val list = listPools.computeIfAbsent(n) { mutableListOf() }
            .run { if (isNotEmpty()) removeLast() else mutableListOf<T>() }
        // 从池中获取或生成预定size个元素
        list.clear()
        repeat(n) {
            list.add(if (pool.isNotEmpty()) pool.removeLast() else factory())
        }
        return list
    }

    fun recycle1(v: MutableList<T>) {
        pool.addAll(v)
        // v.size must still equal the borrowed n so that this key exists.
        listPools[v.size]!!.add(v)
    }

    fun clear() {
        pool.clear()
        listPools.forEach {
            it.value.clear()
        }
        listPools.clear()
    }
}
