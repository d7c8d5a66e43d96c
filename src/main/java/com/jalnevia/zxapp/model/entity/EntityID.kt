/*
 * Identifies entities by a Long taken from a shared atomic counter, so new ids are unique within
 * the process until resetID or setCountTo moves the counter back. Equality and hashing use only
 * the numeric value. clone keeps that value, while realloc takes the next one from the counter.
 */
package com.jalnevia.zxapp.model.entity

import java.util.concurrent.atomic.AtomicLong

class EntityID {
    var id: Long

    constructor() {
        id = idCount.getAndIncrement()
    }

    private constructor(copyId: EntityID) {
        id = copyId.id
    }

    fun clone() = EntityID(this)

    fun realloc() {
        EntityID().let {
            id = it.id
        }
    }

    override fun toString(): String {
        return id.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        if (other is EntityID) {
            return other.id == id
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        fun resetID() = idCount.set(0)

        fun setCountTo(value: Long) {
            idCount.set(value)
        }

        fun getCount() = idCount.get()
    }
}

internal val idCount = AtomicLong()
