package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to People.xScopeMin, the lower x bound; a value set here lasts until
 * calculateBoundingBox next runs.
 */
private class XScopeMinRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "xScopeMin", "getXScopeMin()F", 0) {
    override fun get(): Any? {
        return (receiver as People).xScopeMin
    }

    override fun set(value: Any?) {
        (receiver as People).xScopeMin = (value as Number).toFloat()
    }
}
