/*
 * Registers the operation state as a main-window listener while this view is in composition, sends
 * both portion allocations to listeners, and stacks three collapsible panels for placement mode,
 * profile portions and behaviour portions.
 */
package com.jalnevia.zxapp.ui.addPeopleToArea

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun addPeopleToAreaOperationView(state: AddPeopleToAreaOperationState) {
    // Keyed on state, so a different state object unregisters the old listener before registering
    // the new one.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose { state.mainWindowState.unregisterListener(state) }
    }

    // Runs on every recomposition, not only when allocations change.
    state.sendToListener("profilePortion", state.profilePortionAllocation.toList())
    state.sendToListener("behaviourPortion", state.behaviourPortionAllocation.toList())

    // The placement content is a RowScope extension lambda, so it is built from state and then
    // invoked with the Row's receiver.
    CollapsiblePanel(LocalZhiXingStrings.current.addOccupantToRegion) { Row { AddPeopleToAreaPlacementContent(state)(this) } }
    CollapsiblePanel(LocalZhiXingStrings.current.profile) { ProfilePortionSetter(state)(this) }
    CollapsiblePanel(LocalZhiXingStrings.current.behavior) { BehaviourPortionSetter(state)(this) }
}
