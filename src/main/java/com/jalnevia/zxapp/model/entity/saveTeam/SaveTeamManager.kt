/*
 * Keeps a domain's ordered list of save teams, creates and deletes them with change notifications,
 * and finds the people tied to a team by scanning every person's behaviour actions. On initialize
 * it seeds one default team and registers it in the entity map. Restoring runs deserializer first,
 * which replaces the list, then onRestoreFinish, which resolves id links and announces all teams
 * as created.
 */
package com.jalnevia.zxapp.model.entity.saveTeam

import com.jalnevia.serialize.ElementReader
import com.jalnevia.serialize.ElementWriter
import com.jalnevia.serialize.IExporter
import com.jalnevia.zxapp.cmd.Command
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.BaseManager
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.people.PeopleEntity
import com.jalnevia.zxapp.model.tree.EntityItem

class SaveTeamManager(
    domain: Domain
): BaseManager(domain) {
    var listOfSaveTeamEntity: MutableList<SaveTeamEntity> = mutableListOf()
    val allSaveTeamEntity get() = listOfSaveTeamEntity
    /**
     * True only with two or more teams, so with a single team this gives false.
     */
    fun canDelete() = listOfSaveTeamEntity.size > 1

    /**
     * A person counts once if any of their actions is a SavePeopleActionEntity pointing at this
     * team, even when several actions match.
     */
    fun findAllTeamMember(team: SaveTeamEntity): List<PeopleEntity> {
        return domain.peopleManager.getAllPeople().filter { people ->
            people.behaviour.actions.any { action ->
                action is SavePeopleActionEntity && action.team == team
            }
        }
    }

    fun findAllPeopleAskForSave(team: SaveTeamEntity): List<PeopleEntity> {
        // A waiting person matches if their WaitForSaveActionEntity accepts any team, or lists
        // this team among its specified teams.
        return domain.peopleManager.getAllPeople().filter { people ->
            people.behaviour.actions.any { action ->
                action is WaitForSaveActionEntity && (action.saveTeamType == WaitForSaveActionEntity.SaveTeamType.Any || action.specifySaveTeams.any { it == team })
            }
        }
    }

    fun createSaveTeamByExist(existSaveTeam: SaveTeamEntity, overrideName: String = "") {
        // The copy goes through createSaveTeam, so it is appended and announced like a new team; a
        // null clone throws here.
        createSaveTeam(existSaveTeam.clone()!! as SaveTeamEntity)
    }

    fun createSaveTeam(entity: SaveTeamEntity) {
        listOfSaveTeamEntity.add(entity)
        notifyCreate(entity)
    }

    fun deleteBehaviour(entity: SaveTeamEntity) {
        listOfSaveTeamEntity.remove(entity)
        notifyDelete(entity)
    }

    override fun createDeleteCommand(entityItems: List<EntityItem>): List<Command> {
        // Items whose entity is not a save team are dropped; each remaining team gets its own
        // delete command.
        return entityItems.filter { it.entity is SaveTeamEntity }.map { DeleteSaveTeamCommand(domain, it.entity as SaveTeamEntity) }
    }

    override fun initialize() {
        println("SaveTeamManager initialize")
        val entity = SaveTeamEntity(domain)
        createSaveTeam(entity)
        // Registering the default team in the entity map makes it findable by id, which id-based
        // restore and orders depend on.
        domain.entityManager.addEntityToMap(entity)
    }

    override fun clear() {
        // Listeners are told before clearing, while the teams are still in the list.
        notifyMultiDelete(listOfSaveTeamEntity)
        listOfSaveTeamEntity.clear()
    }

    override fun onRestore() {
        println("BehaviourManager onRestore")
    }

    override fun onRestoreFinish() {
        println("SaveTeamManager onRestoreFinish")
        // 根据ID恢复关联的实体
        listOfSaveTeamEntity.forEach {
            // This runs only after every entity is deserialized, so the stored ids can resolve;
            // creation is announced afterwards with links in place.
            it.restoreEntityById()
        }
        notifyMultiCreate(listOfSaveTeamEntity)
    }

    override fun serializer(exporter: IExporter): ElementWriter {
        val writer = exporter.getWriter(this)
        // The key must match the one read back in deserializer.
        writer.writeList("listOfSaveTeamEntity", listOfSaveTeamEntity)
        return writer
    }

    override fun deserializer(reader: ElementReader) {
        listOfSaveTeamEntity.clear()
        listOfSaveTeamEntity.addAll(reader.readSerializerList("listOfSaveTeamEntity"){SaveTeamEntity(domain)})
        println("SaveTeamManager deserializer")
    }
}
