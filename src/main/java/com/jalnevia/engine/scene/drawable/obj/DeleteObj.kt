/*
 * A single delete action, handed to the cleanup task that releases native objects.
 */
package com.jalnevia.engine.scene.drawable.obj

interface DeleteObj {
    fun delete()
}
