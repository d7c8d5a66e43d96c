/*
 * Bound mutable property reference for the output of one PeopleProfileEntity. Both accessors cast
 * the stored receiver, so a receiver of any other type throws ClassCastException.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class OutputPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "output",
    "getOutput()Lcom/jalnevia/zxapp/model/entity/peopleProfile/Output;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).output
    }

    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).output = value as Output
    }

}
