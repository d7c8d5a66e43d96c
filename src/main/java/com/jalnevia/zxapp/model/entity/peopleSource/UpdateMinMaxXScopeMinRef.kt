/*
 * Bound reference to xScopeMin on the captured PeopleSourceEntity, the same property that
 * XScopeMinRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UpdateMinMaxXScopeMinRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "xScopeMin", "getXScopeMin()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).xScopeMin
    }

    /**
     * Any Number is converted to Float, so a Long 4 becomes 4.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).xScopeMin = (value as Number).toFloat()
    }
}
