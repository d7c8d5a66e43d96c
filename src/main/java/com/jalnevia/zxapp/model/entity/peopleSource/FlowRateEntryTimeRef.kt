/*
 * Gets and sets flowRateEntryTime on the PeopleSourceEntity bound at construction.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FlowRateEntryTimeRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "flowRateEntryTime", "getFlowRateEntryTime()Ljava/util/List;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).flowRateEntryTime
    }

    /**
     * The List<Float> cast checks only that value is a List; element types are not checked, so
     * wrong elements fail when read.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).flowRateEntryTime = value as List<Float>
    }
}
