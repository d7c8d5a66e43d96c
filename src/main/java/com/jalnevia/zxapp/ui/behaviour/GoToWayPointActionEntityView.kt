/*
 * Shows the properties of a go-to-way-point action in two forms: a column-panel builder with
 * read-only X, Y and Z cells and an editable arrival radius, and a collapsible panel with editable
 * X, Y and Z inputs. Displayed values are read from the mutable states of GoToWayPointActionState,
 * which refreshes them from entity update messages, because the inputs' onValueChange handlers
 * write nothing. Edits are recorded as UpdateGoToWayPointCommand through the history command
 * manager. A DisposableEffect keyed on the state announces creation start or selection, registers
 * the state as a listener, and on leaving rolls back a creation that did not succeed.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.behaviour.UpdateGoToWayPointCommand
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.window.MainWindowState
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Returns the cell content as a lambda run on a ColumnPanelScope; the three position cells are
 * disabled and their onValueChange is empty, so they only display the state's values.
 */
private fun goToWayPointActionEntityViewContent(
    state: GoToWayPointActionState,
    mainWindowState: MainWindowState,
): @Composable (ColumnPanelScope.() -> Unit) = {
    TitleColumnCell("${LocalZhiXingStrings.current.xAxis}", height = 60.dp) {
        val posX = state.posX.value
        ZXFloatInput(posX, {

        }, "m", enable = false)
    }

    TitleColumnCell("${LocalZhiXingStrings.current.yAxis}", height = 60.dp) {
        val posY = state.posY.value
        ZXFloatInput(posY, {

        }, "m", enable = false)
    }

    TitleColumnCell("${LocalZhiXingStrings.current.zAxis}", height = 60.dp) {
        val posZ = state.posZ.value
        ZXFloatInput(posZ, {

        }, "m", enable = false)
    }

    TitleColumnCell(LocalZhiXingStrings.current.arrivalRadius, height = 60.dp) {
        // The validator accepts only values above zero, so 0 or -1 fail it; the two values handed
        // to onChanged are stored as one pair in the command's reachRadius.
        val reachRadius = state.reachRadius.value
        ZXFloatInput(reachRadius, {

        }, "m", validator = { it > 0 }, onChanged = { pv, v ->
            mainWindowState.domain.historyCommandManager.executeCommand(
                UpdateGoToWayPointCommand(state.entity, true).apply {
                    this.reachRadius = pv to v
                }
            )
        })
    }
}

/**
 * Top-level, so one flag is shared by every way-point view and state in the process; it is reset
 * to false when a creation view starts and set to true by GoToWayPointActionState on the
 * create-success event.
 */
var isWayPointCreateSuccess = false

@Composable
fun goToWayPointActionEntityView(mainWindowState: MainWindowState, actionState: GoToWayPointActionState) {
    // Keyed on actionState, so showing a different state disposes this effect first and then runs
    // it again for the new one.
    DisposableEffect(actionState) {
        println("isCreating:${actionState.isCreating}")
        // Update commands with a createTime at or after this instant count as edits made during
        // this creation when the view is left.
        val createStart = System.currentTimeMillis()
        if (actionState.isCreating) {
            isWayPointCreateSuccess = false
            mainWindowState.domain.notifyEvent("onWayPointActionCreateStart", "entity" to actionState.entity)
        } else {
            mainWindowState.domain.notifyEvent("onWayPointActionSelected", "entity" to actionState.entity)
        }
        mainWindowState.registerListener(actionState)
        onDispose {
            if (actionState.isCreating) {
                // Unless a create flow set this flag to true, leaving the view cancels the
                // creation: the provisional entity is removed and the history entries of its edits
                // made during the creation are dropped (nothing was added to a behaviour yet).
                if (!isWayPointCreateSuccess) {
                    mainWindowState.domain.behaviourManager.removeAction(actionState.entity, actionState.entity.behaviour)
                    mainWindowState.dataChanged()
                    // Runs after the entity is removed so the undo stack no longer holds a command
                    // for an entity that has gone; the commands before the creation stay.
                    while ((mainWindowState.domain.historyCommandManager.lastCommand as? UpdateGoToWayPointCommand)?.let { it.createTime >= createStart } == true) {
                        // For example, with createStart 1000 and update commands stamped 1500 and
                        // 1200 on top of the stack, both are deleted; the loop stops at the first
                        // command stamped before 1000 or of another type.
                        mainWindowState.domain.historyCommandManager.deleteLastCommand()
                    }
                }
                // Cleared whether the creation succeeded or not, so this state is no longer
                // treated as creating afterwards.
                actionState.isCreating = false
            }
            // Clears the way-point selection once this view leaves the composition.
            mainWindowState.domain.notifyEvent("onWayPointActionSelectedCancel", "entity" to actionState.entity)
            // Balances the registerListener call in the effect body, so the state stops receiving
            // messages once the view is gone.
            mainWindowState.unregisterListener(actionState)
        }
    }
    CollapsiblePanel(
        title = localZhiXingStrings.current.goToWaypoint,
    ) {
        Row {
            // Per-keystroke changes go to a remembered no-op; only onChanged records a command,
            // and it is rebuilt when actionState or mainWindowState changes.
            ZXFloatInput(
                value = actionState.posX.value.toFloat(),
                onValueChange = remember {
                    { _ ->

                    }
                },
                onChanged = remember(actionState, mainWindowState) {
                    { minValue, maxValue ->
                        mainWindowState.domain.historyCommandManager.executeCommand(
                            UpdateGoToWayPointCommand(actionState.entity, true).apply {
                                // The two values passed to onChanged reach the command as one
                                // pair; the Y input below follows the same pattern.
                                this.posX = minValue to maxValue
                            }
                        )
                    }
                }
            )
        }
        Row {
            ZXFloatInput(
                value = actionState.posY.value.toFloat(),
                onValueChange = remember {
                    { _ ->

                    }
                },
                onChanged = remember(actionState, mainWindowState) {
                    { minValue, maxValue ->
                        mainWindowState.domain.historyCommandManager.executeCommand(
                            UpdateGoToWayPointCommand(actionState.entity, true).apply {
                                this.posY = minValue to maxValue
                            }
                        )
                    }
                }
            )
        }
        Row {
            ZXFloatInput(
                value = actionState.posZ.value.toFloat(),
                onValueChange = remember {
                    { _ ->

                    }
                },
                onChanged = remember(mainWindowState, actionState) {
                    { minValue, maxValue ->
                        // Upper bound becomes the highest room top (not above maxValue) among rooms containing the point
                        val maxFloorValue = mainWindowState.domain.roomManager.allRoomEntity.filter { room ->
                            room.isPosInRoom2D(Vector3f(actionState.posX.value.toFloat(), actionState.posY.value.toFloat(), actionState.posZ.value.toFloat()))
                        }.map {
                            // Rooms are matched against the position currently held in the state,
                            // that is before this edit is applied, and each matching room
                            // contributes its zScopeMax.
                            it.zScopeMax
                        }.filter {
                            it <= maxValue
                        }.maxOrNull()
                        // Example: containing rooms with zScopeMax 3, 6 and 9 and a maxValue of 7
                        // keep 3 and 6, so the command gets (minValue, 6); if no room contains the
                        // point or every top exceeds maxValue, maxOrNull gives null and no command
                        // runs.
                        if (maxFloorValue != null) {
                            mainWindowState.domain.historyCommandManager.executeCommand(
                                UpdateGoToWayPointCommand(actionState.entity, true).apply {
                                    this.posZ = minValue to maxFloorValue
                                }
                            )
                        }
                    }
                }
            )
        }
    }
}
