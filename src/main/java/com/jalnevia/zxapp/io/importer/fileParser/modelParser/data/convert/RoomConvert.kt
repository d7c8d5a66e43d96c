/*
 * Turns an imported EgressRoom into a RoomEntity in three phases. convertToEntity builds the
 * entity from the room's geometry, colour and flags. addToDomain registers it with the room
 * manager and the entity map. solvedReference links it to nearby ramps, stairs and doors and to
 * its floor. The entity is kept in roomEntity between calls, so the later phases do nothing if
 * convertToEntity has not run.
 */
package com.jalnevia.zxapp.io.importer.fileParser.modelParser.data.convert

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import merlin.data.AMerlinObj
import merlin.data.egress.geom.EgressRoom

class RoomConvert(room: EgressRoom) :
    ASingleMerlinObjConvert("", room) {

    val room: EgressRoom
        get() = obj!! as EgressRoom

    var roomEntity: RoomEntity? = null

    override fun convertToEntity(domain: Domain) {
        val geom = RoomGeomInfo(room.model)
        //房间颜色
        val color = Color(room.color.red, room.color.green, room.color.blue, 255)

        roomEntity = RoomEntity(domain, geom.clone()).also {
            it.name = getNameWithPrefix(room.name)
            it.color = color.copy()
            it.opacity = room.opacity
            it.isRefuge = room.refugeArea
            it.visible = room.isVisible
            setSpeedModifier(it.velocitySelectList, room.speedModifier)
        }

    }

    override fun addToDomain(domain: Domain) {
        roomEntity?.let {
            domain.roomManager.listOfRoomEntity.add(it)
            it.notifyCreate()
            this.notifyCreate(it)

            domain.entityManager.addEntityToMap(it)
        }
    }

    override fun solvedReference(
        domain: Domain,
        objEntityMap: Map<AMerlinObj, AMerlinObjConvert>
    ) {
        roomEntity?.let {
            it.affectNeighbourhoodRampStairs()
            it.affectNeighbourhoodDoors()
            connectEntityToFloor(room, it, domain, objEntityMap)
        }

    }

}
