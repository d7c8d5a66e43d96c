package com.jalnevia.zxapp.model.entity.common

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to the values property of a VelocityCorrectionEntity; get and set go straight
 * to the receiver.
 */
private class VelocityCorrectionEntityNotifyValuesChange1(receiver: Any?) :
    MutablePropertyReference0Impl(
        receiver,
        VelocityCorrectionEntity::class.java, "values", "getValues()Ljava/util/List;", 0
    ) {
    override fun get(): Any? {
        return (receiver as VelocityCorrectionEntity).values
    }

    /**
     * The cast fails unless the value assigned is a List.
     */
    override fun set(value: Any?) {
        (receiver as VelocityCorrectionEntity).values = value as MutableList<Pair<Double, Double>>
    }
}
