/*
 * An undoable command that adds a named people profile to the domain's manager list, either as a
 * new profile or as a clone of an existing one.
 */
package com.jalnevia.zxapp.model.entity.peopleProfile

import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain

class CreatePeopleProfileCommand(domain: Domain, private val name: String, copySource:PeopleProfileEntity? = null) :
    BaseCreateCommand<PeopleProfileEntity>(domain) {

    /**
     * Only the id is kept. createEntity looks the source up again on each run and falls back to a
     * default profile when the lookup gives null.
     */
    private val copySourceId = copySource?.id?.id

    override fun createEntity(): PeopleProfileEntity {

        val findSource = copySourceId?.let { domain.entityManager.getEntity(it) as PeopleProfileEntity? }

        val e = if(findSource == null){
            PeopleProfileEntity(domain)
        }else{
            (findSource.clone() as PeopleProfileEntity).apply {
                copyReset(findSource)
            }
        }

        e.name = name
        domain.peopleProfileManager.listOfPeopleProfileEntity.add(e)
        notifyCreate(e)
        return e
    }

    override fun undoFun() {
        domain.peopleProfileManager.listOfPeopleProfileEntity.remove(entity)
        notifyDelete(entity)
    }
}
