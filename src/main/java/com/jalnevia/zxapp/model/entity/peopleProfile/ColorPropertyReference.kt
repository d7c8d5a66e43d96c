/*
 * Exposes a PeopleProfileEntity's color as a bound mutable property reference: get returns the
 * current Color, and set casts its argument to Color before assigning it.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ColorPropertyReference(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    PeopleProfileEntity::class.java,
    "color",
    "getColor-0d7_KjU()J",
    0
) {
    override fun get(): Any {
        return (receiver as PeopleProfileEntity).color
    }

    override fun set(value: Any?) {
        (receiver as PeopleProfileEntity).color = value as Color
    }

}
