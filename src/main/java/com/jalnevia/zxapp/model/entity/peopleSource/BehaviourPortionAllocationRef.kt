package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference1Impl
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * Unbound property reference for behaviourPortionAllocation; the receiver is passed per call, so
 * one shared object serves every entity.
 */
internal object BehaviourPortionAllocationRef : MutablePropertyReference1Impl(
    PeopleSourceEntity::class.java,
    "behaviourPortionAllocation",
    "getBehaviourPortionAllocation()Ljava/util/Map;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as PeopleSourceEntity).behaviourPortionAllocation
    }

    /**
     * Casts to MutableMap<BaseEntity, Float> unchecked, so wrong element types surface only when entries are
     * read.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as PeopleSourceEntity).behaviourPortionAllocation = value as MutableMap<BaseEntity, Float>
    }
}
