/*
 * Renders a room entity's people-density row: a density-type dropdown on the left and a numeric
 * density field beside it. Both controls read and write the shared addPeopleToAreaState in the
 * given state, so choosing a type overwrites whatever density was typed. The dropdown is enabled
 * only while useDensity is on.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalnevia.zxapp.model.entity.peopleProfile.DensityType
import com.jalnevia.zxapp.ui.common.ZXDoubleInput
import com.jalnevia.zxapp.ui.common.ZXSelect

class RoomEntityDensityRow(
    private val state: RoomEntityState,
    ) {
    /**
     * Declared as a RowScope extension, so it can be invoked only from inside a Row's content.
     */
    @Composable
    fun RowScope.invoke(){
        val options = DensityType.values()
        Box(
            modifier = Modifier.fillMaxWidth(0.5f),
            contentAlignment = Alignment.TopStart,
        ) {
            // Labels and the selected index both come from the same options array, so the index
            // passed to onSelect maps straight back to options[it].
            ZXSelect(
                list = options.map { it.toString() },
                index = options.indexOf(state.addPeopleToAreaState.selectedDensityType.value),
                onSelect = {
                    // Picking a density type also fills in its preset density value
                    state.addPeopleToAreaState.density.value = options[it].toNumber()
                    state.addPeopleToAreaState.selectedDensityType.value = options[it]
                },
                enabled = state.addPeopleToAreaState.useDensity.value,
                )
        }

        // fillMaxWidth here takes the row width left over after the first box, which has already
        // claimed half.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The density can only be typed in for the custom density type
            ZXDoubleInput(
                placeholder = "m²/pers",
                value = state.addPeopleToAreaState.density.value.toDouble(),
                onValueChange = {
                    state.addPeopleToAreaState.density.value = it
                },
                enabled = state.addPeopleToAreaState.selectedDensityType.value == DensityType.Custom,
                )
        }
    }
}
