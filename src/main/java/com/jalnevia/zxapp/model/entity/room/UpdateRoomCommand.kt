/*
 * Records old and new values for a chosen set of room properties, so that a change can be applied
 * to a room entity and then reverted. Each nullable pair holds the value from before the change
 * first and the value after it second. A null pair means that property is left out of this change.
 * Both execute and undo go through valueSetter, which writes one side of every set pair onto the
 * base class's entity.
 */
package com.jalnevia.zxapp.model.entity.room

import androidx.compose.ui.graphics.Color
import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType

class UpdateRoomCommand(room: RoomEntity) : BaseUpdateCommand<RoomEntity>(room) {
    /**
     * Fields are meant to be filled in after construction and before execute is called, since
     * valueSetter reads them at call time.
     */
    var color: Pair<Color, Color>? = null
    var opacity: Pair<Float, Float>? = null
    var xScopeMin: Pair<Float, Float>? = null
    var xScopeMax: Pair<Float, Float>? = null
    var yScopeMin: Pair<Float, Float>? = null
    var yScopeMax: Pair<Float, Float>? = null
    var zScopeMin: Pair<Float, Float>? = null
    var zScopeMax: Pair<Float, Float>? = null
    var name: Pair<String, String>? = null
    var material: Pair<String, String>? = null
    var region: Pair<Float, Float>? = null
    var peopleCount: Pair<Int, Int>? = null
    var density: Pair<Float, Float>? = null
    var velocityCorrection: Pair<Float, Float>? = null
    var fixVelocity: Pair<Float, Float>? = null
    var isRefuge: Pair<Boolean, Boolean>? = null
    var visible: Pair<Boolean, Boolean>? = null

    /**
     * Each set pair is checked in turn, and inside apply, first and second refer to that pair. A
     * null pair is skipped, so the entity keeps its current value for that property. For example,
     * with opacity = 0.5f to 0.8f and everything else null, New writes 0.8f to the opacity alone
     * and Old writes 0.5f.
     */
    override fun valueSetter(vp: ValueType) {
        color?.apply {
            entity.color = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        opacity?.apply {
            entity.opacity = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        xScopeMin?.apply {
            entity.xScopeMin = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        xScopeMax?.apply {
            entity.xScopeMax = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        yScopeMin?.apply {
            entity.yScopeMin = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        yScopeMax?.apply {
            entity.yScopeMax = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        zScopeMin?.apply {
            entity.zScopeMin = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        zScopeMax?.apply {
            entity.zScopeMax = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        name?.apply {
            entity.name = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        material?.apply {
            entity.material = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        region?.apply {
            entity.region = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        // Unlike the other fields, this one is an Int pair, so the value written back is an Int.
        peopleCount?.apply {
            entity.peopleCount = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        density?.apply {
            entity.density = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        isRefuge?.apply {
            entity.isRefuge = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
        visible?.apply {
            entity.visible = when (vp) {
                ValueType.Old -> first
                ValueType.New -> second
            }
        }
    }

    /**
     * Applies the second value of every set pair.
     */
    override fun execute() {
        valueSetter(ValueType.New)
    }

    /**
     * Writes back each first value, which restores the properties that execute changed, provided
     * the pairs were not edited in between.
     */
    override fun undo() {
        valueSetter(ValueType.Old)
    }
}
