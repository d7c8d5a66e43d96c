/*
 * Shows a collapsible panel whose rows edit one shared RectRoomOperationState: the first corner,
 * then the second corner, then the Z value.
 */
package com.jalnevia.zxapp.ui.room

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun rectRoomOperationView(state: RectRoomOperationState) {
    // Keyed on state, so the state is registered with the main window's listeners while shown, and
    // is unregistered when the view leaves or a new state instance arrives.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    CollapsiblePanel(localZhiXingStrings.current.createRectangularRoom) {
        Row {
            RectRoomX1Input(state)(this)
            RectRoomY1Input(state)(this)
        }
        Row {
            RectRoomX2Input(state)(this)
            RectRoomY2Input(state)(this)
        }
        Row {
            RectRoomZValueInput(state)(this)
        }
    }
}
