/*
 * Base for undoable commands that create one entity: execute builds it with createEntity and adds
 * it to the domain's entity manager, undo runs undoFun and then removes it, and clear hands its id
 * to clearEntity. Only the id is stored, and entity looks it up again on every read.
 */
package com.jalnevia.zxapp.cmd

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityID

abstract class BaseCreateCommand<T : BaseEntity>(domain: Domain) : DomainCommand(domain) {
    private var createIdState = -1L
    private var entityID = -1L
    private var init = false
    val entity: T
        get() = domain.entityManager.getEntity(entityID) as T


    protected abstract fun createEntity(): T

    protected abstract fun undoFun()

    override fun execute() {

        // The first run saves the EntityID counter. Every later run (a redo) rewinds the counter
        // to that saved value before createEntity is called.
        if (!init) {
            createIdState = EntityID.getCount()
        } else {
            EntityID.setCountTo(createIdState)
        }

        val entity = createEntity()
        entityID = entity.id.id
        init = true
        domain.entityManager.addEntityToMap(entity)
    }

    /**
     * Before the first execute, init is false, so undo and clear do nothing.
     */
    override fun undo() {
        if (init) {
            undoFun()
            domain.entityManager.removeEntity(entity)
        }
    }

    override fun clear() {
        if (init) {
            domain.entityManager.clearEntity(entityID)
        }
    }

}
