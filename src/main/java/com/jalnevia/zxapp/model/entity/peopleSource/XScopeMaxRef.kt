/*
 * Bound reference to xScopeMax on the captured PeopleSourceEntity, the same property that
 * UpdateMinMaxXScopeMaxRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class XScopeMaxRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "xScopeMax", "getXScopeMax()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).xScopeMax
    }

    /**
     * Any Number is converted to Float, so an Int 5 becomes 5.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).xScopeMax = (value as Number).toFloat()
    }
}
