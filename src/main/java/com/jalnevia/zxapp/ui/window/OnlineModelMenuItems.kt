/*
 * Returns menu content holding a single item, the online-model viewing action from
 * MainWindowState.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal fun OnlineModelMenuItems(
    mainWindowState: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Item(mainWindowState.viewOnlineModelAction)
}
