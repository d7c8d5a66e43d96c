/*
 * Creates a people source that points at an existing door or room instead of owning new geometry.
 * It adds the source to the manager's list and announces it, and undo takes it back out.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.door.DoorEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity

class CreateRefPeopleSourceCommand : BaseCreateCommand<PeopleSourceEntity> {

    private val name: String
    /**
     * Only the id is stored.
     */
    private val refEntityId: Long

    /**
     * The entity is looked up again on each read, and the !! throws if no entity has that id.
     */
    private val refEntity: BaseEntity
        get() = domain.entityManager.getEntity(refEntityId)!!

    constructor(domain: Domain, name: String, door: DoorEntity) : super(domain) {
        this.name = name
        this.refEntityId = door.id.id
    }

    constructor(domain: Domain, name: String, room: RoomEntity) : super(domain) {
        this.name = name
        this.refEntityId = room.id.id
    }

    override fun createEntity(): PeopleSourceEntity {

        val entity = PeopleSourceEntity(domain)
        entity.component = refEntity
        entity.name = name
        domain.peopleSourceManager.listOfPeopleSourceEntity.add(entity)
        notifyCreate(entity)
        return entity
    }

    override fun undoFun() {
        domain.peopleSourceManager.listOfPeopleSourceEntity.remove(entity)
        notifyDelete(entity)
    }
}
