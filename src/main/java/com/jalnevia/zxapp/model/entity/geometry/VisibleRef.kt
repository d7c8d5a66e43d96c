package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.visible: set goes through the overridden setter, which updates
 * the base visibility and then notifies listeners.
 */
private class VisibleRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "visible", "getVisible()Z", 0) {
    override fun get(): Any? {
        return (receiver as People).visible
    }

    override fun set(value: Any?) {
        (receiver as People).visible = value as Boolean
    }
}
