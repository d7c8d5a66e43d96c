/*
 * Bound reference to yScopeMin on the captured PeopleSourceEntity, the same property that
 * UpdateMinMaxYScopeMinRef targets.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class YScopeMinRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "yScopeMin", "getYScopeMin()F", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).yScopeMin
    }

    /**
     * Any Number is converted to Float, so a Double 1.25 becomes 1.25f.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).yScopeMin = (value as Number).toFloat()
    }
}
