/*
 * Message carrying the entity it concerns. The copying constructors pass the source to Message's
 * constructor and keep or replace the owner. getEntity returns the owner as M, or null when it is
 * not an M.
 */
package com.jalnevia.zxapp.model.entity

import com.jalnevia.zxapp.framework.message.Message

open class EntityMessage<R : BaseEntity> : Message {

    val owner: R

    constructor(owner: R) {
        this.owner = owner
    }

    constructor(msg: EntityMessage<*>, owner: R) : super(msg) {
        this.owner = owner
    }

    constructor(msg: EntityMessage<R>) : this(msg, msg.owner)

    override fun cloneMessage(): Message = EntityMessage(this)

    inline fun <reified M> getEntity(): M? = when (owner) {
        is M -> owner
        else -> null
    }

    inline fun <reified M> isOwnerInstance() = owner is M
}
