/*
 * Bound reference to flowRateTimeList on the captured PeopleSourceEntity. Its Pair<Float, Float>
 * elements match what TableComparator casts to, so that comparator can order this list by its
 * first components.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FlowRateTimeListRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "flowRateTimeList", "getFlowRateTimeList()Ljava/util/List;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).flowRateTimeList
    }

    /**
     * The List<Pair<Float, Float>> cast is unchecked; mismatched elements fail only when read.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).flowRateTimeList = value as List<Pair<Float, Float>>
    }
}
