package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal class HelpMenuItems(
    private val mainWindowState: MainWindowState
) : @Composable (MenuScope.() -> Unit) {

    @Composable
    override operator fun invoke(scope: MenuScope) {
        // Help entries appear in this fixed order: manual, license, about.
        scope.Item(mainWindowState.useManualAction)
        scope.Item(mainWindowState.licenseAction)
        scope.Item(mainWindowState.aboutAction)
    }
}
