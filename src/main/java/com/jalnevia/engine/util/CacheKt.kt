package com.jalnevia.engine.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.random.Random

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
                    // A key not in the map counts as a miss and is inserted; a key already present
                    // counts as a hit and has its activeTime refreshed.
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
                    // Every lookup counts once, so accessCount always equals hitCount plus
                    // missCount.
                    cache.accessCount++
                    val ret = v.value
                }

                println("before clear ${cache.size()}, $cache")
                // Runs after all five lookups, so the before/after prints show this round's
                // inserts and what clearOverflow then removes.
                cache.clearOverflow()
                println("after clear ${cache.size()}, $cache")
            }
        }
    }
}
