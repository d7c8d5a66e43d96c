/*
 * Draws a small rounded swatch in the door's selected color and, on click, opens the color picker
 * seeded with that color; the chosen color becomes an update command run through the history
 * command manager.
 */
package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.model.entity.door.UpdateDoorCommand

@Composable
fun RowScope.DoorEntityColorButton(state: DoorEntityState) {
    val cornerSize = 6.dp
    val shape = RoundedCornerShape(cornerSize)
    // Remembered per state so the click lambda is rebuilt only when a different door state is
    // passed, not on every recomposition.
    val onClick = remember(state) {
        {
            state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(state.selectedColor.value) { newVal: Color ->
                val command = UpdateDoorCommand(state.doorEntity)
                // The entity's current color, copied, is the old value and the picked color is the
                // new one.
                command.color = Pair(state.doorEntity.color.copy(), newVal)
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            }
        }
    }
    Box(
        Modifier
            .background(state.selectedColor.value, shape)
            .clip(shape)
            .height(20.dp)
            .width(50.dp)
            .border(1.dp, Color(171, 173, 179))
            .clickable(onClick = onClick)
    )
}
