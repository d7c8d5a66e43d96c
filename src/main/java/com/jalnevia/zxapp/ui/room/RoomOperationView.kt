package com.jalnevia.zxapp.ui.room

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnCell
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * Registration is keyed on the state instance, so passing a different state disposes the old
 * listener before registering the new one.
 */
@Composable
fun roomOperationView(state: RoomOperationState) {
    // Keep the state subscribed to main window messages while this view is shown
    DisposableEffect(state) {
        state.mainWindowState.registerListener(state as IMessageState)
        // Unregistering on dispose keeps a removed view from leaving its state in the main
        // window's listener list.
        onDispose {
            state.mainWindowState.unregisterListener(state as IMessageState)
        }
    }
    CollapsiblePanel(title = LocalZhiXingStrings.current.createPolygonalRoom) {
        roomOperationContent(state)
    }
}

// Point entry for the polygon: x, y, the shared z value, then the add / close / cancel buttons.
@Composable
private fun ColumnPanelScope.roomOperationContent(state: RoomOperationState) {
    TitleColumnCell(LocalZhiXingStrings.current.xAxis) { RoomOperationXInput(state).invoke(this) }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.yAxis) { RoomOperationYInput(state).invoke(this) }
    Spacer()
    TitleColumnCell(LocalZhiXingStrings.current.zAxis) { RoomOperationZValueInput(state).invoke(this) }
    Spacer()
    ColumnCell(30.dp) { RoomOperationViewBoxContent(state).invoke(this) }
}
