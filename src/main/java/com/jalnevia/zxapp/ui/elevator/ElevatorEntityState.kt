/*
 * Holds Compose observable copies of an elevator entity's properties so the UI can read and redraw
 * them. Each state starts from the entity's value when it is built. After that, the values change
 * only through onEntityUpdate, which copies the changed property from the entity. Changes to the
 * floor data or the floor priority also flip a shared refresh flag.
 */
package com.jalnevia.zxapp.ui.elevator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.FloorEntity
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.elevator.ElevatorEntity
import com.jalnevia.zxapp.model.entity.elevator.FloorData
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class ElevatorEntityState(mainWindowState: MainWindowState, entity: ElevatorEntity) :
    EntityState(mainWindowState, entity) {
    /**
     * The same entity passed to the superclass, kept with its elevator type so its fields can be
     * read without casting.
     */
    val elevatorEntity: ElevatorEntity = entity

    /**
     * Scope bounds are snapshots and stay current only while onEntityUpdate receives the matching
     * property messages.
     */
    val xScopeMin: MutableState<Float> = mutableStateOf(entity.xScopeMin)
    val xScopeMax: MutableState<Float> = mutableStateOf(entity.xScopeMax)
    val yScopeMin: MutableState<Float> = mutableStateOf(entity.yScopeMin)
    val yScopeMax: MutableState<Float> = mutableStateOf(entity.yScopeMax)
    val zScopeMin: MutableState<Float> = mutableStateOf(entity.zScopeMin)
    val zScopeMax: MutableState<Float> = mutableStateOf(entity.zScopeMax)

    var name : MutableState<String> = mutableStateOf(entity.name)
    /**
     * Stores the type's position in the enum's values() order rather than the constant itself, so
     * the first declared constant maps to 0.
     */
    var type : MutableState<Int> = mutableStateOf(ElevatorEntity.ElevatorType.values().indexOf(elevatorEntity.type))
    var nominalLoad : MutableState<Float> = mutableStateOf(elevatorEntity.nominalLoad)
    var openDelay : MutableState<Float> = mutableStateOf(elevatorEntity.openDelay)
    var closeDelay : MutableState<Float> = mutableStateOf(elevatorEntity.closeDelay)
    var callDistance : MutableState<Float> = mutableStateOf(elevatorEntity.callDistance)
    var isDoubleDeck : MutableState<Boolean> = mutableStateOf(elevatorEntity.isDoubleDeck)
    var dischargeFloor : MutableState<FloorEntity> = mutableStateOf(elevatorEntity.dischargeFloor)
    var initialFloor : MutableState<FloorEntity> = mutableStateOf(elevatorEntity.initialFloor)
    // Flipped whenever floor data or priority changes so dependent UI refreshes
    var needUpdate : MutableState<Boolean> = mutableStateOf(false)
    var floorData : MutableState<Map<FloorEntity, FloorData>> = mutableStateOf(elevatorEntity.floorData)
    var floorPriority : MutableState<List<FloorEntity>?> = mutableStateOf(elevatorEntity.floorPriority)

    /**
     * The message is cast with a plain as, so a message that is not an EntityMessage throws
     * ClassCastException.
     */
    override fun onEntityUpdate(message: UpdateMessage<*, *>) {
        // If the owner is not an ElevatorEntity, the safe cast gives null and the message is
        // ignored.
        val entity = (message as EntityMessage<*>).owner as? ElevatorEntity
        if (entity != null) {
            // Dispatches on the changed property's name and re-reads the current value from the
            // entity rather than from the message. Names not listed here are ignored.
            when (message.property.name) {
                ElevatorEntity::xScopeMin.name -> xScopeMin.value = entity.xScopeMin
                ElevatorEntity::xScopeMax.name -> xScopeMax.value = entity.xScopeMax
                ElevatorEntity::yScopeMin.name -> yScopeMin.value = entity.yScopeMin
                ElevatorEntity::yScopeMax.name -> yScopeMax.value = entity.yScopeMax
                ElevatorEntity::zScopeMin.name -> zScopeMin.value = entity.zScopeMin
                ElevatorEntity::zScopeMax.name -> zScopeMax.value = entity.zScopeMax

                ElevatorEntity::name.name -> name.value = entity.name
                ElevatorEntity::type.name -> type.value = ElevatorEntity.ElevatorType.values().indexOf(elevatorEntity.type)
                ElevatorEntity::nominalLoad.name -> nominalLoad.value = entity.nominalLoad
                ElevatorEntity::openDelay.name -> openDelay.value = entity.openDelay
                ElevatorEntity::closeDelay.name -> closeDelay.value = entity.closeDelay
                ElevatorEntity::callDistance.name -> callDistance.value = entity.callDistance
                ElevatorEntity::isDoubleDeck.name -> isDoubleDeck.value = entity.isDoubleDeck
                ElevatorEntity::dischargeFloor.name -> dischargeFloor.value = entity.dischargeFloor
                ElevatorEntity::initialFloor.name -> initialFloor.value = entity.initialFloor
                ElevatorEntity::floorData.name -> {
                    floorData.value = entity.floorData
                    // Negating the flag always yields a different value, so each change notifies
                    // readers. Setting true twice in a row would be an equal write under the
                    // default equality policy and would notify nothing.
                    needUpdate.value = !needUpdate.value
                }
                ElevatorEntity::floorPriority.name -> {
                    floorPriority.value = entity.floorPriority
                    needUpdate.value = !needUpdate.value
                }
            }
        }
    }
}
