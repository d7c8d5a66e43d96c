/*
 * Bound mutable reference to People.customOrientation; set accepts any Number, so an Int or Double
 * argument is converted to Float before it is assigned.
 */
package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class CustomOrientationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "customOrientation", "getCustomOrientation()F", 0) {
    override fun get(): Any? {
        return (receiver as People).customOrientation
    }

    override fun set(value: Any?) {
        (receiver as People).customOrientation = (value as Number).toFloat()
    }
}
