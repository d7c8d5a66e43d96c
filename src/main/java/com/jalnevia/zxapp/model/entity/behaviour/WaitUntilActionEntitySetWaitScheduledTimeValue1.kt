package com.jalnevia.zxapp.model.entity.behaviour

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A bound mutable reference to waitScheduledTime. Get and set go straight to the receiver's
 * property.
 */
internal class WaitUntilActionEntitySetWaitScheduledTimeValue1(receiver: Any?) : MutablePropertyReference0Impl(receiver, WaitUntilActionEntity::class.java, "waitScheduledTime", "getWaitScheduledTime()Ljava/util/List;", 0) {

    override fun get() = (receiver as WaitUntilActionEntity).waitScheduledTime

    /**
     * The list cast is unchecked. A non-list value throws ClassCastException here.
     */
    override fun set(value: Any?) {
        (receiver as WaitUntilActionEntity).waitScheduledTime = value as MutableList<Double>
    }
}
