/*
 * Bound reference to visible on the PeopleSourceEntity captured at construction.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VisibleRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "visible", "getVisible()Z", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).visible
    }

    /**
     * Only a non-null Boolean passes the cast; null or any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).visible = value as Boolean
    }
}
