/*
 * Gives each entity a numeric identity taken from a counter shared by the whole process. Equality
 * and hashing use only that number.
 */
package com.jalnevia.result.domain.entity

import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.Serializable

@Serializable
public class EntityID {
    /**
     * The first EntityID created gets 0, the next gets 1, and so on. getAndIncrement keeps the
     * numbers distinct across threads.
     */
    public val id: Long = count.getAndIncrement()

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        return if (other is EntityID) {
            other.id == id
        } else {
            false
        }
    }

    override fun hashCode(): Int = id.hashCode()
}

private var count = AtomicLong()
