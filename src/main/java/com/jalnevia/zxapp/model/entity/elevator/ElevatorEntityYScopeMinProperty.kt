/*
 * Exposes an ElevatorEntity's yScopeMin as a mutable property reference; get and set cast the
 * receiver to ElevatorEntity, so any other receiver throws.
 */
package com.jalnevia.zxapp.model.entity.elevator

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ElevatorEntityYScopeMinProperty(receiver: Any?) : MutablePropertyReference0Impl(receiver, ElevatorEntity::class.java, "yScopeMin", "getYScopeMin()F", 0) {
    override fun get(): Any? {
        return (receiver as ElevatorEntity).yScopeMin
    }

    /**
     * Accepts any Number and converts it to Float.
     */
    public override fun set(value: Any?) {
        (receiver as ElevatorEntity).yScopeMin = (value as Number).toFloat()
    }
}
