/*
 * Bound reference to zScopeMin on the captured PeopleSourceEntity, the same property that
 * ZScopeMinRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class UpdateMinMaxZScopeMinRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "zScopeMin", "getZScopeMin()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).zScopeMin
    }

    /**
     * Any Number is converted to Float, so a Short 2 becomes 2.0f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).zScopeMin = (value as Number).toFloat()
    }
}
