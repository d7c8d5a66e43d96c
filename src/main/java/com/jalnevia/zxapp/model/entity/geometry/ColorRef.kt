/*
 * Bound mutable reference to People.color: get returns the receiver's Color, and set casts the
 * argument to Color, throwing on a value of any other type.
 */
package com.jalnevia.zxapp.model.entity.geometry

import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ColorRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "color", "getColor-0d7_KjU()J", 0) {
    override fun get(): Any? {
        return (receiver as People).color
    }

    override fun set(value: Any?) {
        (receiver as People).color = value as Color
    }
}
