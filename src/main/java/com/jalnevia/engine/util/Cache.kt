/*
 * Keeps values in a map, stamps each entry with its last-use time in milliseconds, and counts
 * accesses, hits and misses. Eviction is handed to a Strategy and happens only when clearOverflow
 * is called. A hit in getOrPut refreshes activeTime, and both strategies choose what to drop from
 * that timestamp. The demo main feeds a timeout cache from a coroutine every three seconds and
 * prints the counts before and after clearing.
 */
package com.jalnevia.engine.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.random.Random

/**
 * 缓存类
 */
class Cache<K, V>(private val strategy: Strategy<K, V>) {

    val map = mutableMapOf<K, Value<V>>()
    var accessCount: Long = 0//访问总次数
    var hitCount: Long = 0//命中总次数
    var missCount: Long = 0//未命中总次数

    operator fun set(key: K, value: V) {
        // Stamps the time but changes no counter.
        map[key] = Value(value, System.currentTimeMillis())
    }

    fun getOrPut(key: K, block: () -> V): V {
        val v = map[key]
        if (v == null) {
            val newValue = Value(block(), System.currentTimeMillis())
            map[key] = newValue
            missCount++
            accessCount++
            return newValue.value
        } else {
            // Refreshing activeTime is what keeps a hit entry alive under either strategy.
            v.activeTime = System.currentTimeMillis()
            hitCount++
            accessCount++
            return v.value
        }
    }

    fun clearOverflow() {
        strategy.clearOverflow(map)
    }

    fun size(): Int = map.size

    override fun toString(): String = "size = ${size()}, $accessCount access, $missCount miss, $hitCount hit, " +
            "hit percentage: ${if (accessCount == 0L) 0 else (hitCount.toDouble() / accessCount * 100)}%"

    data class Value<V>(val value: V, var activeTime: Long, var removeFlag: Boolean = false)

    /**
     * 缓存容量最大值限制 与 缓存活动超时 的处理接口
     */
    abstract class Strategy<K, V> {
        abstract fun clearOverflow(map: MutableMap<K, Value<V>>)
    }

    /**
     * 最近最少使用策略 LRU
     * 缓存容量最大值限制
     */
    class CapabilityStrategy<K, V>(private val capability: Int) : Strategy<K, V>() {

        override fun clearOverflow(map: MutableMap<K, Value<V>>) {
            if (map.size > capability) {
                // Newest entries come first, and every entry at index capability or later is
                // flagged and removed. For example, capability 3 with times 10,50,20,40,30 keeps
                // 50, 40 and 30. The sort is stable, so entries with equal times keep their map
                // order.
                val sortedValues = map.values.sortedByDescending {
                    it.activeTime
                }

                sortedValues.forEachIndexed { index, value ->
                    if (index >= capability) {
                        value.removeFlag = true
                    }
                }
                map.entries.removeIf {
                    it.value.removeFlag
                }
            }
        }

    }

    /**
     * 过期 亦或 超时 策略
     * 缓存活动时间管理
     */
    class TimeoutStrategy<K, V>(private val timeout: Long) : Strategy<K, V>() {

        override fun clearOverflow(map: MutableMap<K, Value<V>>) {
            // The cutoff is now minus timeout. With timeout 7000 at time 10000, an entry last used
            // at 2999 is removed and one at 3000 stays.
            val activeTimeLong = System.currentTimeMillis() - timeout
            map.entries.removeIf {
                it.value.activeTime < activeTimeLong
            }
        }

    }


}

fun main() {
    val cache = Cache<String, Int>(Cache.TimeoutStrategy(7000))

    // 在runBlocking代码块中写，整个程序就不会异步地执行了，因为runBlocking是个阻塞线程
    // 要异步执行，得使用launch创建一个协程
    runBlocking {
        // 异步的缓存管理
        launch {
            while(true) {
                println("每3秒执行一次")
                delay(3000)

                // 后台更新缓存
                // 随机生成缓存值
                val rand = Random(System.currentTimeMillis())
                ((1..5)).forEach { it ->
                    val k = rand.nextInt(15)
                    val ks = k.toString()
                    // Repeats getOrPut's hit and miss bookkeeping by touching the map and counters
                    // directly. The keys are the strings "0" to "14".
                    var v = cache.map[ks]
                    if (v == null) {
                        val t = System.currentTimeMillis()
                        v = Cache.Value(k, t)
                        cache.map[ks] = v
                        cache.missCount++
                    } else {
                        v.activeTime = System.currentTimeMillis()
                        cache.hitCount++
                    }
                    cache.accessCount++
                    val ret = v.value
                }

                println("before clear ${cache.size()}, $cache")
                cache.clearOverflow()
                println("after clear ${cache.size()}, $cache")
            }
        }
    }
}
