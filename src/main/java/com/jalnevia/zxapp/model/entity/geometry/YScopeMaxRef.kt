package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.yScopeMax, the upper y bound that calculateBoundingBox sets to
 * location.y plus half the diameter.
 */
private class YScopeMaxRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "yScopeMax", "getYScopeMax()F", 0) {
    override fun get(): Any? {
        return (receiver as People).yScopeMax
    }

    override fun set(value: Any?) {
        (receiver as People).yScopeMax = (value as Number).toFloat()
    }
}
