/*
 * Bound mutable reference to People.location: set replaces the vector object itself, unlike
 * People.setLocation, which changes the existing vector in place and moves the transform.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.math.Vector3f
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class LocationRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "location", "getLocation()Lcom/jalnevia/engine/math/Vector3f;", 0) {
    override fun get(): Any? {
        return (receiver as People).location
    }

    override fun set(value: Any?) {
        (receiver as People).location = value as Vector3f
    }
}
