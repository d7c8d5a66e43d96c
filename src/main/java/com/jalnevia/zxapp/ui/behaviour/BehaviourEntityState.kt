/*
 * Holds the editable UI state for one behaviour entity. Name, colour and wait time are copied from
 * the entity into Compose states, refreshed by onEntityUpdate when the entity reports a property
 * change, and name and colour are written back by applyModify. The companion fields are shared by
 * every instance. setActionEntityToAdd reads actionToAdd, builds the matching action entity for
 * this behaviour and registers it with the domain's entity manager. handleMessage turns
 * isCreateMode off when way-point creation ends.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.UpdateMessage
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.RemovePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.EntityState

class BehaviourEntityState(mainWindowState: MainWindowState, entity: BehaviourEntity): EntityState(mainWindowState, entity){
    /**
     * Because these live in the companion, the chosen action type, the pending action and the
     * create-mode flag are shared by all BehaviourEntityState instances rather than held per
     * behaviour.
     */
    companion object{
        val actionToAdd = mutableStateOf(CreateBehaviourActionMenuType.GoToWayPoint)
        var actionEntityToAdd: BehaviourActionEntity? by mutableStateOf(null)
        val isCreateMode = mutableStateOf(false)
    }

    val name = mutableStateOf(entity.name)

    val color = mutableStateOf(entity.color)

    /**
     * Starts as RGB 64,158,255, but onEntityUpdate replaces it with the entity's colour on every
     * update message for a behaviour entity.
     */
    val selectedColor = mutableStateOf(Color(64, 158, 255))

    /**
     * The menu offers every enum entry except those listed in exclued.
     */
    val actionMenuItems = CreateBehaviourActionMenuType.entries.filter { !CreateBehaviourActionMenuType.exclued.contains(it) }

    val waitTime = mutableStateOf(entity.waitTime)

    /**
     * Requires entity to be a non-null BehaviourEntity; otherwise the !! or the cast throws before
     * any action is built.
     */
    fun setActionEntityToAdd(){
        val entity = entity!! as BehaviourEntity
        // Each branch passes the same domain and this behaviour to the chosen action type's
        // constructor, so the new action is bound to the behaviour being edited.
        when(actionToAdd.value){
            CreateBehaviourActionMenuType.GoToWayPoint -> actionEntityToAdd = GoToWayPointActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.GoToExits -> actionEntityToAdd = GoToExitsActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.GoToElevator -> actionEntityToAdd = GoToElevatorActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.GoToRooms -> actionEntityToAdd = GoToRoomsActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.SavePeople -> actionEntityToAdd = SavePeopleActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.WaitForSave -> actionEntityToAdd = WaitForSaveActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.DetachFromSave -> actionEntityToAdd = DetachFromSaveActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.GoToPeopleTargets -> actionEntityToAdd = GoToPeopleTargetsActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.AbandonPeopleTargets -> actionEntityToAdd = AbandonPeopleTargetsActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.Wait -> actionEntityToAdd = WaitActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.WaitUntil -> actionEntityToAdd = WaitUntilActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.ChangeBehaviour -> throw NotImplementedError()
            CreateBehaviourActionMenuType.ChangeProfile -> actionEntityToAdd = ChangeProfileActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.RemovePeople -> actionEntityToAdd = RemovePeopleActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.WaitUntilSimulationEnd -> actionEntityToAdd = WaitUntilSimulationEndActionEntity(mainWindowState.domain, entity )
            CreateBehaviourActionMenuType.GotoRefugeRooms -> actionEntityToAdd = GoToRefugeRoomsActionEntity(mainWindowState.domain, entity )

        }
        // actionEntityToAdd is a delegated property, so it cannot be smart-cast and is read
        // through ?.let. The new action is added to the entity manager's map right after it is
        // created.
        actionEntityToAdd?.let { mainWindowState.domain.entityManager.addEntityToMap(it) }
    }

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        // Both a successful way-point creation and a cancel from the 3D scene end create mode.
        // Other events leave it unchanged.
        if (message is EventMessage){
            when(message.eventName){
                "onWayPointActionCreateSuccess" ,"onWayPointActionCreateCancelBy3DScene" ->{
                    isCreateMode.value = false
                }
            }
        }
    }

    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity,*>) {
        // The message must also be an EntityMessage, or this cast throws. Updates whose owner is
        // not a behaviour are ignored.
        val entity = (message as EntityMessage<*>).owner
        if (entity !is BehaviourEntity)
            return
        // Only name, color and waitTime refresh their states. Any other property name changes none
        // of them.
        when(message.property.name){
            "name" -> {
                name.value = entity.name
            }
            "color" -> {
                color.value = entity.color
            }
            "waitTime" -> {
                waitTime.value = entity.waitTime
            }
        }
        // Runs after the when for any property, so even a "name" update resets selectedColor to
        // the entity's current colour.
        selectedColor.value = entity.color

    }

    /**
     * Only name and colour are pushed back to the entity here. waitTime is not written by this
     * method.
     */
    fun applyModify(){
        (entity!! as BehaviourEntity).name = name.value
        (entity!! as BehaviourEntity).color = color.value

    }
}
