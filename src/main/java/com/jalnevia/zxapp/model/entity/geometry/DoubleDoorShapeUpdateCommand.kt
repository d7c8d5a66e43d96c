/*
 * Undoable command that moves a DoubleDoorBase between two geometry snapshots. Execute applies the
 * second element of geomInfo and undo applies the first, each through updateGeomInfo on the
 * entity.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class DoubleDoorShapeUpdateCommand(doubleDoorBase: DoubleDoorBase) :
    BaseUpdateCommand<DoubleDoorBase>(doubleDoorBase) {

    /**
     * The old snapshot goes first and the new one second; while this is null, execute and undo do
     * nothing.
     */
    var geomInfo: Pair<DoubleDoorBaseGeomInfo, DoubleDoorBaseGeomInfo>? = null

    override fun valueSetter(vp: ValueType) {
        geomInfo?.let { info ->
            when (vp) {
                ValueType.Old -> info.first
                ValueType.New -> info.second
            }.also { entity.updateGeomInfo(it) }
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
