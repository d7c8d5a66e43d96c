/*
 * Base message that carries the entity it concerns, with copy constructors that can keep the owner
 * or replace it.
 */
package com.jalnevia.result.domain.entity

import com.jalnevia.zxapp.framework.message.Message

public open class EntityMessage<R : BaseEntity> : Message {
    public val owner: R

    constructor(owner: R) : super() {
        this.owner = owner
    }

    constructor(msg: EntityMessage<*>, owner: R) : super(msg) {
        this.owner = owner
    }

    constructor(msg: EntityMessage<R>) : this(msg, msg.owner)

    override fun cloneMessage(): Message = EntityMessage(this)

    /**
     * Returns null when owner is not an M, for example when asking a TesEntity message for another
     * entity subclass.
     */
    public inline fun <reified M> getEntity(): M? = owner as? M

    public inline fun <reified M> isOwnerInstance(): Boolean = owner is M
}
