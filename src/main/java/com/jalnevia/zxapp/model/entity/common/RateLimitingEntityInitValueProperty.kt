/*
 * Exposes RateLimitingEntity.initValue as a mutable property reference bound to one receiver,
 * whose get and set cast that receiver and forward to the field.
 */
package com.jalnevia.zxapp.model.entity.common

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RateLimitingEntityInitValueProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    RateLimitingEntity::class.java,
    "initValue",
    "getInitValue()Landroidx/compose/runtime/MutableState;",
    0
) {
    override fun get() = (receiver as RateLimitingEntity).initValue

    /**
     * Any value that is not a MutableState, including null, fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as RateLimitingEntity).initValue = value as MutableState<Double>
    }
}
