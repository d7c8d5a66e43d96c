/*
 * Exposes the initValue property of one VelocityCorrectionEntity as a bound, mutable property
 * reference whose get and set go straight to the given receiver.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VelocityCorrectionInitValueProperty(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        VelocityCorrectionEntity::class.java,
        "initValue",
        "getInitValue()Landroidx/compose/runtime/MutableState;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as VelocityCorrectionEntity).initValue
    }

    /**
     * Both casts are unchecked for Double, and a receiver that is not a VelocityCorrectionEntity
     * throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as VelocityCorrectionEntity).initValue = value as MutableState<Double>
    }
}
