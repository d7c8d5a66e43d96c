/*
 * Bound reference to peopleCount on the captured PeopleSourceEntity.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PeopleCountRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "peopleCount", "getPeopleCount()I", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).peopleCount
    }

    /**
     * Any Number is converted with toInt, which truncates toward zero, so 2.9f is stored as 2.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).peopleCount = (value as Number).toInt()
    }
}
