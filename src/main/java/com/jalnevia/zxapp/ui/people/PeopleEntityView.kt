/*
 * Builds the right-bar panel that shows and edits an occupant entity held in a PeopleEntityState.
 * While the panel is shown, the state is registered as a main-window listener. When the panel
 * leaves composition, the state is unregistered and disposed from the two type-registry flows and
 * the entity's scenario-property flow. Each of the three inputs reads one field of the state. On a
 * committed edit, that input wraps the old and new value in an UpdatePeopleCommand and runs it
 * through the domain's history command manager instead of writing the entity directly.
 */
package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXStandardButtonGreen
import com.jalnevia.zxapp.ui.common.ZXStandardButtonWhite
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.model.entity.people.UpdatePeopleCommand
import com.jalnevia.zxapp.ui.common.PropertyRow
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXIntInput
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun BoxScope.PeopleEntityViewActions() {
    Box(
        modifier = Modifier
            .width(128.dp)
            .align(Alignment.CenterEnd),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ZXStandardButtonGreen(
                text = LocalZhiXingStrings.current.more,
                onClick = {})
            Spacer(modifier = Modifier.width(8.dp))
            ZXStandardButtonWhite(
                text = LocalZhiXingStrings.current.rebuild,
                onClick = {})
        }
    }
}

@Composable
fun peopleEntityView(state: PeopleEntityState) {
    // Listen for window messages while this view is shown
    DisposableEffect(state) {
        // The effect is keyed on state, so passing a different state object runs onDispose for the
        // old one before registering the new one. A listener is never left attached to a state
        // that is no longer shown.
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
            // Releases the entries keyed by this state on each flow, so nothing tied to this view
            // outlives it.
            state.domain.peopleTypeRegistry.entityTypeChangedMessageFlow.dispose(state)
            state.domain.informationTypeRegistry.entityTypeChangedMessageFlow.dispose(state)
            state.peopleEntity.scenarioPropertyChangedMessageFlow.dispose(state)
        }
    }

    val strings = LocalZhiXingStrings.current
    CollapsiblePanel(strings.occupant) {
        PropertyRow(
            label = { Text(strings.objectNameLabel, modifier = Modifier.wrapContentSize()) },
            input = PeopleEntityNameInput(state)
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.customPriority)
            Spacer(modifier = Modifier.width(8.dp))
            // The input builders return composable lambdas, so they are invoked with a trailing ()
            // to emit here. PropertyRow above takes the lambda itself.
            PeopleEntityPriorityInput(state)()
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.customMovementSpeed)
            Spacer(modifier = Modifier.width(8.dp))
            PeopleEntitySpeedInput(state)()
        }
    }
}

/**
 * onValueChange does nothing, so the shown text always comes from state.name. The entity changes
 * only through onChanged. The validator rejects blank text, for example "" or "   ".
 */
internal fun PeopleEntityNameInput(state: PeopleEntityState): @Composable () -> Unit = {
                ZXTextInput(
                    value = state.name.value,
                    onValueChange = {},
                    validator = { it.isNotBlank() },
                    onChanged = { old, new ->
                        val command = UpdatePeopleCommand(state.peopleEntity)
                        command.name = Pair(old, new)
                        state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                    }
                )
}

/**
 * The validator accepts zero and above, so 0 and 5 pass and -1 fails. The field is disabled unless
 * useCustomPriority is true.
 */
internal fun PeopleEntityPriorityInput(state: PeopleEntityState): @Composable () -> Unit = {
            ZXIntInput(
                value = state.customPriority.value,
                onValueChange = {},
                unit = "",
                validator = { it >= 0 },
                onChanged = { oldValue, newValue ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    command.customPriority = Pair(oldValue, newValue)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                },
                enabled = state.useCustomPriority.value
            )
}

/**
 * Unlike the other two inputs, no validator is passed. The field is disabled unless useCustomSpeed
 * is true, and its value is labelled in m/s.
 */
internal fun PeopleEntitySpeedInput(state: PeopleEntityState): @Composable () -> Unit = {
            ZXDoubleInput(
                value = state.customSpeed.value,
                onValueChange = {},
                unit = "m/s",
                onChanged = { oldValue, newValue ->
                    val command = UpdatePeopleCommand(state.peopleEntity)
                    command.customSpeed = Pair(oldValue, newValue)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                },
                enabled = state.useCustomSpeed.value
            )
}
