/*
 * Exposes an ElevatorEntity's xScopeMax as a mutable property reference; get and set cast the
 * receiver to ElevatorEntity, so any other receiver throws.
 */
package com.jalnevia.zxapp.model.entity.elevator

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ElevatorEntityXScopeMaxProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, ElevatorEntity::class.java, "xScopeMax", "getXScopeMax()F", 0) {
    override fun get(): Any? {
        return (receiver as ElevatorEntity).xScopeMax
    }

    /**
     * Accepts any Number and converts it to Float.
     */
    public override fun set(value: Any?) {
        (receiver as ElevatorEntity).xScopeMax = (value as Number).toFloat()
    }
}
