/*
 * Reads and writes the same movement property as MovementPropertyReference does, binding one
 * PeopleProfileEntity's movement as a mutable property reference.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProfileMovementPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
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
