/*
 * Returns the Help menu content, adding the manual, license and about actions from MainWindowState
 * in that order.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal fun HelpMenuItems(
    mainWindowState: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Item(mainWindowState.useManualAction)
        scope.Item(mainWindowState.licenseAction)
        scope.Item(mainWindowState.aboutAction)
}
