package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal class OnlineModelMenuItems(
    private val mainWindowState: MainWindowState
) : @Composable (MenuScope.() -> Unit) {

    @Composable
    override operator fun invoke(scope: MenuScope) {
        // This menu holds a single entry with no shortcut, so it can only be reached by clicking.
        scope.Item(mainWindowState.viewOnlineModelAction)
    }
}
