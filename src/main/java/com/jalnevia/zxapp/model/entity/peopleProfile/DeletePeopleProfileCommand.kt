/*
 * An undoable command that removes a people profile from the manager list and, on undo, puts back
 * a rebuilt one.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.cmd.BaseDeleteCommand

class DeletePeopleProfileCommand(peopleProfileEntityEntity: PeopleProfileEntity) : BaseDeleteCommand<PeopleProfileEntity>(peopleProfileEntityEntity) {

    override fun deleteEntity() {
        domain.peopleProfileManager.listOfPeopleProfileEntity.remove(entity)
        notifyDelete(entity)
    }

    override fun restoreEntity(restore: (PeopleProfileEntity) -> PeopleProfileEntity): PeopleProfileEntity {
        // The given restore function fills a fresh blank profile; its result is re-added and
        // announced as created.
        val e = restore(PeopleProfileEntity(domain))
        domain.peopleProfileManager.listOfPeopleProfileEntity.add(e)
        notifyCreate(e)
        return e
    }
}
