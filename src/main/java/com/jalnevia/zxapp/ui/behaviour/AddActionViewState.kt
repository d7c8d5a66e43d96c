/*
 * Holds the Compose state for adding an action to a behaviour. That state covers the chosen action
 * type, the list of types offered and a create-mode flag, plus the action entity being prepared. A
 * caller sets actionToAdd, then calls setActionEntityToAdd. That call builds an entity of the
 * matching class, bound to the domain and the behaviour, stores it in actionEntityToAdd and
 * registers it with the domain's entity manager. handleMessage clears create mode when either of
 * two way-point events arrives.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.mutableStateOf

import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.model.entity.BaseEntity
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

/**
 * The entity handed to EntityState must be a BehaviourEntity, because setActionEntityToAdd casts
 * entity back to that type.
 */
class AddActionViewState(
    mainWindowState: MainWindowState,
    behaviourEntity: BehaviourEntity,
    val targetBehaviourActionEntity: BehaviourActionEntity?,
): EntityState(mainWindowState, behaviourEntity){
    /**
     * Left empty, so updates to the behaviour entity change none of the state held here.
     */
    override fun onEntityUpdate(message: UpdateMessage<out BaseEntity, *>) {

    }

    /**
     * Defaults to GoToWayPoint. Its value at the time setActionEntityToAdd runs decides which
     * entity class is built.
     */
    val actionToAdd= mutableStateOf(CreateBehaviourActionMenuType.GoToWayPoint)
    /**
     * Filtered once, at construction, from the enum entries in declaration order, dropping each
     * type listed in exclued. The list is not rebuilt afterwards.
     */
    val actionMenuItems:List<CreateBehaviourActionMenuType> =
        CreateBehaviourActionMenuType.entries.filter { !CreateBehaviourActionMenuType.exclued.contains(it) }

    /**
     * Starts false. handleMessage resets it to false on the two way-point events.
     */
    val isCreateMode= mutableStateOf(false)
    /**
     * Backing state for actionEntityToAdd, so composables reading that property recompose when a
     * new entity is assigned.
     */
    private val actionEntityToAddState= mutableStateOf<BehaviourActionEntity?>(null)
    var actionEntityToAdd:BehaviourActionEntity?
        get() {
            return actionEntityToAddState.value
        }
        set(value) {
            actionEntityToAddState.value=value
        }

    /**
     * Each call replaces actionEntityToAdd with a new entity of the selected kind, then registers
     * it. Calling it twice registers two entities.
     */
    fun setActionEntityToAdd(){
        // Throws ClassCastException if the entity is not a BehaviourEntity.
        val behaviour=entity as BehaviourEntity
        // Every branch passes the same domain and behaviour; only the constructed class differs.
        // For example, with WaitUntil selected, a WaitUntilActionEntity is built and assigned.
        when(actionToAdd.value){

            CreateBehaviourActionMenuType.GoToWayPoint -> {
                actionEntityToAdd= GoToWayPointActionEntity(
                    domain= mainWindowState.domain,
                    behaviour = behaviour
                )
            }
            CreateBehaviourActionMenuType.GoToExits->{
                actionEntityToAdd= GoToExitsActionEntity(
                    domain= mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.GoToElevator -> {
                actionEntityToAdd = GoToElevatorActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.GoToRooms -> {
                actionEntityToAdd = GoToRoomsActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.GotoRefugeRooms -> {
                actionEntityToAdd = GoToRefugeRoomsActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.SavePeople -> {
                actionEntityToAdd = SavePeopleActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.WaitForSave -> {
                actionEntityToAdd = WaitForSaveActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }



            CreateBehaviourActionMenuType.DetachFromSave -> {
                actionEntityToAdd = DetachFromSaveActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.GoToPeopleTargets -> {
                actionEntityToAdd = GoToPeopleTargetsActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }
            CreateBehaviourActionMenuType.AbandonPeopleTargets -> {
                actionEntityToAdd= AbandonPeopleTargetsActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.Wait -> {
                actionEntityToAdd = WaitActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }


            CreateBehaviourActionMenuType.WaitUntil -> {
                actionEntityToAdd = WaitUntilActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.ChangeBehaviour -> throw NotImplementedError()

            CreateBehaviourActionMenuType.ChangeProfile -> {
                actionEntityToAdd = ChangeProfileActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.RemovePeople -> {
                actionEntityToAdd = RemovePeopleActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }

            CreateBehaviourActionMenuType.WaitUntilSimulationEnd -> {
                actionEntityToAdd=WaitUntilSimulationEndActionEntity(
                    domain = mainWindowState.domain,
                    behaviour = behaviour
                )
            }
        }

        // The property is nullable, so let is used to read it. After any branch that returns
        // normally, it holds the entity just built, which is then added to the entity manager's
        // map.
        actionEntityToAdd?.let {
            mainWindowState.domain.entityManager.addEntityToMap(it)

        }


    }



    /**
     * The base EntityState handling runs first, so this override only adds behaviour on top of it.
     */
    override fun handleMessage(message: Message) {
        super.handleMessage(message)

        // Only EventMessage carries an eventName. Other message kinds get just the base handling.
        if(message is EventMessage){
            when(message.eventName){
                "onWayPointActionCreateSuccess","onWayPointActionCreateCancelBy3DScene"->{
                    // Either a successful way-point creation or a cancel from the 3D scene ends
                    // create mode.
                    isCreateMode.value=false
                }
            }
        }
    }
}
