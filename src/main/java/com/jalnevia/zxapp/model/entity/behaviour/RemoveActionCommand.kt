/*
 * Deletes an action from its behaviour as an undoable command. At construction it records the
 * behaviour id, the id of the action just before this one and a clone of the action. Deleting
 * removes the action from the behaviour found by id, and restoring inserts a new copy of the
 * snapshot after the recorded predecessor. Entities are resolved by id each time they are used,
 * not held.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.BaseEntity

class RemoveActionCommand(
    behaviour: BehaviourEntity,
    action: BehaviourActionEntity
) : BaseDeleteCommand<BehaviourActionEntity>(action) {
    private val targetBehaviourID: Long = behaviour.id.id
    private val targetId: Long?
    private val src: BehaviourActionEntity

    init {
        // For actions [A,B,C], removing C records B's id; removing A (index 0) or an action not in
        // the list (-1) leaves targetId null.
        val index = behaviour.actions.indexOf(action)
        if (index > 0) {
            targetId = behaviour.actions[index - 1].id.id
        } else {
            targetId = null
        }
        // The snapshot is taken before any deletion, and each restore clones it again, so every
        // restore works from a fresh copy.
        src = action.clone() as BehaviourActionEntity
    }

    /**
     * Throws if the behaviour id no longer resolves in the entity manager.
     */
    private val targetBehaviourEntity: BehaviourEntity
        get() = domain.entityManager.getEntity(targetBehaviourID)!! as BehaviourEntity

    private val targetBehaviourActionEntity: BehaviourActionEntity?
        get() {
            return if (targetId != null) {
                domain.entityManager.getEntity(targetId) as BehaviourActionEntity?
            } else null
        }

    override fun deleteEntity() {
        targetBehaviourEntity.removeAction(entity)
        notifyDelete(entity)
    }

    override fun restoreEntity(restore: (BehaviourActionEntity) -> BehaviourActionEntity): BehaviourActionEntity {
        return restore(src.clone() as BehaviourActionEntity).apply {
            targetBehaviourEntity.addAction(this, targetBehaviourActionEntity)
            notifyCreate(this)
        }
    }
}
