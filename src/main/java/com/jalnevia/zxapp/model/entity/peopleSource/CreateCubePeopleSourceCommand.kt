/*
 * Builds a people source whose component is a new Cube spanning the given min and max corners,
 * then registers it with the domain's people source manager and announces it. Every profile and
 * behaviour already known to the domain is given a portion of zero. Undo removes the entity from
 * the same list and cube registry and announces the deletion.
 */
package com.jalnevia.zxapp.model.entity.peopleSource

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.geometry.Cube

/**
 * With the default arguments both corners are the origin.
 */
class CreateCubePeopleSourceCommand(
    domain: Domain,
    private val name: String,
    private val cube_min_x: Float = 0f,
    private val cube_min_y: Float = 0f,
    private val cube_min_z: Float = 0f,
    private val cube_max_x: Float = 0f,
    private val cube_max_y: Float = 0f,
    private val cube_max_z: Float = 0f,
) : BaseCreateCommand<PeopleSourceEntity>(domain) {
    override fun createEntity(): PeopleSourceEntity {
        val cube = Cube(
            domain,
            Vector3f(cube_min_x, cube_min_y, cube_min_z),
            Vector3f(cube_max_x, cube_max_y, cube_max_z)
        )

        val entity = PeopleSourceEntity(domain)
        entity.component = cube
        entity.name = name
        for (peopleProfileEntity in domain.peopleProfileManager.listOfPeopleProfileEntity) {
            // Keys already present in the map keep their value, so only missing ones get zero.
            if (!entity.profilePortionAllocation.containsKey(peopleProfileEntity)) {
                entity.profilePortionAllocation[peopleProfileEntity] = 0f
            }
        }

        for (behaviourEntity in domain.behaviourManager.listOfBehaviourEntity) {
            if (!entity.behaviourPortionAllocation.containsKey(behaviourEntity)) {
                entity.behaviourPortionAllocation[behaviourEntity] = 0f
            }
        }

        // The entity goes into both the list and the cube registry, and undoFun has to clear it
        // from both.
        domain.peopleSourceManager.listOfPeopleSourceEntity.add(entity)
        domain.peopleSourceManager.addPeopleSourceCube(cube, entity)
        notifyCreate(entity)

        return entity
    }

    override fun undoFun() {
        domain.peopleSourceManager.listOfPeopleSourceEntity.remove(entity)
        // The cast throws if the component is no longer a Cube by the time of undo.
        domain.peopleSourceManager.removerPeopleSourceCube(entity.component as Cube)
        notifyDelete(entity)
    }
}
