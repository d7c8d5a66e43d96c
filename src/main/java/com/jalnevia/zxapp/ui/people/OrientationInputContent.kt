package com.jalnevia.zxapp.ui.people

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.jalnevia.zxapp.ui.common.ZXFloatInput

/**
 * Row cell content for the orientation value, reading and writing the shared state so the panel
 * and listener stay in step.
 */
internal class OrientationInputContent(private val state: PeopleOperationState) : @Composable (RowScope.() -> Unit)
{
        
    @Composable
    override fun invoke(scope: RowScope) {
        ZXFloatInput(
            value = state.orientation.value.toFloat(),
            onValueChange = remember(state) {
                {
                        newValue ->
                    state.orientation.value = newValue
                    // The local value is set before notifying, so the field shows the new number
                    // even if the listener does nothing.
                    state.sendToListener("orientation", newValue)
                }
            },
            unit = "°",
            enabled = state.canSetOrientation.value
        )
    }
}
