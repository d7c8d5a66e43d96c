/*
 * Applies or reverts edits to a waypoint action's position and reach radius as an undoable
 * command. Each of the four pairs is optional and is written only when set, so one command can
 * change any subset of the fields. Execute writes the second values and undo the first, inside
 * notifyInitiative when isNotifyInitiative is true. The matching callback runs afterwards in both
 * cases.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.notifyInitiative

class UpdateGoToWayPointCommand(
    actionEntity: GoToWayPointActionEntity,
    val isNotifyInitiative: Boolean = false
) : BaseUpdateCommand<GoToWayPointActionEntity>(actionEntity) {
    // Each pair holds the old value first and the new value second
    var posX: Pair<Float, Float>? = null
    var posY: Pair<Float, Float>? = null
    var posZ: Pair<Float, Float>? = null
    var reachRadius: Pair<Float, Float>? = null
    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null
    /**
     * Fields are written in the order X, Y, Z, then radius. For example, posX = 1f to 4f with the
     * rest null sets only posX: 4f on New and back to 1f on Old.
     */
    override fun valueSetter(vt: ValueType) {
        posX?.let { p ->
            entity.posX = (when (vt) {
                ValueType.Old -> p.first
                ValueType.New -> p.second
            })
        }
        posY?.let { p ->
            entity.posY = (when (vt) {
                ValueType.Old -> p.first
                ValueType.New -> p.second
            })
        }
        posZ?.let { p ->
            entity.posZ = (when (vt) {
                ValueType.Old -> p.first
                ValueType.New -> p.second
            })
        }

        reachRadius?.let { p ->
            entity.reachRadius = (when (vt) {
                ValueType.Old -> p.first
                ValueType.New -> p.second
            })
        }
    }

    override fun execute() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.New)
            }
        } else {
            valueSetter(ValueType.New)
        }
        executeCallBack?.invoke()
    }

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        } else {
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
