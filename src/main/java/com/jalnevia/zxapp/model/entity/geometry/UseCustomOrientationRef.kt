package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.useCustomOrientation; both get and set cast the receiver to
 * People, so another receiver type throws ClassCastException.
 */
private class UseCustomOrientationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "useCustomOrientation", "getUseCustomOrientation()Z", 0) {
    override fun get(): Any? {
        return (receiver as People).useCustomOrientation
    }

    override fun set(value: Any?) {
        (receiver as People).useCustomOrientation = value as Boolean
    }
}
