/*
 * Bound property reference that reads and writes component on the PeopleSourceEntity captured at
 * construction. A receiver of any other type fails with ClassCastException on the first get or
 * set.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.model.entity.BaseEntity
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ComponentRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "component", "getComponent()Lcom/jalnevia/zxapp/model/entity/BaseEntity;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).component
    }

    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).component = value as BaseEntity
    }
}
