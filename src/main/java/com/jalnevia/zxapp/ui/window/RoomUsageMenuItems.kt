package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal class RoomUsageMenuItems(
    private val mainWindowState: MainWindowState
) : @Composable (MenuScope.() -> Unit) {

    @Composable
    override operator fun invoke(scope: MenuScope) {
        // Both room usage entries sit in one menu with no shortcuts or enabled flags.
        scope.Item(mainWindowState.viewRoomUsageAction)
        scope.Item(mainWindowState.openSummaryFileAction)
    }
}
