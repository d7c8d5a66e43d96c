/*
 * Creates a level entity in the domain's room list from the geometry, name and color captured at
 * construction, and removes it again on undo.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.cmd.BaseCreateCommand
import com.jalnevia.zxapp.model.Domain
import com.jalnevia.zxapp.model.entity.RoomGeomInfo
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity

class CreateLevelCommand(
    domain: Domain,
    name: String,
    info: RoomGeomInfo,
    color: Color
) : BaseCreateCommand<LevelEntity>(domain) {
    val geomInfo: RoomGeomInfo
    val color: Color
    val name: String

    init {
        geomInfo = info.clone()
        this.color = color.copy()
        this.name = name
    }

    /**
     * Registers the level in listOfRoomEntity before updating neighbouring ramps and stairs and
     * sending creation notices.
     */
    override fun createEntity(): LevelEntity {
        val roomEntity = LevelEntity(domain, geomInfo)
        domain.roomManager.listOfRoomEntity.add(roomEntity)
        roomEntity.name = name
        roomEntity.color = color.copy()
        roomEntity.affectNeighbourhoodRampStairs()
        roomEntity.notifyCreate()
        notifyCreate(roomEntity)
        return roomEntity
    }

    /**
     * Reverses createEntity: it drops door references to the level, removes the level from the
     * room list, then sends deletion notices.
     */
    override fun undoFun() {
        domain.roomManager.removeDoorRef(entity)
        domain.roomManager.listOfRoomEntity.remove(entity)
        entity.notifyDelete()
        notifyDelete(entity)
    }
}
