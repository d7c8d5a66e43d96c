/*
 * Deletes a people source from the manager's list and notifies listeners. A restore function
 * rebuilds it later, and it is registered again.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.cmd.BaseDeleteCommand
import com.jalnevia.zxapp.model.entity.geometry.Cube

class DeletePeopleSourceCommand(peopleSource: PeopleSourceEntity) : BaseDeleteCommand<PeopleSourceEntity>(peopleSource) {


    override fun deleteEntity() {

        domain.peopleSourceManager.listOfPeopleSourceEntity.remove(entity)

        val peopleSourceEntity = entity
        // A cube is unregistered and notified only for cube-backed sources; any other component is
        // left untouched.
        if (peopleSourceEntity.component is Cube) {
            val cube = peopleSourceEntity.component as Cube
            cube.notifyDelete()
            domain.peopleSourceManager.removerPeopleSourceCube(cube)
        }

        notifyDelete(entity)

    }

    override fun restoreEntity(restore: (PeopleSourceEntity) -> PeopleSourceEntity): PeopleSourceEntity {
        // The value returned by restore is registered, not the blank entity passed in. Its cube is
        // re-added only if its component is a Cube.
        val entity = restore(PeopleSourceEntity(domain))
        domain.peopleSourceManager.listOfPeopleSourceEntity.add(entity)
        if (entity.component is Cube) {
            val cube = entity.component as Cube
            domain.peopleSourceManager.addPeopleSourceCube(cube, entity)
        }
        notifyCreate(entity)
        return entity
    }
}
