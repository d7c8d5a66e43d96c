package com.jalnevia.zxapp.ui.door

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

@Composable
fun doorEntityView(state: DoorEntityState) {
    // The listener is registered per state instance; a new state removes the old listener first,
    // so one view never leaves two registered.
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state)
        onDispose {
            state.mainWindowState.unregisterListener(state)
        }
    }
    // Cells render in this order inside the panel: name, color, opacity, x/y/z range, width,
    // visibility.
    CollapsiblePanel(LocalZhiXingStrings.current.door) {
        DoorEntityColumnContent(state)(this)
    }
}
