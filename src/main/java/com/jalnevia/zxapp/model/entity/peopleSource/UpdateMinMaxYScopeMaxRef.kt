/*
 * Bound reference to yScopeMax on the captured PeopleSourceEntity, the same property that
 * YScopeMaxRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UpdateMinMaxYScopeMaxRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "yScopeMax", "getYScopeMax()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).yScopeMax
    }

    /**
     * Any Number is converted to Float, so an Int 7 becomes 7.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).yScopeMax = (value as Number).toFloat()
    }
}
