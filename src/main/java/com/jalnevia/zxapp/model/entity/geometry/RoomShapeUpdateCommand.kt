/*
 * An undoable command that switches a room between the old and new RoomGeomInfo stored in
 * geometryInfo. Each switch then rebuilds the room's body and edit item.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.RoomGeomInfo

class RoomShapeUpdateCommand(room: Room) : BaseUpdateCommand<Room>(room) {
    var geometryInfo: Pair<RoomGeomInfo, RoomGeomInfo>? = null

    override fun valueSetter(vp: ValueType) {
        // If geometryInfo was never set, both execute and undo do nothing.
        geometryInfo?.let {
            val v = when (vp) {
                ValueType.Old -> {
                    it.first
                }

                ValueType.New -> {
                    it.second
                }
            }
            entity.updateGeomInfo(v, true)
            entity.updateBody()
            entity.updateEditItem()
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
        // Only undo refreshes the neighbouring doors, and it does so after the old geometry is
        // back in place.
        entity.affectNeighbourhoodDoors()
    }
}
