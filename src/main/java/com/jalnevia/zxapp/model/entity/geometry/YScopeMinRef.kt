package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.yScopeMin, the lower y bound that calculateBoundingBox sets to
 * location.y minus half the diameter.
 */
private class YScopeMinRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "yScopeMin", "getYScopeMin()F", 0) {
    override fun get(): Any? {
        return (receiver as People).yScopeMin
    }

    override fun set(value: Any?) {
        (receiver as People).yScopeMin = (value as Number).toFloat()
    }
}
