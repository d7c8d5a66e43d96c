/*
 * Renders the detail panel for one behaviour action: a titled header cell for the behaviour and
 * one for the name, each followed by a panel spacer, then an editor chosen by the entity's runtime
 * type, and last an add-action control for actions that are not final. Most editors receive the
 * shared main window state plus a wrapper state built from that same window state and the entity.
 * The simulation-end wait editor instead takes the entity directly.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.AbandonPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.ChangeProfileActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.DetachFromSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToElevatorActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToExitsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToPeopleTargetsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRefugeRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToRoomsActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.GoToWayPointActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.SavePeopleActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitForSaveActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.WaitUntilSimulationEndActionEntity
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

/**
 * Holds one BehaviourActionEntityState, fixed for the object's lifetime, and draws it through the
 * invoke operator, so callers render it as content(scope) inside a column panel.
 */
class BehaviourActionEntityViewContent(
    private val state: BehaviourActionEntityState
) {
    @Composable
    operator fun invoke(scope: ColumnPanelScope) {
        // 表头1 @=== 行为 ===@
        TitleColumnCell(
            LocalZhiXingStrings.current.behavior,
            content = behaviourTitleContent(state = state)
        )
        // Spacers come from the passed scope, which is why invoke needs the ColumnPanelScope; the
        // header cells themselves are drawn without it.
        scope.Spacer()
        // 表头2 @=== 名字 ===@
        TitleColumnCell(
            LocalZhiXingStrings.current.name,
            content = nameTitleContent(state = state)
        )
        scope.Spacer()

        // Dispatches on the entity's runtime type, and each branch uses the smart-cast entity to
        // build its editor's state. An entity that matches no branch, including null since every
        // is-check fails on null, draws nothing here, and execution goes straight to the
        // final-action check below.
        when (state.entity) {
            is GoToWayPointActionEntity -> {
                // Each branch constructs a new wrapper state every time invoke runs, because none
                // is kept with remember, so the wrapper built here is not reused across
                // recompositions.
                goToWayPointActionEntityView(
                    state.mainWindowState,
                    GoToWayPointActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is GoToElevatorActionEntity -> {
                GoToElevatorActionEntityView(
                    state.mainWindowState,
                    GoToElevatorActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is GoToExitsActionEntity -> {
                // The wrapper constructors use different parameter names (state,
                // goToExitsActionEntity, windowState, parent), so the named arguments must match
                // each class when a branch is edited.
                goToExitsActionEntityView(
                    state.mainWindowState,
                    GoToExitsActionState(
                        state = state.mainWindowState,
                        goToExitsActionEntity = state.entity
                    )
                )
            }

            is GoToRoomsActionEntity -> {
                goToRoomsActionEntityView(
                    state.mainWindowState,
                    GoToRoomsActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is GoToPeopleTargetsActionEntity -> {
                goToPeopleTargetsActionEntityView(
                    state.mainWindowState,
                    GoToPeopleTargetActionState(
                        state = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is AbandonPeopleTargetsActionEntity -> {
                abandonPeopleTargetsActionEntityView(
                    state.mainWindowState,
                    AbandonPeopleTargetActionState(
                        windowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is WaitActionEntity -> {
                waitActionEntityView(
                    state.mainWindowState,
                    WaitActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is WaitUntilActionEntity -> {
                waitUntilActionEntityView(
                    state.mainWindowState,
                    WaitUntilActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is ChangeProfileActionEntity -> {
                changeProfileActionEntityView(
                    state.mainWindowState,
                    ChangeProfileActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is SavePeopleActionEntity -> {
                savePeopleActionEntityView(
                    state.mainWindowState,
                    SavePeopleActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is WaitForSaveActionEntity -> {
                waitForSaveActionEntityView(
                    state.mainWindowState,
                    WaitForSaveActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is DetachFromSaveActionEntity -> {
                detachFromSaveEntityView(
                    state.mainWindowState,
                    DetachFromSaveActionState(
                        parent = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }

            is WaitUntilSimulationEndActionEntity -> {
                // Unlike the other branches, this editor gets the entity itself as a named
                // argument, and no wrapper state is built.
                waitUntilSimulationEndActionEntityView(
                    state.mainWindowState,
                    entity = state.entity
                )
            }

            is GoToRefugeRoomsActionEntity -> {
                goToRefugeRoomsActionEntityView(
                    state.mainWindowState,
                    GoToRefugeRoomsActionState(
                        mainWindowState = state.mainWindowState,
                        entity = state.entity
                    )
                )
            }
        }
        // The add-action control is shown only for actions whose isFinal flag is false. The !!
        // assertion means a null entity throws here even though the when above skipped it, and the
        // cast requires the entity to be a BehaviourActionEntity.
        if (!(state.entity!! as BehaviourActionEntity).isFinal) {
            // AddActionViewState receives the behaviour the entity belongs to, read through its
            // behaviour property, and the current entity as the target action.
            addActionView(
                AddActionViewState(
                    mainWindowState = state.mainWindowState,
                    behaviourEntity = (state.entity as BehaviourActionEntity).behaviour,
                    targetBehaviourActionEntity = state.entity
                )
            )
        }
    }
}
