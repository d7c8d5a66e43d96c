/*
 * Bound mutable reference to People.useCustomOrientation: get reads the receiver's flag, and set
 * casts the argument to Boolean and assigns it through the setter that notifies.
 */
package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ChangeEdgeUseCustomOrientationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "useCustomOrientation", "getUseCustomOrientation()Z", 0) {
    override fun get(): Any? {
        return (receiver as People).useCustomOrientation
    }

    override fun set(value: Any?) {
        (receiver as People).useCustomOrientation = value as Boolean
    }
}
