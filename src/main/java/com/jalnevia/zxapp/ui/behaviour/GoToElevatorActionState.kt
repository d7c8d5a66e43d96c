/*
 * Holds Compose-observable copies of a go-to-elevator action entity's fields, plus elevator and
 * floor lists from the domain, for the UI to read and edit. onEntityUpdate keeps these copies in
 * step when this same entity's type or elevator list changes, and it ignores other entities and
 * properties.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList

import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class GoToElevatorActionState(
    mainWindowState: MainWindowState,
    override val entity: GoToElevatorActionEntity
) : EntityState(mainWindowState, entity) {

    val goToElevatorType = mutableStateOf(entity.goToElevatorType)

    val specifyElevators = entity.specifyElevators.toMutableStateList()

    /**
     * Copied once at construction, so later changes in the elevator manager don't reach this list.
     */
    val allElevators = mainWindowState.domain.elevatorManager.allElevatorEntity.toMutableStateList()

    /**
     * Sorted by ascending working value, and floorName keeps the same order.
     */
    val floors = mainWindowState.domain.floorManager.floorList.sortedBy { it.workingValue }
    val floorName = floors.map { it.name }

    /**
     * Compares counts only: for example, 3 selected out of 3 elevators gives true.
     */
    val isCheckAll = mutableStateOf(specifyElevators.size == allElevators.size)

    val showCheckedElevator = mutableStateOf(false)

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {
        val msg = message as EntityMessage<*>
        (msg.owner as? GoToElevatorActionEntity)?.let { owner ->
            if (owner == entity) {
                when(message.property.name){
                    GoToElevatorActionEntity::goToElevatorType.name -> {
                        goToElevatorType.value = owner.goToElevatorType
                    }
                    GoToElevatorActionEntity::specifyElevators.name -> {
                        // The list is replaced in full, then the check-all flag is recomputed
                        // against the elevator count copied at construction.
                        specifyElevators.clear()
                        specifyElevators.addAll(owner.specifyElevators)

                        isCheckAll.value = specifyElevators.size == allElevators.size
                    }
                }
            }
        }
    }

}
