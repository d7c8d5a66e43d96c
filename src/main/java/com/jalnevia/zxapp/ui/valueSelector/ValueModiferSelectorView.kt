/*
 * Renders a titled dropdown of the selector's provider type names, with the editor for the
 * selected provider below it. While the view is composed, its state is registered as a listener on
 * the main window state, and that is how selection changes reach selectedIndex. Picking an entry
 * does not write the state directly. It runs an update command through the history command
 * manager, and the new index appears once the resulting entity update arrives.
 */
package com.jalnevia.zxapp.ui.valueSelector

import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.component.input.RsSelectSizeDefaults
import com.jalnevia.zxapp.model.entity.common.RateLimitingEntity
import com.jalnevia.zxapp.model.entity.common.UpdateValueModiferSelectorCommand
import com.jalnevia.zxapp.model.entity.common.ValueModiferEntityBase
import com.jalnevia.zxapp.model.entity.common.VelocityCorrectionEntity
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.common.ZXSelect

@Composable
fun valueModiferSelectorView(state: ValueModiferSelectorState) {
    // Keyed on state, so a new state object unregisters the old one before registering itself, and
    // a removed view stops receiving updates.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    TitleColumnCell("${state.entity.name}:") {
        ZXSelect(
            state.listOfAccessor.value.map { it.typeName },
            state.selectedIndex.value,
            {
                val command = UpdateValueModiferSelectorCommand(state.owner, true, state.getFunc)
                // Old and new index: switching from entry 0 to entry 2 gives Pair(0, 2).
                command.selectedIndex = Pair(state.selectedIndex.value, it)
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            },
            false,
            false,
            true,
            Modifier.width(200.dp),
            RsSelectSizeDefaults.size(200)
        )

    }
    // Only VelocityCorrectionEntity and RateLimitingEntity get a nested editor; any other provider
    // type shows just the dropdown.
    val selectedAccessor: ValueModiferEntityBase? = state.listOfAccessor.value[state.selectedIndex.value];
    if (selectedAccessor is VelocityCorrectionEntity) {
        selectedAccessor.onGui(
            state.mainWindowState,
            VelocityCorrectionAccessorState(
                state.mainWindowState,
                selectedAccessor,
                state,
                state.selectedIndex.value
            )
        )
    } else if (selectedAccessor is RateLimitingEntity) {
        selectedAccessor.onGui(
            state.mainWindowState,
            RateLimitingAccessorState(state.mainWindowState, selectedAccessor, state, state.selectedIndex.value)
        )
    }


}
