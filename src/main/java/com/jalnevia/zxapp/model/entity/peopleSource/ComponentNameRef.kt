/*
 * Bound reference to componentName on the PeopleSourceEntity passed at construction: get reads
 * that instance's property and set writes it.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ComponentNameRef(receiver: Any) : MutablePropertyReference0Impl(
    receiver,
    PeopleSourceEntity::class.java,
    "componentName", "getComponentName()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (receiver as PeopleSourceEntity).componentName
    }

    /**
     * A null or non-String value throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as PeopleSourceEntity).componentName = value as String
    }
}
