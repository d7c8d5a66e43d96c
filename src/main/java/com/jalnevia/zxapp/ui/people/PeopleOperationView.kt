/*
 * Lays out the add-occupant panel with one row each for profile, behaviour and the X, Y and Z
 * point inputs, all editing the same state.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun peopleOperationView(state: PeopleOperationState) {
    // Keyed on state, so passing a new state unregisters the old one before the new one registers.
    // Registration lasts only while this view is composed.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(
        localZhiXingStrings.current.addOccupant,
    ) {
        Row { PeopleProfileSelector(state) }
        Row { BehaviourSelector(state) }
        Row { PointXInput(state) }
        Row { PointYInput(state) }
        Row { PointZInput(state) }
    }
}
