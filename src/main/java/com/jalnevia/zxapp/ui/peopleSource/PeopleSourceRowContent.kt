package com.jalnevia.zxapp.ui.peopleSource

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXRadioButtonWithLabel

/**
 * Row content for choosing the source type: value 1 selects the door option and value 2 the room
 * option, both kept in state.fromType. Only these two values select a button, so any other value
 * leaves both unselected.
 */
internal class PeopleSourceRowContent(
    private val state: PeopleSourceOperationState
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            Box(
                modifier = Modifier.width(60.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                val isSelected = state.fromType.value == 1
                val fromDoorText = LocalZhiXingStrings.current.fromDoor
                // Keyed on state so the lambda is rebuilt only when a different state object is
                // passed, not on every recomposition.
                val onClick = remember(state) {
                    {
                        state.fromType.value = 1
                        // The listener is told after the local value is set, so it receives the
                        // new value under the "fromType" key.
                        state.sendToListener("fromType", state.fromType.value)
                    }
                }
                ZXRadioButtonWithLabel(
                    selected = isSelected,
                    text = fromDoorText,
                    onClick = onClick,
                    modifier = Modifier.selectableGroup(),
                )
            }
            // This box is 10 dp wider than the door one.
            Box(
                modifier = Modifier.width(70.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                val isSelected = state.fromType.value == 2
                val fromRoomText = LocalZhiXingStrings.current.fromRoom
                val onClick = remember(state) {
                    {
                        state.fromType.value = 2
                        state.sendToListener("fromType", state.fromType.value)
                    }
                }
                ZXRadioButtonWithLabel(
                    selected = isSelected,
                    text = fromRoomText,
                    onClick = onClick,
                    modifier = Modifier.selectableGroup(),
                )
            }
        }
    }
}
