/*
 * Creates a people target from the constructor values, adds it to the domain's people-target list
 * and announces it. Undo removes the command's entity from that list and announces the deletion.
 */
package com.jalnevia.zxapp.model.entity.peopleTarget

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseEntity

/**
 * Position defaults to the origin. Direction and room must be passed, and room may be null.
 */
class CreatePeopleTargetCommand(domain:Domain,
                                private val name:String,
                                private val loc_x:Float = 0.0f,
                                private val loc_y:Float = 0.0f,
                                private val loc_z:Float = 0.0f,
                                private val direction:Float,
                                private val room:BaseEntity?
    ):BaseCreateCommand<PeopleTargetEntity>(domain) {

    override fun createEntity():PeopleTargetEntity {
        val people = PeopleTargetEntity(domain)
        people.name = name
        people.posX = loc_x
        people.posY = loc_y
        people.posZ = loc_z
        people.direction = direction
        people.room = room
        // The target is added to the list before notifyCreate runs, so the list already holds it
        // when the event fires.
        domain.peopleTargetManager.listOfPeopleTargetEntity.add(people)
        notifyCreate(people)
        return people
    }

    override fun undoFun() {
        System.out.println("onDelete people")
        domain.peopleTargetManager.listOfPeopleTargetEntity.remove(entity)
        notifyDelete(entity)
    }
}
