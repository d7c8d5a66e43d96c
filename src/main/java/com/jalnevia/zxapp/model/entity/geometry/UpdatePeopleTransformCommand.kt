/*
 * Undoable edit that moves and rotates a People entity: callers fill the optional location and
 * orientation pairs as old and new values, execute applies the second of each, and undo applies
 * the first.
 */
package com.jalnevia.zxapp.model.entity.geometry

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class UpdatePeopleTransformCommand(people: People) : BaseUpdateCommand<People>(people) {
    var location: Pair<Vector3f, Vector3f>? = null
    var orientation: Pair<Float, Float>? = null
    /**
     * Each pair is (old, new), so vp picks first or second; a null pair leaves that property
     * untouched, but updateHandleTRS still runs.
     */
    override fun valueSetter(vp: ValueType) {
        val location = location
        if (location != null) {
            val pos = when (vp) {
                ValueType.Old -> location.first
                ValueType.New -> location.second
            }
            entity.setLocation(pos.x, pos.y, pos.z)
        }
        val orientation = orientation
        if (orientation != null) {
            val angle = when (vp) {
                ValueType.Old -> orientation.first
                ValueType.New -> orientation.second
            }
            entity.setOrient(angle)
        }
        entity.updateHandleTRS()
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
