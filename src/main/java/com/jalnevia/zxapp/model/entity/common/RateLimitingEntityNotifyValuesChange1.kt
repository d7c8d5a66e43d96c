package com.jalnevia.zxapp.model.entity.common

import kotlin.jvm.internal.MutablePropertyReference0Impl

/* synthetic class */
internal class RateLimitingEntityNotifyValuesChange1(receiver: Any?) : MutablePropertyReference0Impl(receiver, RateLimitingEntity::class.java, "values", "getValues()Ljava/util/List;", 0) {
    /**
     * Bound property reference to the receiver's values list; get and set always go straight
     * through to that RateLimitingEntity.
     */
    override fun get(): Any? {
        return (receiver as RateLimitingEntity).values
    }

    /**
     * The cast is unchecked, so a non-list value fails here with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as RateLimitingEntity).values = value as MutableList<Pair<Double, Double>>
    }
}
