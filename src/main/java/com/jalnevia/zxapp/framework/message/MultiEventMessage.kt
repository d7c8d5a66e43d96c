/*
 * Wraps a batch of EventMessages that share one eventName, as built by EventMessage.mergeEvent.
 * The copy constructor reuses the same events list instead of copying it.
 */
package com.jalnevia.zxapp.framework.message

class MultiEventMessage : Message {
    val events : List<EventMessage>
    val eventName : String

    constructor(list: List<EventMessage>){
        val map = mutableMapOf<String, MutableList<EventMessage>>()
        list.forEach { map.getOrPut(it.eventName) { mutableListOf() }.add(it) }
        // The check runs only when JVM assertions are enabled. An empty list gives a size of 0,
        // and then first() throws NoSuchElementException.
        assert(map.size==1){"list must have same eventName"}
        eventName = list.first().eventName
        events = list
    }

    constructor(multiEventMessage: MultiEventMessage){
        events = multiEventMessage.events
        eventName = multiEventMessage.eventName
    }
    override fun cloneMessage(): Message {
        return MultiEventMessage(this)
    }

    override fun toString(): String {
        return "MultiEvent: $events"
    }
}
