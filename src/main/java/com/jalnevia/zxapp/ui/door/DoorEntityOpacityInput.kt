/*
 * Edits the door's opacity as a whole percentage, accepting only 0 to 100 and committing the value
 * as an update command when editing ends.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.model.entity.door.UpdateDoorCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput

@Composable
fun RowScope.DoorEntityOpacityInput(state: DoorEntityState) {
    // Opacity is edited as a whole percentage.
    val value = (state.opacity.value * 100).toInt()
    val onChange = remember { { _: Int -> } }
    val onEndEdit = remember(state) {
        { _: Int, new: Int ->
            val command = UpdateDoorCommand(state.doorEntity)
            // The old value comes from the entity, not the input; the new percent is scaled back,
            // so 45 becomes 0.45f.
            command.opacity = Pair(state.doorEntity.opacity, new / 100f)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    }
    val validateFun = remember { { inputVal: Int -> inputVal in 0..100 } }
    ZXIntInput(value, onChange, unit = "%", onChanged = onEndEdit, validator = validateFun)
}
