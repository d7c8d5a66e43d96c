/*
 * A message that names an entity as its owner; it adds nothing to EntityMessage.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.zxapp.framework.message.Message

public class DeleteMessage<R : BaseEntity> : EntityMessage<R> {
    constructor(owner: R) : super(owner)

    /**
     * The second constructor builds on another DeleteMessage but names a different owner.
     */
    constructor(msg: DeleteMessage<*>, owner: R) : super(msg, owner)

    constructor(msg: DeleteMessage<R>) : this(msg, msg.owner)

    override fun cloneMessage(): Message = DeleteMessage(this)
}
