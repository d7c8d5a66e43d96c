/*
 * Records one property change as an entity message: the property plus its old and new values. The
 * copy constructor passes the source message on to the constructor that takes a source message,
 * which also hands it to super. cloneMessage relies on this to produce its copy.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.framework.message.Message
import kotlin.reflect.KProperty

class UpdateMessage<R : BaseEntity, T> : EntityMessage<R> {
    val property: KProperty<*>
    val oldValue: T
    val newValue: T

    constructor(
        owner: R,
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) : super(owner) {
        this.property = property
        this.oldValue = oldValue
        this.newValue = newValue
    }

    constructor(msg: UpdateMessage<R, T>) : this(
        msg,
        msg.owner,
        msg.property,
        msg.oldValue,
        msg.newValue
    )

    constructor(
        msg: UpdateMessage<*, *>,
        owner: R,
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ) : super(msg, owner) {
        this.property = property
        this.oldValue = oldValue
        this.newValue = newValue
    }

    override fun cloneMessage(): Message {
        return UpdateMessage(this)
    }
}
