/*
 * Announces that the owner entity was deleted; cloneMessage copies it through the copying
 * constructor, keeping the same owner.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.framework.message.Message

class DeleteMessage<R : BaseEntity> : EntityMessage<R> {
    constructor(owner: R) : super(owner)
    constructor(msg: DeleteMessage<*>, owner: R) : super(msg, owner)
    constructor(msg: DeleteMessage<R>) : this(msg, msg.owner)
    override fun cloneMessage(): Message = DeleteMessage(this)
}
