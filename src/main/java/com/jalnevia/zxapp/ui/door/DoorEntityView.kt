package com.jalnevia.zxapp.ui.door

import androidx.compose.foundation.layout.Row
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
            state.mainWindowState.removeListener(state)
        }
    }
    // Rows render in this order inside the panel: name, color, opacity, x range.
    CollapsiblePanel(LocalZhiXingStrings.current.door) {
        Row { DoorEntityName(state) }
        Row { DoorEntityColorButton(state) }
        Row { DoorEntityOpacityInput(state) }
        Row { DoorEntityXRangeInput(state) }
    }
}
