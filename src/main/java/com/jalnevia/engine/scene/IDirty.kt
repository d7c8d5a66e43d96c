/*
 * Contract for objects that flag stale state and recompute it through updateData.
 */
package com.jalnevia.engine.scene

interface IDirty {
    var isDirty: Boolean

    fun updateData()
}
