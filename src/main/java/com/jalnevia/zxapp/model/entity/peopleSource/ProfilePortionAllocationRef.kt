/*
 * Unbound reference to profilePortionAllocation. A single shared object serves every
 * PeopleSourceEntity: the entity is passed as the receiver argument to each get and set call
 * instead of being captured at construction, and any other receiver type throws on the cast.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference1Impl
import com.jalnevia.zxapp.model.entity.BaseEntity

internal object ProfilePortionAllocationRef : MutablePropertyReference1Impl(
    PeopleSourceEntity::class.java,
    "profilePortionAllocation",
    "getProfilePortionAllocation()Ljava/util/Map;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PeopleSourceEntity).profilePortionAllocation
    }

    /**
     * Casts to MutableMap<BaseEntity, Float> unchecked; wrong types fail only on read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PeopleSourceEntity).profilePortionAllocation = value as MutableMap<BaseEntity, Float>
    }
}
