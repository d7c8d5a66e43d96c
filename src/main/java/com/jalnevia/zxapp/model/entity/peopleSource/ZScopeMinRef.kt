/*
 * Bound reference to zScopeMin on the captured PeopleSourceEntity, the same property that
 * UpdateMinMaxZScopeMinRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ZScopeMinRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "zScopeMin", "getZScopeMin()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).zScopeMin
    }

    /**
     * Any Number is converted to Float, so an Int 1 becomes 1.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).zScopeMin = (value as Number).toFloat()
    }
}
