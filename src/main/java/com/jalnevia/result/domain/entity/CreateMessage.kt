/*
 * A message that names an entity as its owner; it adds nothing to EntityMessage.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.zxapp.framework.message.Message

public class CreateMessage<R : BaseEntity> : EntityMessage<R> {
    constructor(owner: R) : super(owner)

    /**
     * The second constructor builds on another CreateMessage but names a different owner.
     */
    constructor(msg: CreateMessage<*>, owner: R) : super(msg, owner)

    constructor(msg: CreateMessage<R>) : this(msg, msg.owner)

    override fun cloneMessage(): Message = CreateMessage(this)
}
