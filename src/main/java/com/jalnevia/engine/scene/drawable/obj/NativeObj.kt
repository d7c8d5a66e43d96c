package com.jalnevia.engine.scene.drawable.obj

import com.jalnevia.engine.adapter.lwjgl.deleteObject

abstract class NativeObj {
    var id = -1

    /**
     * The cleanup action must not reference this object, or the cleaner never runs it.
     */
    fun createDeleteTask(deleteObj: DeleteObj){
        cleaner.register(this, Runnable { deleteObject(deleteObj) })
    }
}
