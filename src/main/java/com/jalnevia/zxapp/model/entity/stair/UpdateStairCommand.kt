/*
 * Records old and new values of chosen stair properties and writes one side of them onto the
 * wrapped StairEntity: execute applies the new values and undo puts back the old ones. A property
 * left null is never touched, so a command can carry just the fields one edit changed. Both
 * directions go through valueSetter, and the ValueType it receives picks which side is written.
 */
package com.jalnevia.zxapp.model.entity.stair

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.cmd.BaseUpdateCommand

class UpdateStairCommand(stair: StairEntity) : BaseUpdateCommand<StairEntity>(stair) {
    /**
     * Each property is held as a pair with the old value first and the new value second; null
     * means the edit leaves that property alone.
     */
    var visible:Pair<Boolean,Boolean>? = null
    var width: Pair<Float, Float>? = null
    var opacity: Pair<Float, Float>? = null
    var color: Pair<Color, Color>? = null
    var threadRise: Pair<Float, Float>? = null
    var threadRun: Pair<Float, Float>? = null
    var length: Pair<Float, Float>? = null
    var name: Pair<String, String>? = null
    var material: Pair<String, String>? = null
    var peopleCount: Pair<Int, Int>? = null
    var density: Pair<Float, Float>? = null
    var velocityCorrection: Pair<Float, Float>? = null
    var fixVelocity: Pair<Float, Float>? = null
    var isRefuge: Pair<Boolean, Boolean>? = null

    override fun valueSetter(vp: ValueType) {
        // Old takes the pair's first element and New takes its second; with width = Pair(1.2f,
        // 1.5f), execute sets 1.5f and undo restores 1.2f.
        visible?.let {entity.visible = when (vp) {ValueType.Old -> it.first;ValueType.New -> it.second } }
        this@UpdateStairCommand.width?.let { entity.width = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.opacity?.let { entity.opacity = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.color?.let { entity.color =when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.threadRise?.let { entity.threadRise = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.threadRun?.let { entity.threadRun =when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.length?.let { entity.length = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.name?.let { entity.name =when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.material?.let { entity.material = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.peopleCount?.let { entity.peopleCount = when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.density?.let { entity.density =when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
        this@UpdateStairCommand.isRefuge?.let { entity.isRefuge =when(vp){ValueType.Old -> it.first; ValueType.New ->it.second} }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    /**
     * Restores only the properties that valueSetter writes, using the first element of their
     * pairs.
     */
    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
