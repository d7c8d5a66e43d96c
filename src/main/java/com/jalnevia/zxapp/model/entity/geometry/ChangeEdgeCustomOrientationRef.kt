/*
 * Bound mutable reference to People.customOrientation: get returns the receiver's value, and set
 * casts the argument to Number, converts it to Float and assigns it.
 */
package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ChangeEdgeCustomOrientationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "customOrientation", "getCustomOrientation()F", 0) {
    override fun get(): Any? {
        return (receiver as People).customOrientation
    }

    override fun set(value: Any?) {
        (receiver as People).customOrientation = (value as Number).toFloat()
    }
}
