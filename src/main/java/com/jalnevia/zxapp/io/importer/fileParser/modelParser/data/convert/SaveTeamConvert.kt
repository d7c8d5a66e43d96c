/*
 * Builds a SaveTeamEntity from an AssistedEvacTeam and registers it in the entity map and the save
 * team manager. The team is linked to no other entity, so solvedReference is empty.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.saveTeam.SaveTeamEntity
import merlin.data.AMerlinObj
import merlin.data.AssistedEvacTeam

class SaveTeamConvert(assistedEvacTeam: AssistedEvacTeam) :
    ASingleMerlinObjConvert("", assistedEvacTeam) {
    val assistedEvacTeam: AssistedEvacTeam
        get() = obj!! as AssistedEvacTeam

    var saveTeamEntity: SaveTeamEntity? = null

    override fun convertToEntity(domain: Domain) {
        saveTeamEntity = SaveTeamEntity(domain).also {
            it.name = getNameWithPrefix(assistedEvacTeam.name)
            // The cast throws if the description property is null or is not a String.
            it.desc = assistedEvacTeam.getProperty(AssistedEvacTeam.PROP_DESC) as String
            // 设置优先区域保存顺序
            val list =
                assistedEvacTeam.getProperty(AssistedEvacTeam.PROP_OCC_ASSIST_ORDER) as List<*>
            // Only emptiness is checked, not the contents: an empty assist order gives Distance,
            // and a list with even one element gives Specify.
            it.savePriorityType = if (list.isEmpty()) {
                SaveTeamEntity.SavePriorityType.Distance
            } else {
                SaveTeamEntity.SavePriorityType.Specify
            }
        }
    }

    override fun addToDomain(domain: Domain) {
        saveTeamEntity?.let {
            domain.entityManager.addEntityToMap(it)

            domain.saveTeamManager.listOfSaveTeamEntity.add(it)
            this.notifyCreate(it)
        }

    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {

    }

}
