/*
 * Lends pooled objects to a lambda and returns them when it ends, even if it throws. Each thread
 * lazily gets its own LightweightPool, so pool state is not shared between threads.
 */
package com.jalnevia.engine.util

/**
 * 通用对象（T）池，每个线程各自持有一个LightweightPool
 */
class GenericPool<T>(
    private val factory: () -> T,
) {
    private val threadLocalPool = ThreadLocal<LightweightPool<T>>()

    /**
     * The first call on a thread creates and stores its pool; later calls there return the same
     * one.
     */
    val pool: LightweightPool<T> get() {
        val pool = threadLocalPool.get()
        if(pool == null) {
            val tmp = createNewPool()
            threadLocalPool.set(tmp)
            return tmp
        }
        return pool
    }

    private fun createNewPool(): LightweightPool<T> {
        return LightweightPool(factory)
    }


    inline fun <R> c1(action: (T)->R): R {
        val p = pool
        val v = p.borrow1(1)
        try {
            return action(v[0])
        } finally {
            // Recycled in finally, so borrowed objects must not be kept after action; the next
            // borrow on this thread may reuse them.
            p.recycle1(v)
        }
    }
    inline fun <R> c2(action: (T, T)->R): R {
        val p = pool
        val v = p.borrow1(2)
        try {
            return action(v[0], v[1])
        } finally {
            p.recycle1(v)
        }
    }
    inline fun <R> c3(action: (T, T, T)->R): R {
        val p = pool
        val v = p.borrow1(3)
        try {
            return action(v[0], v[1], v[2])
        } finally {
            p.recycle1(v)
        }
    }
    inline fun <R> scopedUse(n: Int, action: (List<T>)->R): R {
        val p = pool
        val v = p.borrow1(n)
        try {
            // The list itself is recycled too, so it must not be stored or resized.
            return action(v)
        } finally {
            p.recycle1(v)
        }
    }

    inline fun <R> borrow(action: (T)->R): R = c1(action)
    inline fun <R> borrow(n: Int, action: (List<T>)->R): R = scopedUse(n, action)
    inline fun <R> useVector2f(action: (T)->R): R = c1(action)
    inline fun <R> useVector2f(action: (T, T)->R): R = c2(action)
    inline fun <R> useVector2f(action: (T, T, T, T, T, T, T)->R): R =
        scopedUse(7) { action(it[0], it[1], it[2], it[3], it[4], it[5], it[6]) }

    fun clear() {
        // Affects only the calling thread's pool.
        pool.clear()
    }
}
