/*
 * Exposes the values list of one VelocityCorrectionEntity as a bound, mutable property reference
 * whose get and set act directly on the receiver.
 */
package com.jalnevia.zxapp.model.entity.common

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class VelocityCorrectionValuesProperty(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        VelocityCorrectionEntity::class.java,
        "values",
        "getValues()Ljava/util/List;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as VelocityCorrectionEntity).values
    }

    /**
     * The assigned value is cast to MutableList, and its element types are not checked here.
     */
    override fun set(value: Any?) {
        (receiver as VelocityCorrectionEntity).values = value as MutableList<Pair<Double, Double>>
    }
}
