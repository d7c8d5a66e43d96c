/*
 * Renders a collapsible ramp panel whose controls edit one ramp's name, color and opacity. While
 * the panel is shown, the state object is registered as a listener on the main window state. Edits
 * never write to the state directly: each one builds an UpdateRampCommand holding an old/new pair
 * and runs it through the domain's historyCommandManager.
 */
package com.jalnevia.zxapp.ui.ramp

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.model.entity.ramp.UpdateRampCommand
import com.jalnevia.zxapp.ui.common.ZXIntInput
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun rampEntityView(state: RampEntityState) {
    // Keyed on state, so a new state object unregisters the previous one and registers itself, and
    // leaving the composition unregisters it.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }

    CollapsiblePanel(LocalZhiXingStrings.current.ramp) {
        // The value returned by RampEntityViewContent(state) is invoked with the panel's content
        // receiver.
        RampEntityViewContent(state)(this)
    }
}

@Composable
internal fun RowScope.RampNameInput(state: RampEntityState) {
    val rampName = state.name.value

    // The validator rejects blank names, and onChanged receives the input's old and new text as
    // the command's name pair.
    ZXTextInput(
        rampName,
        {},
        validator = {
            it.isNotBlank()
        },
        onChanged = { oldValue, newValue ->
            val command = UpdateRampCommand(state.rampEntity)
            command.name = Pair(oldValue, newValue)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    )
}

@Composable
internal fun RowScope.RampColorBox(state: RampEntityState) {
    val shape = RoundedCornerShape(6.dp)  // 圆角

    Box(
        modifier = Modifier
            .background(state.selectedColor.value, shape)
            .clip(shape)
            .height(20.dp)
            .width(50.dp)
            .border(1.dp, Color(171, 173, 179))
            .clickable {
                // The picker opens on the currently selected color, and the callback receives the
                // chosen color.
                state.mainWindowState.domain.dialogMgr.colorPickDiolog.show(state.selectedColor.value) {
                    val command = UpdateRampCommand(state.rampEntity)
                    command.color =
                        Pair(state.rampEntity.color.copy(), it)
                    state.mainWindowState.domain.historyCommandManager.executeCommand(command)
                }
            }
    )
}

@Composable
internal fun RowScope.RampOpacityInput(state: RampEntityState) {

    // The stored fraction is shown as a truncated percentage, for example 0.456 becomes 45.
    val opacity = (state.opacity.value * 100).toInt()

    ZXIntInput(
        opacity,
        {},
        "%",
        validator = {
            it >= 0
        },
        onChanged = { oldValue, newValue ->
            val command = UpdateRampCommand(state.rampEntity)
            command.opacity = Pair(oldValue / 100f, newValue / 100f)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    )
}
