/*
 * Command base that carries a Domain and gives subclasses helpers to send it CreateMessage and
 * DeleteMessage notices. The multi variants send one message per entity, in list order.
 */
package com.jalnevia.zxapp.cmd

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage

abstract class DomainCommand(protected val domain: Domain) : Command() {
    protected fun notifyCreate(entity: BaseEntity) {
        val message = CreateMessage(entity)
        domain.notify(message)
    }

    /**
     * An empty list sends nothing.
     */
    protected fun notifyMultiCreate(entities: List<BaseEntity>) {
        entities.forEach {
            val message = CreateMessage(it)
            domain.notify(message)
        }
    }

    protected fun notifyDelete(entity: BaseEntity) {
        val message = DeleteMessage(entity)
        domain.notify(message)
    }

    protected fun notifyMultiDelete(entities: List<BaseEntity>) {
        entities.forEach {
            val message = DeleteMessage(it)
            domain.notify(message)
        }
    }
}
