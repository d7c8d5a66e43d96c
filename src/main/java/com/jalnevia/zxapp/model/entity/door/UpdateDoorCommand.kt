/*
 * Undoable property update for a DoorEntity: each nullable Pair field holds an (old, new) value
 * for one door property. execute writes each set field's second value and undo each set field's
 * first value, both through valueSetter, so the pairs should be filled before execute runs. Fields
 * left null are never touched, so one command can change any subset of the door's properties.
 */
package com.jalnevia.zxapp.model.entity.door

import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class UpdateDoorCommand(door: DoorEntity) : BaseUpdateCommand<DoorEntity>(door) {
    /**
     * Each pair is (old, new): first is restored on undo, second is applied on execute, and null
     * keeps the property out of this command.
     */
    var name: Pair<String, String>? = null
    var width: Pair<Float, Float>? = null
    var color: Pair<Color, Color>? = null
    var opacity: Pair<Float, Float>? = null

    /**
     * Each scope bound is its own pair and is written independently of its partner bound.
     */
    var xScopeMin: Pair<Float, Float>? = null
    var xScopeMax: Pair<Float, Float>? = null
    var yScopeMin: Pair<Float, Float>? = null
    var yScopeMax: Pair<Float, Float>? = null
    var zScopeMin: Pair<Float, Float>? = null
    var zScopeMax: Pair<Float, Float>? = null
    var isExit: Pair<Boolean, Boolean>? = null
    var visible: Pair<Boolean, Boolean>? = null
    var isCustomColor: Pair<Boolean, Boolean>? = null

    /**
     * Writes the chosen side of every non-null pair to entity in field order: name, width, color,
     * opacity, the six scope bounds, isExit, visible, isCustomColor. For example, with width =
     * (2f, 3f), ValueType.New sets entity.width to 3f and ValueType.Old sets it to 2f.
     */
    override fun valueSetter(vp: ValueType) {
        name?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.name = v
        }
        width?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.width = v
        }
        color?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.color = v
        }
        opacity?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.opacity = v
        }
        xScopeMin?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.xScopeMin = v
        }
        xScopeMax?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.xScopeMax = v
        }
        yScopeMin?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.yScopeMin = v
        }
        yScopeMax?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.yScopeMax = v
        }
        zScopeMin?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.zScopeMin = v
        }
        zScopeMax?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.zScopeMax = v
        }
        isExit?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.isExit = v
        }
        visible?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.visible = v
        }
        isCustomColor?.let {
            val v = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
            entity.isCustomColor = v
        }
    }

    override fun execute() {
        valueSetter(ValueType.New)
    }

    /**
     * Writes the same fields back with their first values, so calling execute again after undo
     * reapplies the second values.
     */
    override fun undo() {
        valueSetter(ValueType.Old)
    }

}
