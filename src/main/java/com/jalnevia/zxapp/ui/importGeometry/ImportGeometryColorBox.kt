/*
 * Draws a small rounded swatch filled with the entity's current color, and clicking it opens the
 * color picker dialog seeded with that color. The picked color is turned into 0–255 channel values
 * and applied through an update command run by the history command manager, so the change can be
 * undone.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.model.entity.importGeometry.UpdateImportGeometryCommand

@Composable
fun RowScope.ImportGeometryColorBox(state: ImportGeometryEntityState) {


    val shape = RoundedCornerShape(6.dp)
    // The background is painted with the rounded shape before clipping, while the border is added
    // after the size modifiers and takes no shape argument, so Compose draws it as a plain
    // rectangle.
    val modifier = Modifier
        .background(state.color, shape)
        .clip(shape)
        .height(20.dp)
        .width(50.dp)
        .border(1.dp, Color(171, 173, 179))
        .clickable() {
            state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(
                state.color,
            ) { color ->
                val newr = (color.red *255).toInt()
                val newg = (color.green *255).toInt()
                val newb = (color.blue *255).toInt()

                // Each channel is stored as an old-to-new pair taken from the entity, which lets
                // the history manager restore the previous color.
                val commands = UpdateImportGeometryCommand(state.importGeometryEntity)
                commands.colorR = Pair(state.importGeometryEntity.colorR, newr)
                commands.colorG = Pair(state.importGeometryEntity.colorG, newg)
                commands.colorB = Pair(state.importGeometryEntity.colorB, newb)
                state.mainWindowState.domain.historyCommandManager.executeCommand(commands)
            }
        }

    Box(modifier)
}
