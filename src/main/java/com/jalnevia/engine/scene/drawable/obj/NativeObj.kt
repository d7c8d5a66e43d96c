package com.jalnevia.engine.scene.drawable.obj

import com.jalnevia.engine.adapter.lwjgl.deleteObject
import java.lang.ref.Cleaner

abstract class NativeObj {
    var id = -1

    // The registered cleanup of the current id; clean() runs it at most once, also before this
    // object becomes unreachable.
    protected var cleanable: Cleaner.Cleanable? = null

    /**
     * The cleanup action must not reference this object, or the cleaner never runs it.
     */
    fun createDeleteTask(deleteObj: DeleteObj){
        cleanable = cleaner.register(this, Runnable { deleteObject(deleteObj) })
    }
}

/**
 * One shared cleaner thread runs the cleanup actions of all native objects.
 */
internal val cleaner: Cleaner = Cleaner.create()
