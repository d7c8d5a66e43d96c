package com.jalnevia.engine.util

/**
 * 通用对象（T）池，每个线程各自持有一个LightweightPool
 */
class GenericPool<T>(
    private val factory: () -> T,
) {
    /**
     * Each thread gets its own LightweightPool, so objects never pass between threads.
     */
    private val threadLocalPool = ThreadLocal<LightweightPool<T>>()

    fun getPool(): LightweightPool<T> {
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


    /**
     * The borrowed object goes back to the pool even if action throws. Keeping it after action
     * returns shares it with later borrowers.
     */
    inline fun <R> useSingle(action: (T)->R): R {
        val p = getPool()
        val v = p.borrow1(1)
        try {
            return action(v[0])
        } finally {
            p.recycle1(v)
        }
    }
    inline fun <R> usePair(action: (T, T)->R): R {
        val p = getPool()
        val v = p.borrow1(2)
        try {
            return action(v[0], v[1])
        } finally {
            p.recycle1(v)
        }
    }
    inline fun <R> useTriple(action: (T, T, T)->R): R {
        val p = getPool()
        val v = p.borrow1(3)
        try {
            return action(v[0], v[1], v[2])
        } finally {
            p.recycle1(v)
        }
    }
    /**
     * The list is recycled too, so action must not keep it or change its size.
     */
    inline fun <R> useAny(n: Int, action: (List<T>)->R): R {
        val p = getPool()
        val v = p.borrow1(n)
        try {
            return action(v)
        } finally {
            p.recycle1(v)
        }
    }

    /**
     * Clears only the calling thread's pool. If that pool was not created yet, this creates one
     * first.
     */
    fun clear() {
        getPool().clear()
    }
}
