/*
 * Reads and writes the same characteristic property of a PeopleProfileEntity as
 * CharacteristicPropertyReference does, binding it as a mutable property reference with get and
 * set.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ProfileCharacteristicPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "characteristic",
    "getCharacteristic()Lcom/jalnevia/zxapp/model/entity/peopleProfile/Characteristic;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).characteristic
    }

    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).characteristic = value as Characteristic
    }

}
