/*
 * Exposes an ElevatorEntity's xScopeMin as a mutable property reference; get and set cast the
 * receiver to ElevatorEntity, so any other receiver throws.
 */
package com.jalnevia.zxapp.model.entity.elevator

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ElevatorEntityXScopeMinProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, ElevatorEntity::class.java, "xScopeMin", "getXScopeMin()F", 0) {
    override fun get(): Any? {
        return (receiver as ElevatorEntity).xScopeMin
    }

    /**
     * Accepts any Number and converts it to Float.
     */
    public override fun set(value: Any?) {
        (receiver as ElevatorEntity).xScopeMin = (value as Number).toFloat()
    }
}
