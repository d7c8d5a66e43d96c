/*
 * Keeps a set of subscribers compared by equality; dispose removes one, and disposing one not
 * present changes nothing.
 */
package com.jalnevia.zxapp.framework.message

/**
 * The subscribers of one kind of change message (a type registry's type changes, an entity's
 * scenario property changes); a subscriber that is disposed here stops being one.
 */
class MessageFlow {
    private val subscribers = mutableSetOf<Any>()

    fun dispose(subscriber: Any) {
        subscribers.remove(subscriber)
    }
}
