/*
 * Deletes a PeopleEntity by removing it from the people list, sending delete notifications, then
 * calling onDelete. restoreEntity builds a fresh PeopleEntity and lets the supplied restore
 * function fill it. It then re-adds the entity and announces it in the reverse order.
 */
package com.jalnevia.zxapp.model.entity.people

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeletePeopleCommand(
    peopleEntity: PeopleEntity,
) : BaseDeleteCommand<PeopleEntity>(peopleEntity) {

    override fun deleteEntity() {
        domain.peopleManager.peopleList.remove(entity)
        entity.notifyDelete()
        notifyDelete(entity)
        entity.onDelete()
    }

    protected override fun restoreEntity(restore: (PeopleEntity) -> PeopleEntity): PeopleEntity {
        val recoveredEntity = restore(PeopleEntity(domain))
        domain.peopleManager.peopleList.add(recoveredEntity)
        recoveredEntity.notifyCreate()
        notifyCreate(recoveredEntity)
        return recoveredEntity
    }
}
