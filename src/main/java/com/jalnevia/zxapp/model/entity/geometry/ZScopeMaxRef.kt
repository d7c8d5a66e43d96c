package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.zScopeMax; calculateBoundingBox sets it from half the diameter
 * too, not from height.
 */
private class ZScopeMaxRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "zScopeMax", "getZScopeMax()F", 0) {
    override fun get(): Any? {
        return (receiver as People).zScopeMax
    }

    override fun set(value: Any?) {
        (receiver as People).zScopeMax = (value as Number).toFloat()
    }
}
