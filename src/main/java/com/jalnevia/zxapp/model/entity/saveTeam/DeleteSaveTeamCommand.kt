/*
 * Does the reverse of the create command. Execute takes the save team out of the entity map and
 * the manager's list and sends a delete notice. Undo puts it back in both and sends a create
 * notice.
 */
package com.jalnevia.zxapp.model.entity.saveTeam

import com.jalnevia.zxapp.cmd.DomainCommand
import com.jalnevia.zxapp.model.Domain

class DeleteSaveTeamCommand(
    domain: Domain,
    val saveTeamEntity: SaveTeamEntity
) :
    DomainCommand(domain) {

    override fun execute() {
        domain.entityManager.removeEntity(saveTeamEntity)
        domain.saveTeamManager.listOfSaveTeamEntity.remove(saveTeamEntity)
        notifyDelete(saveTeamEntity)
    }

    override fun undo() {
        domain.entityManager.addEntityToMap(saveTeamEntity)
        domain.saveTeamManager.listOfSaveTeamEntity.add(saveTeamEntity)
        notifyCreate(saveTeamEntity)
    }
}
