/*
 * Bound reference to zScopeMax on the captured PeopleSourceEntity, the same property that
 * ZScopeMaxRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UpdateMinMaxZScopeMaxRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "zScopeMax", "getZScopeMax()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).zScopeMax
    }

    /**
     * Any Number is converted to Float, so an Int 12 becomes 12.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).zScopeMax = (value as Number).toFloat()
    }
}
