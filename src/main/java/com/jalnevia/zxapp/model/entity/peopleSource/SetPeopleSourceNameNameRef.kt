/*
 * Bound reference to the same name property that NameRef targets, read and written on the captured
 * PeopleSourceEntity; set needs a non-null String.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SetPeopleSourceNameNameRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "name", "getName()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).name
    }

    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).name = value as String
    }
}
