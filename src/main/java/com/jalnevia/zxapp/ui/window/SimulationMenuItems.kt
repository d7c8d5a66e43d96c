/*
 * Returns menu content listing the simulation-parameters action, then a separator, then the run
 * action, all taken from MainWindowState.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.MenuScope

internal fun SimulationMenuItems(
    mainWindowState: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Item(mainWindowState.simulationParamsAction)
        scope.Separator()
        scope.Item(mainWindowState.runAction)
}
