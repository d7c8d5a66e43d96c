/*
 * Creates a behaviour, either a default one or a copy of an existing one. It registers the
 * behaviour's actions in the entity map, sends create notices and appends the behaviour to the
 * manager's list. Undo removes all of these again. The copy source is held only by id and looked
 * up at creation, so a source that no longer resolves gives a default behaviour.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

class CreateBehaviourCommand(
    domain: Domain,
    private val name: String,
    copySource: BehaviourEntity? = null
) : BaseCreateCommand<BehaviourEntity>(domain) {
    private val copySourceId: Long? = copySource?.id?.id
    override fun createEntity(): BehaviourEntity {
        val source = copySourceId?.let { domain.entityManager.getEntity(it) as BehaviourEntity? }
        val behaviour = if (source == null) {
            createDefaultBehaviour(domain)
        } else {
            val newBehaviour = BehaviourEntity(domain)
            // 复制所有动作
            source.actions.forEach {
                // Each action is cloned and re-pointed at the new behaviour, so the copy shares no
                // actions with the source.
                val actionEntity = it.clone()!! as BehaviourActionEntity
                actionEntity.behaviour = newBehaviour
                newBehaviour.actions += actionEntity
            }
            newBehaviour
        }
        // Both the default and the copied path end here, so their actions can be found by id.
        behaviour.actions.forEach {
            domain.entityManager.addEntityToMap(it)
        }
        behaviour.name = name
        notifyCreate(behaviour)
        if(behaviour.actions.isNotEmpty()) {
            notifyMultiCreate(behaviour.actions)
        }
        domain.behaviourManager.listOfBehaviourEntity.add(behaviour)
        return behaviour
    }



    /**
     * Reverses createEntity: the behaviour leaves the manager's list, and each action leaves the
     * entity map with its own delete notice.
     */
    override fun undoFun() {
        domain.behaviourManager.listOfBehaviourEntity.remove(entity)
        notifyDelete(entity)
        entity?.actions?.forEach{
            domain.entityManager.removeEntity(it)
            notifyDelete(it)
        }
    }

}
