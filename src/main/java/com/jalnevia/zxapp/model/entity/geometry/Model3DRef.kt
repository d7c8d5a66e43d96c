/*
 * Bound mutable reference to People.model3D: set assigns the cast String directly, without the
 * explicit notify and updateBody call that set3DModelType adds.
 */
package com.jalnevia.zxapp.model.entity.geometry

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class Model3DRef(
    receiver: Any?,
) : MutablePropertyReference0Impl(receiver, People::class.java, "model3D", "getModel3D()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as People).model3D
    }

    override fun set(value: Any?) {
        (receiver as People).model3D = value as String
    }
}
