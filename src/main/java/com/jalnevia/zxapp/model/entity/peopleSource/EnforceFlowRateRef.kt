/*
 * Reads and writes enforceFlowRate on the PeopleSourceEntity bound as receiver when the object is
 * built.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EnforceFlowRateRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "enforceFlowRate", "getEnforceFlowRate()Z", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).enforceFlowRate
    }

    /**
     * Only a non-null Boolean passes the cast; any other value throws.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).enforceFlowRate = value as Boolean
    }
}
