/*
 * Holds optional old/new pairs for a go-to-exits action's name, exit type and chosen door ids, and
 * writes one side of each onto the entity. execute applies the second values and undo the first,
 * optionally inside entity.notifyInitiative, and each then fires its own callback.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity.GoToExitsType
import com.jalnevia.zxapp.model.entity.door.DoorEntity

class UpdateGoToExitsActionCommand(actionEntity: GoToExitsActionEntity, val isNotifyInitiative: Boolean = false) :
    BaseUpdateCommand<GoToExitsActionEntity>(actionEntity) {

    // below are variables stored old/new value
    var name: Pair<String, String>? = null
    var desc: Pair<String, String>? = null
    var goToExitsType: Pair<GoToExitsType, GoToExitsType>? = null
    var specifyDoors: Pair<List<Long>, List<Long>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null

    /**
     * name, goToExitsType and specifyDoors are applied in that order, each only when its pair is
     * non-null; for example a name of Pair("A", "B") sets "B" on New and "A" on Old.
     */
    override fun valueSetter(vt: ValueType) {
        name?.let { ts->
            val newStr = when (vt) {
                ValueType.Old -> ts.first
                ValueType.New -> ts.second
            }
            entity.name = newStr
        }
        // TODO: desc
        goToExitsType?.let { tfi ->
            val newTFI = when (vt) {
                ValueType.Old -> tfi.first
                ValueType.New -> tfi.second
            }
            entity.goToExitsType = newTFI
        }
        specifyDoors?.let { tfi ->
            val newTFI = when (vt) {
                ValueType.Old -> tfi.first
                ValueType.New -> tfi.second
            }
            entity.setSpecifyDoorsValue(newTFI.map {
                // Door ids are looked up each time this runs, so a door missing from the entity
                // manager makes !! throw, and a non-door entity fails the cast.
                entity.domain.entityManager.getEntity(it)!! as DoorEntity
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
        // This runs even when no pair was set, because it does not depend on what valueSetter
        // wrote.
        undoCallBack?.invoke()
    }
}
