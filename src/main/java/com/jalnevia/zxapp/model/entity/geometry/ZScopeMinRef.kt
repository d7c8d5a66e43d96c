package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.zScopeMin, which calculateBoundingBox sets to location.z minus
 * half the diameter.
 */
private class ZScopeMinRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "zScopeMin", "getZScopeMin()F", 0) {
    override fun get(): Any? {
        return (receiver as People).zScopeMin
    }

    override fun set(value: Any?) {
        (receiver as People).zScopeMin = (value as Number).toFloat()
    }
}
