/*
 * Bound reference to zScopeMax on the captured PeopleSourceEntity, the same property that
 * UpdateMinMaxZScopeMaxRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ZScopeMaxRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "zScopeMax", "getZScopeMax()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).zScopeMax
    }

    /**
     * Any Number is converted to Float, so an Int 9 becomes 9.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).zScopeMax = (value as Number).toFloat()
    }
}
