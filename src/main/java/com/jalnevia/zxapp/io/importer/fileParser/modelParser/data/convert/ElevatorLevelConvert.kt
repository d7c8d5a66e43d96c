/*
 * Turns an imported elevator room into a LevelEntity and registers it in the domain.
 * convertToEntity builds the entity and stores it in levelEntity. addToDomain and solvedReference
 * act only when that field is set, so conversion has to run before them. solvedReference then has
 * the level update its neighbouring ramps/stairs and doors.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity
import com.jalnevia.zxapp.model.entity.room.roomDefaultColor

import merlin.data.AMerlinObj
import merlin.data.egress.elevators.ElevatorRoom

class ElevatorLevelConvert(level: ElevatorRoom) : ASingleMerlinObjConvert("", level) {
    /**
     * Stays null until convertToEntity runs; the later steps do nothing while it is null.
     */
    var levelEntity: LevelEntity? = null

    /**
     * Casts the wrapped obj and throws if obj is null or is not an ElevatorRoom.
     */
    val level: ElevatorRoom
        get() = obj!! as ElevatorRoom

    override fun convertToEntity(domain: Domain) {
        val model = level.getModel()
        val roomGeom = RoomGeomInfo(model)
        var roomColor: Color
        // A level with no color gets roomDefaultColor; otherwise its four channels are copied into
        // a Compose Color.
        if (level.getColor() != null) {
            roomColor = Color(
                level.getColor().red,
                level.getColor().green,
                level.getColor().blue,
                level.getColor().alpha
            )
        } else roomColor = roomDefaultColor
        // The entity receives a clone of the geometry, not roomGeom itself.
        val entity = LevelEntity(domain, roomGeom.clone())
        entity.name = getNameWithPrefix(level.getName())
        entity.color = roomColor.copy()
        entity.opacity = level.getOpacity()
        entity.isRefuge = level.getRefugeArea()
        entity.visible = level.isVisible
        // The inherited helper maps the level's speed modifier into the entity's
        // velocitySelectList.
        setSpeedModifier(entity.velocitySelectList, level.getSpeedModifier())
        levelEntity = entity
    }

    override fun addToDomain(domain: Domain) {
        if (levelEntity != null) {
            // The level joins the room list before any create notification fires and before it is
            // put in the entity map.
            domain.roomManager.listOfRoomEntity.add(levelEntity!!)
            levelEntity!!.notifyCreate()
            notifyCreate(levelEntity!!)
            domain.entityManager.addEntityToMap(levelEntity!!)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        // Skipped when conversion produced no entity.
        if (levelEntity != null) {
            levelEntity!!.affectNeighbourhoodRampStairs()
            levelEntity!!.affectNeighbourhoodDoors()
        }
    }
}
