/*
 * Converts between the engine's float Vector3f and the navmesh Vector3d, and provides an iteration
 * helper that can run work on a fixed thread pool.
 */
package com.jalnevia.zxapp.simulation2.misc

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.simulation2.env.navmesh.cgal.Vector3d
import java.util.concurrent.Executors

fun Vector3f.toVector3d() = Vector3d(x.toDouble(), y.toDouble(), z.toDouble())
fun Vector3d.toVector3f() = Vector3f(x.toFloat(), y.toFloat(), z.toFloat())

/**
 * With parallel set, each element becomes its own task on a new pool of maxThreads threads, and
 * the call returns only once the pool terminates. Otherwise elements run in order on the caller's
 * thread.
 */
inline fun <T> Iterable<T>.parallelForEach(parallel: Boolean = false, maxThreads: Int, crossinline action: (T) -> Unit) {
    if (parallel) {
        val executor = Executors.newFixedThreadPool(maxThreads)
        map { Runnable { action(it) } }.forEach {
            executor.submit(it)
        }
        executor.shutdown()
        // busy-wait until every submitted task has finished
        while (!executor.isTerminated) {
        }
    } else {
        forEach { action(it) }
    }
}
