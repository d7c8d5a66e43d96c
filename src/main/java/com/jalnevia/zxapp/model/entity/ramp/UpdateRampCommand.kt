/*
 * Records old/new value pairs for a ramp's properties and writes one side of each pair back onto
 * the ramp entity, so the same command object can both apply an edit and reverse it. A caller sets
 * only the pairs it changed, and valueSetter skips any pair left null. Both directions run through
 * the one valueSetter path: execute selects the second value of each handled pair and undo selects
 * the first.
 */
package com.jalnevia.zxapp.model.entity.ramp

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class UpdateRampCommand(rampEntity: RampEntity) : BaseUpdateCommand<RampEntity>(rampEntity) {
    /**
     * Each pair holds (old, new): undo restores first, execute applies second, and null means the
     * property is left untouched.
     */
    var name: Pair<String, String>? = null
    var width: Pair<Float, Float>? = null
    var opacity: Pair<Float, Float>? = null
    var color: Pair<Color, Color>? = null
    var inclineAngle: Pair<Float, Float>? = null
    var inclineTangent: Pair<Float, Float>? = null
    var length: Pair<Float, Float>? = null
    var material: Pair<String, String>? = null
    var peopleCount: Pair<Int, Int>? = null
    var density: Pair<Float, Float>? = null
    var velocityCorrection: Pair<Float, Float>? = null
    var fixVelocity: Pair<Float, Float>? = null
    var isRefuge: Pair<Boolean, Boolean>? = null
    var visible: Pair<Boolean, Boolean>? = null
    /**
     * For each non-null pair this picks first for ValueType.Old or second for ValueType.New and
     * assigns it to entity. For example, width = Pair(1.2f, 1.5f) sets width to 1.5 on execute and
     * back to 1.2 on undo. Properties are written one after another, so the entity passes through
     * partly updated states while this runs.
     */
    override fun valueSetter(vp: ValueType) {
        this.visible?.let {
            entity.visible = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.width?.let {
            entity.width = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.opacity?.let {
            entity.opacity = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.color?.let {
            entity.color = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.inclineAngle?.let {
            entity.inclineAngle = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.inclineTangent?.let {
            entity.inclineTangent = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.length?.let {
            entity.length = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.name?.let {
            entity.name = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.material?.let {
            entity.material = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.peopleCount?.let {
            entity.peopleCount = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        this.density?.let {
            entity.density = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
        // The isRefuge pair is written to the entity's isRefuge property.
        this.isRefuge?.let {
            entity.isRefuge = when (vp) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }
    }

    /**
     * Applies the new values; running it again after undo reapplies the same pairs.
     */
    override fun execute() {
        valueSetter(ValueType.New)
    }

    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
