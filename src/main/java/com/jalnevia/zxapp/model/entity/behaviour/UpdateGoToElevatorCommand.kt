/*
 * Holds optional old/new pairs for a go-to-elevator action's target floor, elevator type and
 * chosen elevator ids, and writes one side of each onto the entity. execute applies the second
 * values and undo the first, each then firing its own optional callback, and any pair left null is
 * skipped.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity.GoToElevatorType
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity

class UpdateGoToElevatorCommand(actionEntity: GoToElevatorActionEntity, val isNotifyInitiative: Boolean = false) :
    BaseUpdateCommand<GoToElevatorActionEntity>(actionEntity) {

    // below are variables stored old/new value
    var targetFloorIndex: Pair<Int, Int>? = null
    var goToElevatorType: Pair<GoToElevatorType, GoToElevatorType>? = null
    var specifyElevators: Pair<List<Long>, List<Long>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    /**
     * Only pairs that were set are written, so setting just goToElevatorType leaves the floor
     * untouched; for example Pair(2, 5) writes 5 on New and 2 on Old.
     */
    override fun valueSetter(vt: ValueType) {
        targetFloorIndex?.let { tfi ->
            val newTFI = when (vt) {
                ValueType.Old -> tfi.first
                ValueType.New -> tfi.second
            }
            entity.targetFloorIndex.value = newTFI
        }
        goToElevatorType?.let { tfi ->
            val newTFI = when (vt) {
                ValueType.Old -> tfi.first
                ValueType.New -> tfi.second
            }
            entity.goToElevatorType = newTFI
        }
        specifyElevators?.let { tfi ->
            val newTFI = when (vt) {
                ValueType.Old -> tfi.first
                ValueType.New -> tfi.second
            }
            // Stored ids are turned back into elevator entities each time this runs, so an id the
            // entity manager cannot find throws at !!, and any other entity type fails the cast.
            entity.setSpecifyElevatorsValue(newTFI.map {
                entity.domain.entityManager.getEntity(it)!! as ElevatorEntity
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
        // The callback runs after the values are set, outside the notifyInitiative block.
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
