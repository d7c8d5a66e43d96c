/*
 * Undo/redo command holding before and after DoorGeomInfo snapshots. execute applies the after
 * snapshot and undo the before one, both through Door.updateGeomInfo.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import kotlin.Pair

class DoorShapeUpdateCommand(
    door: Door
) : BaseUpdateCommand<Door>(door) {
    var geomInfo: Pair<DoorGeomInfo, DoorGeomInfo>? = null
    override fun valueSetter(vp: ValueType) {
        // With no snapshots set, execute and undo do nothing.
        val geomInfo = geomInfo ?: return
        val info = when (vp) {
            ValueType.Old -> geomInfo.first
            ValueType.New -> geomInfo.second
        }
        entity.updateGeomInfo(info)
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
