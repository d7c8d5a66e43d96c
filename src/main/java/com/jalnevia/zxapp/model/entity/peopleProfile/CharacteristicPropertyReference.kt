/*
 * Binds the characteristic property of one PeopleProfileEntity as a mutable property reference, so
 * generic code can read it through get and replace it through set.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class CharacteristicPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "characteristic",
    "getCharacteristic()Lcom/jalnevia/zxapp/model/entity/peopleProfile/Characteristic;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).characteristic
    }

    /**
     * The cast throws ClassCastException if the value is not a Characteristic.
     */
    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).characteristic = value as Characteristic
    }

}
