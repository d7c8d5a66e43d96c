/*
 * Bound mutable reference to People.orientation: set converts any Number to Float and assigns only
 * the property, leaving the transform rotation that setOrient updates.
 */
package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class OrientationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "orientation", "getOrientation()F", 0) {
    override fun get(): Any? {
        return (receiver as People).orientation
    }

    override fun set(value: Any?) {
        (receiver as People).orientation = (value as Number).toFloat()
    }
}
