/*
 * Renders an editable panel for an occupant target's position and orientation, backed by a
 * PeopleTargetOperationState. The state listens to its main window state only while this view is
 * composed. Each edit stores the typed value in the matching state field, then pushes it through
 * sendToListener: position edits send the full x, y, z vector under "point", and orientation edits
 * send the angle under "orientation".
 */
package com.jalnevia.zxapp.ui.peopleTarget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.engine.math.Vector3f
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXFloatInput
import com.jalnevia.zxapp.ui.common.ZXInputLine
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun peopleTargetOperationView(state: PeopleTargetOperationState) {
    // Keyed on state, so a new state instance unregisters the old listener and registers the new
    // one, keeping registrations balanced.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(
        title = LocalZhiXingStrings.current.addOccupantTarget
    ) {

        ZXInputLine(
            title = LocalZhiXingStrings.current.position,
            descriptive = LocalZhiXingStrings.current.xAxis
        ) {
            // inputX is written before sending, so the vector holds the new x with the current y
            // and z. The validator checks the candidate with the typed value in the x slot: typing
            // 2.5 checks (2.5, y, z) while inputX is still old, then returns true whatever the
            // check gives.
            ZXFloatInput(
                value = state.inputX.value,
                onValueChanged = {
                    state.inputX.value = it
                    state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                suffix = "m",
                validator = {
                    state.checkIsPosValid(Vector3f(it, state.inputY.value, state.inputZ.value))
                    true
                }
            )
        }

        ZXInputLine(
            descriptive = LocalZhiXingStrings.current.yAxis
        ) {
            // Same pattern as x, with the candidate in the y slot.
            ZXFloatInput(
                value = state.inputY.value,
                onValueChanged = {
                    state.inputY.value = it
                    state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                suffix = "m",
                validator = {
                    state.checkIsPosValid(Vector3f(state.inputX.value, it, state.inputZ.value))
                    true
                }
            )
        }

        ZXInputLine(
            descriptive = LocalZhiXingStrings.current.zAxis
        ) {
            ZXFloatInput(
                value = state.inputZ.value,
                onValueChanged = {
                    state.inputZ.value = it
                    state.sendToListener("point", Vector3f(state.inputX.value, state.inputY.value, state.inputZ.value))
                },
                suffix = "m",
                validator = {
                    state.checkIsPosValid(Vector3f(state.inputX.value, state.inputY.value, it))
                    true
                }
            )
        }

        ZXInputLine(
            title = LocalZhiXingStrings.current.occupantTarget,
            descriptive = LocalZhiXingStrings.current.orientation
        ) {
            // Sends the bare angle, with no validator, and is editable only while
            // canSetOrientation is true.
            ZXFloatInput(
                value = state.orientation.value,
                onValueChanged = {
                    state.orientation.value = it
                    state.sendToListener("orientation", it)
                },
                suffix = "°",
                enabled = state.canSetOrientation.value
            )
        }

    }
}
