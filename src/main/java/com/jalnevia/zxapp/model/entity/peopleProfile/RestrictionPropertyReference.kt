/*
 * Binds the restriction property of one PeopleProfileEntity as a mutable property reference. set
 * casts its argument to Restrictions, so any other type throws ClassCastException.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RestrictionPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "restriction",
    "getRestriction()Lcom/jalnevia/zxapp/model/entity/peopleProfile/Restrictions;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).restriction
    }

    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).restriction = value as Restrictions
    }

}
