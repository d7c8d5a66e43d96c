/*
 * Binds RateLimitingEntity.values to one receiver as a mutable property reference: get reads the
 * list, and set casts the given value back into it.
 */
package com.jalnevia.zxapp.model.entity.common

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RateLimitingEntityValuesProperty(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    RateLimitingEntity::class.java,
    "values",
    "getValues()Ljava/util/List;",
    0
) {
    override fun get() = (receiver as RateLimitingEntity).values

    override fun set(value: Any?) {
        (receiver as RateLimitingEntity).values = value as MutableList<Pair<Double, Double>>
    }
}
