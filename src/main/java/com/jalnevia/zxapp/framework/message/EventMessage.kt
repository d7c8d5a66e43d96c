/*
 * Carries a named event with a key-value payload, and groups batches of such events by name into
 * MultiEventMessage objects. The companion keeps one registry of names that may be grouped. init
 * fills that registry, and mergeEvent throws for any name missing from it, so init must run before
 * mergeEvent. cloneMessage keeps the sent flag and the reached receivers, and puts the payload
 * entries into a new map whose values are the same objects.
 */
package com.jalnevia.zxapp.framework.message

open class EventMessage : Message {

    val eventName: String

    constructor(eventName: String) {
        this.eventName = eventName
    }

    override fun cloneMessage(): Message {
        return EventMessage(this)
    }

    constructor(msg: EventMessage) : super(msg) {
        eventName = msg.eventName
        customData.putAll(msg.customData)
    }

    val customData: MutableMap<String, Any> = mutableMapOf()


    fun addData(key: String, value: Any) {
        customData[key] = value;
    }

    /**
     * Because T is reified, the cast is checked where the call is inlined, so a value of another
     * type throws, and so does a missing key when T is non-nullable.
     */
    inline fun <reified T> getData(key: String): T {
        return customData[key] as T
    }

    fun clear() {
        customData.clear()
    }


    override fun toString(): String {
        return "EventName: $eventName, data: $customData"
    }

    companion object {

        /**
         * This list is shared by every instance, and calling init twice only adds duplicates,
         * which contains ignores.
         */
        private val messageMerge = mutableListOf<String>()

        fun mergeAble(eventName: String): Boolean {
            return messageMerge.contains(eventName)
        }

        /**
         * Groups by eventName in first-seen order, since mutableMapOf keeps insertion order: [A1,
         * B1, A2] gives [Multi(A1, A2), Multi(B1)]. A single unregistered name throws and no
         * result is returned.
         */
        fun mergeEvent(list: List<EventMessage>): List<MultiEventMessage> {
            if(list.isEmpty()) return listOf()
            val result = mutableListOf<MultiEventMessage>()
            val map = mutableMapOf<String, MutableList<EventMessage>>()
            list.forEach {
                map.getOrPut(it.eventName) { mutableListOf() }.add(it)
            }
            map.forEach { (k, v) ->
                if (mergeAble(k)) {
                    result.add(MultiEventMessage(v))
                } else {
                    throw Exception("even $k receive to merge event but not bind merge function")
                }
            }
            return result
        }

        private fun bind(name: String) {
            messageMerge.add(name)
        }

        fun init() {
            bind(Events.onModelShapeCreate)
            bind(Events.onModelShapeDelete)
            bind(Events.onModelShapeUpdate)
            bind(Events.onModelShapeNodeVisibleChange)
            bind(Events.onFloorModify)
            bind(Events.onGroupChildChange)
        }
    }

}
