/*
 * Records one property change as the property with its old and new values. BaseEntity's delegate
 * builds it with the first constructor in Initiative mode. In Passivity mode it uses the second
 * constructor, passing the trigger message along with the changed entity.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.zxapp.framework.message.Message
import kotlin.reflect.KProperty

public class UpdateMessage<R : BaseEntity, T> : EntityMessage<R> {
    public val property: KProperty<*>

    public val oldValue: T

    public val newValue: T

    constructor(owner: R, property: KProperty<*>, oldValue: T, newValue: T) : super(owner) {
        this.property = property
        this.oldValue = oldValue
        this.newValue = newValue
    }

    /**
     * The values passed here describe the new change; msg goes only to the superclass constructor.
     */
    constructor(msg: UpdateMessage<*, *>, owner: R, property: KProperty<*>, oldValue: T, newValue: T) : super(
        msg,
        owner
    ) {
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

    /**
     * The copy keeps the owner, property and both values of this message.
     */
    override fun cloneMessage(): Message = UpdateMessage(this)
}
