/*
 * Wraps the model3D list of one PeopleProfileEntity as a bound mutable property reference, which
 * is read through get and replaced through set.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class Model3DPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "model3D",
    "getModel3D()Ljava/util/List;",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).model3D
    }

    /**
     * A value that is not a list throws ClassCastException, and the element type is not checked.
     */
    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).model3D = value as MutableList<String>
    }

}
