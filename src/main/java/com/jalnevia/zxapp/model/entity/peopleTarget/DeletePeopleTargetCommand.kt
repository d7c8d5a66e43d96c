/*
 * Deleting drops the target from the domain list and announces it. Restoring fills a fresh entity
 * through the given function, then adds it back to the list and announces the creation.
 */
package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeletePeopleTargetCommand(peopleTarget: PeopleTargetEntity): BaseDeleteCommand<PeopleTargetEntity>(peopleTarget) {
    override fun deleteEntity() {
        domain.peopleTargetManager.listOfPeopleTargetEntity.remove(entity)
        notifyDelete(entity)
    }

    protected override fun restoreEntity(restore: (PeopleTargetEntity)->PeopleTargetEntity): PeopleTargetEntity {
        val restoredEntity = restore(PeopleTargetEntity(domain))
        domain.peopleTargetManager.listOfPeopleTargetEntity.add(restoredEntity)
        notifyCreate(restoredEntity)
        return restoredEntity
    }
}
