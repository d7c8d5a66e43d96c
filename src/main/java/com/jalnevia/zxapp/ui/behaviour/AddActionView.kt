/*
 * Shows the "add action" panel of a behaviour editor in Compose and, while create mode is on, an
 * editor for the pending action plus an Add button. AddActionViewState supplies the pending
 * entity, the target action, the create-mode flag and the MainWindowState that each editor
 * receives. The editor is picked by the pending entity's runtime type. Pressing Add hands the
 * entity to the behaviour manager, turns create mode off and clears the pending entity.
 * getLimitedActionMenuItems filters action menu types, dropping each type whose gating check point
 * makes productTypeManager.checkUI return true.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.graphic.control.operation.WayPointController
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
import com.jalnevia.zxapp.ui.license.ZxCheckPoint
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun addActionView(
    addActionViewState: AddActionViewState,
) {
    // The panel is composed on every pass, whatever the state of isCreateMode; only the editor and
    // button below depend on that flag.
    CollapsiblePanel(title = LocalZhiXingStrings.current.addAction) {
        AddActionViewColumnContent(addActionViewState)
    }
    // The Add button's handler sets this flag back to false, so the whole editor block disappears
    // after a successful add.
    if (addActionViewState.isCreateMode.value) {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Every branch below casts actionEntityToAdd again with !! and as. Kotlin will not
                // smart-cast a var property, and this property is reassigned at the end of the
                // click handler. Each branch also builds a new state object on every
                // recomposition, because none of them is wrapped in remember.
                when (addActionViewState.actionEntityToAdd) {
                    is GoToWayPointActionEntity -> {
                        // This is the only branch that passes an extra true argument to its state
                        // and that also touches WayPointController.
                        goToWayPointActionEntityView(
                            addActionViewState.mainWindowState,
                            GoToWayPointActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToWayPointActionEntity,
                                true
                            )
                        )
                        // The assignment runs during composition, so it repeats on every
                        // recomposition of this branch. It points the controller at the same
                        // target action that addAction later receives.
                        WayPointController.targetBehaviourActionEntity = addActionViewState.targetBehaviourActionEntity
                    }

                    is GoToExitsActionEntity -> {
                        goToExitsActionEntityView(
                            addActionViewState.mainWindowState,
                            GoToExitsActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToExitsActionEntity
                            )
                        )
                    }

                    is GoToRoomsActionEntity -> {
                        goToRoomsActionEntityView(
                            addActionViewState.mainWindowState,
                            GoToRoomsActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToRoomsActionEntity
                            )
                        )
                    }

                    is GoToElevatorActionEntity -> {
                        GoToElevatorActionEntityView(
                            addActionViewState.mainWindowState,
                            GoToElevatorActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToElevatorActionEntity
                            )
                        )
                    }

                    is GoToPeopleTargetsActionEntity -> {
                        goToPeopleTargetsActionEntityView(
                            addActionViewState.mainWindowState,
                            GoToPeopleTargetActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToPeopleTargetsActionEntity
                            )
                        )
                    }

                    is AbandonPeopleTargetsActionEntity -> {
                        abandonPeopleTargetsActionEntityView(
                            addActionViewState.mainWindowState,
                            AbandonPeopleTargetActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as AbandonPeopleTargetsActionEntity
                            )
                        )
                    }

                    is WaitActionEntity -> {
                        waitActionEntityView(
                            addActionViewState.mainWindowState,
                            WaitActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as WaitActionEntity
                            )
                        )
                    }

                    is WaitUntilActionEntity -> {
                        waitUntilActionEntityView(
                            addActionViewState.mainWindowState,
                            WaitUntilActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as WaitUntilActionEntity
                            )
                        )
                    }

                    is ChangeProfileActionEntity -> {
                        changeProfileActionEntityView(
                            addActionViewState.mainWindowState,
                            ChangeProfileActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as ChangeProfileActionEntity
                            )
                        )
                    }

                    is RemovePeopleActionEntity -> {
                        // Unlike most branches, the entity goes straight to the editor with no
                        // state wrapper.
                        removePeopleActionEntityView(
                            addActionViewState.mainWindowState,
                            addActionViewState.actionEntityToAdd!! as RemovePeopleActionEntity
                        )
                    }

                    is SavePeopleActionEntity -> {
                        savePeopleActionEntityView(
                            addActionViewState.mainWindowState,
                            SavePeopleActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as SavePeopleActionEntity
                            )
                        )
                    }

                    is WaitForSaveActionEntity -> {
                        waitForSaveActionEntityView(
                            addActionViewState.mainWindowState,
                            WaitForSaveActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as WaitForSaveActionEntity
                            )
                        )
                    }

                    is DetachFromSaveActionEntity -> {
                        detachFromSaveEntityView(
                            addActionViewState.mainWindowState,
                            DetachFromSaveActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as DetachFromSaveActionEntity
                            )
                        )
                    }

                    is WaitUntilSimulationEndActionEntity -> {
                        // Named arguments, and again no state wrapper, only the raw entity.
                        waitUntilSimulationEndActionEntityView(
                            state = addActionViewState.mainWindowState,
                            entity = addActionViewState.actionEntityToAdd!! as WaitUntilSimulationEndActionEntity
                        )
                    }

                    is GoToRefugeRoomsActionEntity -> {
                        goToRefugeRoomsActionEntityView(
                            mainWindowState = addActionViewState.mainWindowState,
                            state = GoToRefugeRoomsActionState(
                                addActionViewState.mainWindowState,
                                addActionViewState.actionEntityToAdd!! as GoToRefugeRoomsActionEntity
                            )
                        )
                    }

                    // With no pending entity, no editor is drawn but the Add button below still
                    // appears. Pressing it skips addAction and only leaves create mode.
                    null -> {

                    }
                }


                // This is a full-width row 40dp high with 5dp padding, and the button is aligned
                // to its end.
                Box(
                    Modifier.fillMaxWidth().height(40.dp).padding(5.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    val add = LocalZhiXingStrings.current.add
                    // The remember is keyed on the state object's identity, so the lambda is
                    // rebuilt only when a different AddActionViewState is passed in. It reads
                    // actionEntityToAdd when clicked, not when composed, so it always acts on the
                    // entity pending at click time.
                    val onclick = remember(addActionViewState) {
                        {
                            println("添加" + addActionViewState.actionEntityToAdd)
                            if (addActionViewState.actionEntityToAdd is GoToWayPointActionEntity) {
                                // This flag is set only for way-point actions, and it is set
                                // before addAction runs.
                                isWayPointCreateSuccess = true
                            }
                            // The let block skips a null entity. The entity!! cast throws if the
                            // state has no behaviour or if it is not a BehaviourEntity. The target
                            // action is passed unchanged, with the same value that
                            // WayPointController received.
                            addActionViewState.actionEntityToAdd?.let {
                                addActionViewState.mainWindowState.domain.behaviourManager.addAction(
                                    action = it,
                                    behaviour = addActionViewState.entity!! as BehaviourEntity,
                                    addActionViewState.targetBehaviourActionEntity
                                )
                            }
                            // The reset happens after the add call, so if addAction throws, create
                            // mode and the pending entity stay as they were.
                            addActionViewState.isCreateMode.value = false
                            // Clearing the entity means that the next time create mode is entered,
                            // the when falls to the null branch until a new entity is assigned.
                            addActionViewState.actionEntityToAdd = null
                        }
                    }
                    ZXStandardButtonGreen(
                        add, onclick, true
                    )
                }

            }


        }


    }
}


/**
 * Builds a new list in input order and leaves menuItems untouched. Duplicates are kept, and an
 * empty input returns an empty list. Each gated menu type is kept only when checkUI returns false
 * for its check point. For example, with only DISABLE_SAVE reporting true, [GoToElevator,
 * SavePeople] becomes [GoToElevator].
 */
@Composable
fun getLimitedActionMenuItems(
    windowState: MainWindowState,
    menuItems: List<CreateBehaviourActionMenuType>
): List<CreateBehaviourActionMenuType> {
    // The filtered result is collected into this fresh list.
    val arrayListOf = arrayListOf<CreateBehaviourActionMenuType>()
    // Each item is judged on its own; the order of the input decides the order of the output.
    menuItems.forEach {
        when (it) {
            // This type is gated by DISABLE_ELEVATOR alone.
            CreateBehaviourActionMenuType.GoToElevator -> {
                if (!(windowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_ELEVATOR))) {
                    arrayListOf.add(it)
                }
            }

            // One check point gates both people-target types together, so they are always kept or
            // dropped as a pair.
            CreateBehaviourActionMenuType.GoToPeopleTargets, CreateBehaviourActionMenuType.AbandonPeopleTargets -> {
                if (!windowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_PEOPLE_TARGET)) {
                    arrayListOf.add(it)
                }
            }

            // This type is gated by DISABLE_CHANGE_PROPERTY.
            CreateBehaviourActionMenuType.ChangeProfile -> {
                if (!windowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_CHANGE_PROPERTY)) {
                    arrayListOf.add(it)
                }
            }

            // One check point gates all three save-related types, so a single true result from
            // checkUI removes all of them.
            CreateBehaviourActionMenuType.SavePeople, CreateBehaviourActionMenuType.WaitForSave, CreateBehaviourActionMenuType.DetachFromSave -> {
                if (!windowState.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_SAVE)) {
                    arrayListOf.add(it)
                }
            }


            else -> {
                // Every menu type not named above passes with no check, so a new type appears
                // unless a branch is added for it.
                arrayListOf.add(it)
            }
        }

    }

    // The result is the concrete ArrayList, returned as a read-only List to callers.
    return arrayListOf
}
