/*
 * Base for undoable commands that delete one entity. The constructor stores the entity's id and an
 * EntityManager record of it while the entity is still present. Execute runs the subclass's
 * deleteEntity and then removes the entity. Undo lets the subclass rebuild the entity, applies the
 * saved record to it and puts it back in the manager.
 */
package com.jalnevia.zxapp.cmd

import com.jalnevia.zxapp.model.EntityManager
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * 删除操作的基础删除命令,restoreEntity方法需要重写
 */
abstract class BaseDeleteCommand<T : BaseEntity>(entity: T) :
    DomainCommand(entity.domain) {
    private val deleteID = entity.id.id
    private val entityRecord = EntityManager.record(entity)

    fun deleteAble(): Boolean {
        return domain.entityManager.getEntity(deleteID) != null
    }

    @Suppress("UNCHECKED_CAST")
    protected val entity: T
        get() = domain.entityManager.getEntity(deleteID) as T

    /**
     * deleteEntity runs while the entity is still registered, so the entity getter can still find
     * it.
     */
    override fun execute() {
        deleteEntity()
        domain.entityManager.removeEntity(entity)
    }

    protected abstract fun deleteEntity()

    protected abstract fun restoreEntity(restore: (T) -> T): T

    override fun undo() {
        // The lambda given to restoreEntity applies the saved record to the rebuilt entity,
        // passing false as the third argument, and returns that same object.
        val entity = restoreEntity {
            EntityManager.restore(entityRecord, it, false)
            it
        }
        domain.entityManager.addEntityToMap(entity)
    }

    fun restoreEntityById() {
        entity.restoreEntityById()
    }
}
