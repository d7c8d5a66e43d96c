/*
 * Identity token for simulation elements, compared and hashed only by a numeric id drawn from a
 * module-wide atomic counter. New instances and reAlloc take the next counter value. clone copies
 * the id, so the copy equals its source. The companion functions reset or move the counter for
 * later allocations.
 */
package com.jalnevia.zxapp.simulation2

import java.util.concurrent.atomic.AtomicLong

class ElementID {
    constructor() {
        id = idCounter.getAndIncrement()
    }

    private constructor(copyId: ElementID) {
        id = copyId.id
    }

    var id: Long

    fun clone(): ElementID {
        return ElementID(this)
    }

    fun reAlloc() {
        id = idCounter.getAndIncrement()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other is ElementID) {
            return other.id == id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        fun resetID() {
            idCounter.set(0)
        }

        fun setCountTo(value: Long) {
            idCounter.set(value)
        }

        val count: Long
            get() = idCounter.get()
    }
}

internal val idCounter = AtomicLong()
