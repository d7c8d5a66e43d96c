/*
 * Shared grid styling values plus a composable that shows a behaviour action inside a collapsible
 * panel. While the view is in composition, its state is registered as a listener on the main
 * window state. The header helpers return row content lambdas built from the same state, and a
 * name edit is turned into an update command executed by the history command manager.
 */
package com.jalnevia.zxapp.ui.behaviour

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXTextInput
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

import com.jalnevia.zxapp.model.entity.behaviour.BehaviourActionEntity
import com.jalnevia.zxapp.model.entity.behaviour.UpdateBehaviourActionCommand

val gridBgColor = Color.White
val gridBorderColor = Color(241, 241, 242)
val gridSelectedColor = Color(104, 204, 137)
val gridFontColor = Color(102, 102, 102)
val gridFontSize = 12.sp
val gridTextStyle = TextStyle(color = gridFontColor, fontSize = gridFontSize)
val gridHeaderSplitLineColor = Color(246, 245, 245)
val gridRowHeight = 24.dp
val gridRowBgColors = listOf(Color.White, Color(247, 251, 255))

@Composable
fun behaviourActionEntityView(state: BehaviourActionEntityState) {
    // Listen for messages while this view is shown
    DisposableEffect(state) {
        // Keyed on state, so a new state object unregisters the old one before registering itself.
        state.mainWindowState.registerListener(state)
        onDispose {
            // Unregistering on dispose keeps a removed view from receiving further messages.
            state.mainWindowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(title = localZhiXingStrings.current.action) {
        BehaviourActionEntityViewContent(state)(this)
    }
}

internal fun behaviourTitleContent(state: BehaviourActionEntityState): @Composable RowScope.() -> Unit = {
            ZXTextInput(state.behaviourName.value, {}, enabled = true)
}

internal fun nameTitleContent(state: BehaviourActionEntityState): @Composable RowScope.() -> Unit = {
            ZXTextInput(state.name.value, {}, onChanged = { old, new ->
                val command = UpdateBehaviourActionCommand(state.entity!! as BehaviourActionEntity, true)
                command.name = old to new
                state.mainWindowState.domain.historyCommandManager.executeCommand(command)
            })
}
