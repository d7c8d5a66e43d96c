package com.jalnevia.zxapp.model.entity.behaviour

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A mutable property reference to waitScheduledTime, bound to one WaitUntilActionEntity receiver.
 */
internal class WaitUntilActionEntityNotifyWaitScheduledTimeChange1(receiver: Any?) : MutablePropertyReference0Impl(receiver, WaitUntilActionEntity::class.java, "waitScheduledTime", "getWaitScheduledTime()Ljava/util/List;", 0) {

    override fun get() = (receiver as WaitUntilActionEntity).waitScheduledTime

    /**
     * The cast to a list is unchecked, so a wrong element type only fails later, when elements are
     * read.
     */
    override fun set(value: Any?) {
        (receiver as WaitUntilActionEntity).waitScheduledTime = value as MutableList<Double>
    }
}
