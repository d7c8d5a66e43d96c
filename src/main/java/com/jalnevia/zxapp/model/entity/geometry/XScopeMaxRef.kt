package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.xScopeMax, the upper x bound that calculateBoundingBox sets to
 * location.x plus half the diameter.
 */
private class XScopeMaxRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "xScopeMax", "getXScopeMax()F", 0) {
    override fun get(): Any? {
        return (receiver as People).xScopeMax
    }

    override fun set(value: Any?) {
        (receiver as People).xScopeMax = (value as Number).toFloat()
    }
}
