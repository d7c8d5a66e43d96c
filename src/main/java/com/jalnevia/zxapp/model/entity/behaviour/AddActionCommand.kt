/*
 * Adds an action to a behaviour as an undoable command. The constructor snapshots the action as an
 * EntityManager record plus a clone, and keeps only the IDs of the behaviour and of the optional
 * anchor action. createEntity builds a fresh copy from that snapshot, places it via addAction and
 * sends a create notification; undoFun removes it and sends a delete notification.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.EntityManager
import com.jalnevia.zxapp.model.entity.clearSerializerMap

class AddActionCommand(
    action: BehaviourActionEntity,
    behaviour: BehaviourEntity,
    targetActionEntity: BehaviourActionEntity? = null
) :
    BaseCreateCommand<BehaviourActionEntity>(behaviour.domain) {
    private val createRecord: String
    private val src: BehaviourActionEntity
    private val targetId: Long?
    private val targetBehaviourID: Long

    private val targetBehaviourEntity: BehaviourEntity
        get() {
            // Throws if the behaviour ID no longer resolves to an entity.
            return domain.entityManager.getEntity(targetBehaviourID)!! as BehaviourEntity
        }

    private val targetBehaviourActionEntity: BehaviourActionEntity?
        get() = if(targetId != null) domain.entityManager.getEntity(targetId) as BehaviourActionEntity? else null

    init {
        //先清空序列化映射，再记录并复制 action
        clearSerializerMap()
        createRecord = EntityManager.record(action)
        src = action.clone()!! as BehaviourActionEntity
        //只保存 ID，使用时再从 EntityManager 查找实体
        targetId = targetActionEntity?.id?.id
        targetBehaviourID = behaviour.id.id
    }

    override fun createEntity(): BehaviourActionEntity {
        // Cloning again on each call keeps src unchanged, so every redo starts from the same
        // snapshot.
        val entity = src.clone()!! as BehaviourActionEntity
        EntityManager.restore(createRecord, entity)
        val currentTarget = targetBehaviourEntity
        currentTarget.addAction(entity, targetBehaviourActionEntity)
        notifyCreate(entity)
        return entity
    }

    override fun undoFun() {
        targetBehaviourEntity.removeAction(entity)
        notifyDelete(entity)
    }
}
