/*
 * Stores old and new values for a go-to-refuge-rooms action and writes one set onto the entity:
 * execute writes each pair's second value and undo its first, both through valueSetter, optionally
 * inside the entity's notifyInitiative block. Rooms, stairs and ramps are held as id lists and
 * looked up in the domain's entity manager whenever they are applied, so the ids must still
 * resolve at undo and redo time.
 */
package com.jalnevia.zxapp.model.entity.behaviour

import com.jalnevia.zxapp.cmd.BaseUpdateCommand
import com.jalnevia.zxapp.cmd.BaseUpdateCommand.ValueType
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity.GoToRefugeRoomsType
import com.jalnevia.zxapp.model.entity.notifyInitiative
import com.jalnevia.zxapp.model.entity.ramp.RampEntity
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.model.entity.stair.StairEntity

class UpdateGoToRefugeRoomsCommand(
    actionEntity: GoToRefugeRoomsActionEntity,
    val isNotifyInitiative: Boolean,
) : BaseUpdateCommand<GoToRefugeRoomsActionEntity>(actionEntity) {

    /**
     * Null means the property is not part of this command and is left as it is on both execute and
     * undo.
     */
    var goToRefugeRoomsType: Pair<GoToRefugeRoomsType, GoToRefugeRoomsType>? = null
    var specifyRooms: Pair<List<Long>, List<Long>>? = null
    var specifyStairs: Pair<List<Long>, List<Long>>? = null
    var specifyRamps: Pair<List<Long>, List<Long>>? = null

    var executeCallBack: (() -> Unit)? = null
    var undoCallBack: (() -> Unit)? = null


    override fun valueSetter(vt: ValueType) {
        goToRefugeRoomsType?.let {
            entity.goToRefugeRoomsType = when (vt) {
                ValueType.Old -> it.first
                ValueType.New -> it.second
            }
        }

        // The three id lists are resolved and set independently; an id that is missing or of the
        // wrong entity type throws partway, after earlier properties in this method have already
        // been written.
        specifyRooms?.let {
            entity.setSpecifyRoomsValue(
                when(vt){
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }.map {
                    entity.domain.entityManager.getEntity(it)!! as RoomEntity
                }
            )
        }

        specifyStairs?.let {
            entity.setSpecifyStairsValue(
                when(vt){
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }.map {
                    entity.domain.entityManager.getEntity(it)!! as StairEntity
                }
            )
        }

        specifyRamps?.let {
            entity.setSpecifyRampsValue(
                when(vt){
                    ValueType.Old -> it.first
                    ValueType.New -> it.second
                }.map {
                    entity.domain.entityManager.getEntity(it)!! as RampEntity
                }
            )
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
        // Callbacks fire after the values are set, whether or not notifyInitiative wrapped them.
        executeCallBack?.invoke()
    }

    override fun undo() {
        if (isNotifyInitiative) {
            entity.notifyInitiative {
                valueSetter(ValueType.Old)
            }
        }else{
            valueSetter(ValueType.Old)
        }
        undoCallBack?.invoke()
    }
}
