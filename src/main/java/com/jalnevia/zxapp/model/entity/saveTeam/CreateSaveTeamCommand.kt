/*
 * Adds a save team to the domain's entity map and to the save team manager's list, then sends a
 * create notice. Undo removes it from both and sends a delete notice, so the command can be undone
 * and redone.
 */
package com.jalnevia.zxapp.model.entity.saveTeam

import com.jalnevia.zxapp.cmd.DomainCommand
import com.jalnevia.zxapp.model.Domain

class CreateSaveTeamCommand(
    domain: Domain,
    val saveTeamEntity: SaveTeamEntity
) : DomainCommand(domain) {
    override fun execute() {
        domain.entityManager.addEntityToMap(saveTeamEntity)
        domain.saveTeamManager.listOfSaveTeamEntity.add(saveTeamEntity)
        notifyCreate(saveTeamEntity)
    }

    override fun undo() {
        domain.entityManager.removeEntity(saveTeamEntity)
        domain.saveTeamManager.listOfSaveTeamEntity.remove(saveTeamEntity)
        notifyDelete(saveTeamEntity)
    }
}
