/*
 * Renders the editing side panel for one behaviour entity and lets the user append a new action to
 * it. While the view is on screen, its BehaviourEntityState is registered as a listener on the
 * main window state, and it is unregistered on dispose. Two collapsible panels show the
 * behaviour's content and the action-type picker. When the class-level create-mode flag is set, a
 * third block shows an editor for the pending action held in
 * BehaviourEntityState.actionEntityToAdd. Its Add button passes that action to the behaviour
 * manager and clears both shared fields, which all instances of the view read and write.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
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
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Builds the panel from three parts in a fixed order: the behaviour content, the add-action
 * selector, and, only in create mode, the pending-action editor with its Add button. The state
 * passed in supplies mainWindowState, which every child editor receives, and entity, which becomes
 * the target of addAction. Create mode and the pending action are read from BehaviourEntityState
 * itself rather than from this state instance, so any view instance can set them or clear them.
 */
@Composable
fun behaviourEntityView(state: BehaviourEntityState) {
    // Keyed on state, so switching to another BehaviourEntityState runs onDispose for the old one
    // before the new one registers.
    DisposableEffect(state) {
        // Registration runs once per distinct state key, not on every recomposition, so the
        // listener is added exactly once for each state shown.
        state.mainWindowState.registerListener(state)
        onDispose {
            // The flags live on BehaviourEntityState, not on the instance. Disposing any behaviour
            // view therefore cancels a pending add for every view, and the next view does not open
            // already in create mode.
            BehaviourEntityState.isCreateMode.value = false
            BehaviourEntityState.actionEntityToAdd = null
            // Keep it after the resets above so the shared flags are cleared on every dispose.
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(LocalZhiXingStrings.current.behavior) {
        // BehaviourEntityContent(state) produces a value that is then invoked with the panel's
        // content scope as its argument.
        BehaviourEntityContent(state)(this)
    }

    CollapsiblePanel(LocalZhiXingStrings.current.addAction) {
        // Same pattern as the content panel above: the selector is built from state and then
        // invoked with the panel's scope.
        AddActionTypeSelect(state)(this)
    }

    // 在此显示待添加的 Action
    if (BehaviourEntityState.isCreateMode.value){
        // The editor and the Add button are stacked top-to-bottom and start-aligned inside this
        // box.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Binding the pending action to a local val smart-casts it in each branch, so the
                // matching editor gets the concrete entity type. The state wrappers are
                // constructed inline without remember, so each recomposition passes a newly built
                // wrapper around the same entity. A null action or an unlisted type falls through
                // to the empty else branch. In that case no editor is drawn, but the Add button
                // below still appears.
                when (val actionToAdd = BehaviourEntityState.actionEntityToAdd) {
                    is GoToWayPointActionEntity -> {
                        // This is the only wrapper in the list built with a third argument, passed
                        // here as true.
                        goToWayPointActionEntityView(
                            state.mainWindowState,
                            GoToWayPointActionState(
                                state.mainWindowState,
                                actionToAdd,
                                true
                            )
                        )
                    }

                    is GoToExitsActionEntity -> {
                        goToExitsActionEntityView(
                            state.mainWindowState, GoToExitsActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is GoToRoomsActionEntity -> {
                        goToRoomsActionEntityView(
                            state.mainWindowState, GoToRoomsActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is GoToElevatorActionEntity -> {
                        GoToElevatorActionEntityView(
                            state.mainWindowState, GoToElevatorActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is GoToPeopleTargetsActionEntity -> {
                        goToPeopleTargetsActionEntityView(
                            state.mainWindowState,
                            GoToPeopleTargetActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is AbandonPeopleTargetsActionEntity -> {
                        abandonPeopleTargetsActionEntityView(
                            state.mainWindowState,
                            AbandonPeopleTargetActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is WaitActionEntity -> {
                        waitActionEntityView(
                            state.mainWindowState,
                            WaitActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is WaitUntilActionEntity -> {
                        waitUntilActionEntityView(
                            state.mainWindowState,
                            WaitUntilActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }

                    is ChangeProfileActionEntity -> {
                        changeProfileActionEntityView(
                            state.mainWindowState,
                            ChangeProfileActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }
                    is RemovePeopleActionEntity -> {
                        // Unlike most branches, this editor receives the entity directly, with no
                        // state wrapper around it.
                        removePeopleActionEntityView(
                            state.mainWindowState,
                            actionToAdd
                        )
                    }
                    is SavePeopleActionEntity -> {
                        savePeopleActionEntityView(
                            state.mainWindowState,
                            SavePeopleActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }
                    is WaitForSaveActionEntity -> {
                        waitForSaveActionEntityView(
                            state.mainWindowState,
                            WaitForSaveActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }
                    is DetachFromSaveActionEntity -> {
                        detachFromSaveEntityView(
                            state.mainWindowState,
                            DetachFromSaveActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }
                    is WaitUntilSimulationEndActionEntity -> {
                        // This editor also takes the raw entity instead of a state wrapper.
                        waitUntilSimulationEndActionEntityView(
                            state.mainWindowState,
                            actionToAdd
                        )
                    }
                    is GoToRefugeRoomsActionEntity -> {
                        goToRefugeRoomsActionEntityView(
                            state.mainWindowState,
                            GoToRefugeRoomsActionState(
                                state.mainWindowState,
                                actionToAdd
                            )
                        )
                    }
                    else -> {

                    }
                }
                // A full-width row 40 dp tall with 5 dp padding; CenterEnd pushes the button to
                // the right edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .padding(5.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The click handler runs in order: log the pending action, raise the waypoint
                    // flag when relevant, add the action, then clear create mode and the pending
                    // action.
                    ZXStandardButtonGreen(
                        LocalZhiXingStrings.current.add,
                        onClick = {
                            println("添加${BehaviourEntityState.actionEntityToAdd}")
                            if (BehaviourEntityState.actionEntityToAdd is GoToWayPointActionEntity){ // 添加的是 waypoint,创建成功回调
                                // This flag is set before addAction runs and only for waypoint
                                // actions. For example, a pending GoToExitsActionEntity leaves it
                                // unchanged.
                                isWayPointCreateSuccess = true
                            }
                            BehaviourEntityState.actionEntityToAdd?.let {
                                // The action is added only if one is pending; otherwise let skips
                                // the call and the resets below still run. state.entity!! throws
                                // if the entity is null, and the cast throws if it is not a
                                // BehaviourEntity, so either case stops the handler before the
                                // resets run.
                                state.mainWindowState.domain.behaviourManager.addAction(it,state.entity!! as BehaviourEntity)
                            }
                            BehaviourEntityState.isCreateMode.value = false
                            BehaviourEntityState.actionEntityToAdd = null
                        })
                }
            }
        }
    }
}
