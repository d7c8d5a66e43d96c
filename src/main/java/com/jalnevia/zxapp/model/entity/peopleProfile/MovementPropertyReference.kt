/*
 * Gives get and set access to the movement property of the PeopleProfileEntity passed as receiver,
 * through a mutable property reference bound to that object.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class MovementPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "movement",
    "getMovement()Lcom/jalnevia/zxapp/model/entity/peopleProfile/Movement;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).movement
    }

    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).movement = value as Movement
    }

}
