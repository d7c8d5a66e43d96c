/*
 * Bound reference to flowRateConstValue on the captured PeopleSourceEntity.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FlowRateConstValueRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "flowRateConstValue", "getFlowRateConstValue()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).flowRateConstValue
    }

    /**
     * Any Number is converted to Float before it is stored, so an Int 3 becomes 3.0f and a Double
     * loses precision.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).flowRateConstValue = (value as Number).toFloat()
    }
}
