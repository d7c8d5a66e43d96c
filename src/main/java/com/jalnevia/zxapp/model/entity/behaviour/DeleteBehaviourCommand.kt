/*
 * Deletes a behaviour and unregisters its actions. On restore, it passes a blank BehaviourEntity
 * to the supplied restore function, then re-registers and re-announces the result and each of its
 * actions.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeleteBehaviourCommand(behaviour: BehaviourEntity) : BaseDeleteCommand<BehaviourEntity>(behaviour) {

    override fun deleteEntity() {
        domain.behaviourManager.listOfBehaviourEntity.remove(entity)
        notifyDelete(entity)
        entity?.actions?.forEach{
            domain.entityManager.removeEntity(it)
            notifyDelete(it)
        }
    }

    override fun restoreEntity(restore: (BehaviourEntity) -> BehaviourEntity): BehaviourEntity {
        // The actions handled below are those found on the entity that restore returns.
        val restoredBehaviour = restore(BehaviourEntity(domain))
        notifyCreate(restoredBehaviour)
        restoredBehaviour.actions.forEach { action ->
            domain.entityManager.addEntityToMap(action)
            notifyCreate(action)
        }
        domain.behaviourManager.listOfBehaviourEntity.add(restoredBehaviour)
        return restoredBehaviour
    }
}
