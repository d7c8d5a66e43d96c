/*
 * Returns menu content with two items from MainWindowState: the room-usage view action, then the
 * summary-file open action.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal fun RoomUsageMenuItems(
    mainWindowState: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Item(mainWindowState.viewRoomUsageAction)
        scope.Item(mainWindowState.openSummaryFileAction)
}
