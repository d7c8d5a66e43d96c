/*
 * Records an undoable edit to a vehicle shape entity: each changed property is kept as an old/new
 * pair, and execute or undo writes one side of every set pair onto the entity given to the base
 * command. Null properties are never touched, so one command can change any subset of fields.
 */
package com.jalnevia.zxapp.model.entity.vehicleShape

import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class UpdateVehicleShapeCommand(vehicleShape: VehicleShapeEntity): BaseUpdateCommand<VehicleShapeEntity>(vehicleShape) {
    /**
     * Each pair is (old, new); null means the field is not part of this edit. Example: height set
     * to 1.0f to 1.5f makes execute write 1.5f and undo write 1.0f.
     */
    var description: Pair<String,String>? = null
    var height: Pair<Float,Float>? = null
    var animation: Pair<String,String>? = null
    var model3D: Pair<String,String>? = null
    var occupantsOffsetX: Pair<Float,Float>? = null
    var occupantsOffsetY: Pair<Float,Float>? = null
    var occupantsOffsetZ: Pair<Float,Float>? = null
    var fitsPoints: Pair<List<Vector3f>, List<Vector3f>>? = null
    var centerX: Pair<Float,Float>? = null
    var centerY: Pair<Float,Float>? = null
    var attachPoints: Pair<List<Vector3f>, List<Vector3f>>? = null
    /**
     * Old selects first and New selects second of each non-null pair; height, animation and
     * model3D go through entity methods, the rest are plain assignments.
     */
    override fun valueSetter(vp: ValueType) {
        description?.let { entity.description = when(vp) { ValueType.Old->it.first; ValueType.New->it.second } }
        height?.let { entity.setVehicleHeight(when(vp){ValueType.Old->it.first; ValueType.New->it.second}) }
        animation?.let { entity.setAnimationValue(when(vp){ValueType.Old->it.first; ValueType.New->it.second}) }
        model3D?.let { entity.setModel3DValue(when(vp){ValueType.Old->it.first; ValueType.New->it.second}) }
        occupantsOffsetX?.let { entity.occupantsOffsetX = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        occupantsOffsetY?.let { entity.occupantsOffsetY = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        occupantsOffsetZ?.let { entity.occupantsOffsetZ = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        fitsPoints?.let { entity.fitsPoints = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        centerX?.let { entity.centerX = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        centerY?.let { entity.centerY = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }
        attachPoints?.let { entity.attachPoints = when(vp){ValueType.Old->it.first; ValueType.New->it.second} }

    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    /**
     * Undo restores only the fields this command set, leaving all others as they are.
     */
    override fun undo() {
        valueSetter(ValueType.Old)

    }
}
