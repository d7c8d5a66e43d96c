/*
 * Creates a PeopleEntity at a given position and registers it in the domain's people list, and
 * undoFun removes it again. The profile and behaviour are kept only as ids and are looked up in
 * the entity manager each time createEntity runs. The two methods mirror each other: add then
 * notify on create, and remove, notify, then onDelete on undo.
 */
package com.jalnevia.zxapp.model.entity.people

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.peopleProfile.PeopleProfileEntity

class CreatePeopleCommand(
    domain: Domain,
    private val name: String,
    private val loc_x: Float = 0f,
    private val loc_y: Float = 0f,
    private val loc_z: Float = 0f,
    private val initOrientation: Float? = null,
    profile: PeopleProfileEntity? = null,
    behaviour: BehaviourEntity? = null
) : BaseCreateCommand<PeopleEntity>(domain) {

    /**
     * Only the id is held. If the id is absent or resolves to nothing, no profile is set.
     */
    private val profileId = profile?.id?.id
    private fun getProfile() = profileId?.let { domain.entityManager.getEntity(it) as PeopleProfileEntity? }

    private val behaviourId = behaviour?.id?.id
    private fun getBehaviour() = behaviourId?.let { domain.entityManager.getEntity(it) as BehaviourEntity? }

    override fun createEntity(): PeopleEntity {
        val p = PeopleEntity(domain, Vector3f(loc_x, loc_y, loc_z))
        val profile = getProfile()
        if (profile != null) {
            println("set setting profile")
            p.setPeopleProfile(profile)
        }

        val behaviour = getBehaviour()
        if (behaviour != null) {
            println("set setting behaviour")
            p.setPeopleBehaviour(behaviour)
        }

        // When an initial orientation is given, it is stored as customOrientation and applied at
        // once through setOrient.
        initOrientation?.let {
            p.customOrientation = it
            p.setOrient(it)
        }

        p.name = name
        domain.peopleManager.peopleList.add(p)
        p.notifyCreate()
        notifyCreate(p)
        println("create people")
        return p
    }

    override fun undoFun() {
        println("onDelete people")
        domain.peopleManager.peopleList.remove(entity)
        entity.notifyDelete()
        notifyDelete(entity)
        entity.onDelete()
    }
}
