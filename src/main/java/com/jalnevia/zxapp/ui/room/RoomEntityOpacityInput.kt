/*
 * Returns row content that edits a room entity's opacity as a whole percent. Typing writes the
 * clamped fraction into both the state and the entity at once, while submitting runs an
 * UpdateRoomCommand carrying the old and new fractions through the history command manager.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.jalnevia.engine.util.clamp
import com.jalnevia.zxapp.model.entity.room.UpdateRoomCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput

/**
 * The shown percent is truncated, so an opacity of 0.456 displays as 45.
 */
fun RoomEntityOpacityInput(state: RoomEntityState): @Composable (RowScope.() -> Unit) = {
        val value = (state.opacity.value * 100).toInt()
        val onValueChanged =remember (state){
               { value: Int ->
                   val finalValue = value.toFloat().coerceIn(0f, 100f).toInt()
                   // Input is clamped to 0–100 before scaling, so typing 150 stores 1.0.
                   state.opacity.value = finalValue / 100f
                   state.roomEntity.opacity = state.opacity.value
                }
        }
        val isValid = remember { { value: Int -> value >= 0 } }
        val onSubmitValue: (Int, Int) -> Unit = remember(state) {
            { oldValue: Int, newValue: Int ->
                val command = UpdateRoomCommand(state.roomEntity)
                // Both ends of the pair are converted back to fractions, so 40 becomes 0.4.
                command.opacity = Pair(oldValue / 100f,newValue / 100f)
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        }
        ZXIntInput(value,onValueChanged,"%",validator = isValid, onChanged = onSubmitValue)
}
