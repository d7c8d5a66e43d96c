/*
 * Bound reference to flowRateType, typed by FlowRateType from the ui package, on the
 * PeopleSourceEntity given at construction; get returns the value as Any?.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.ui.peopleSource.FlowRateType
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FlowRateTypeRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "flowRateType", "getFlowRateType()Lcom/jalnevia/zxapp/ui/peopleSource/FlowRateType;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).flowRateType
    }

    /**
     * A null or non-FlowRateType value throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).flowRateType = value as FlowRateType
    }
}
