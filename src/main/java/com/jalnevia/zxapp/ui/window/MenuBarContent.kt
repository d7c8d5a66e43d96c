/*
 * Builds the window's menu bar from a MainWindowState. It creates one settings state and keeps it
 * registered as a listener while composed, then fills each top-level menu with a localized title
 * and item content from separate builders; only the view menu also receives the settings state.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.window.MenuBarScope
import com.jalnevia.zxapp.i18n.localZhiXingStrings

class MenuBarContent (
    private val mainWindowState: MainWindowState,
)
{
    @Composable
    operator fun invoke(scope: MenuBarScope) {
        val settingsState  = rememberSettingsState(mainWindowState, mainWindowState.domain.settings)
        // Pairing register with unregister in onDispose keeps listener registration balanced when
        // the menu bar leaves composition or settingsState changes.
        DisposableEffect(settingsState, {
            mainWindowState.registerListener(settingsState)
            onDispose { mainWindowState.unregisterListener(settingsState) }
        })

        with(scope) {

            Menu(localZhiXingStrings.current.file, content = FileMenuItems(mainWindowState))

            Menu(localZhiXingStrings.current.edit, content = EditMenuItems(mainWindowState))

            Menu(localZhiXingStrings.current.model, content = ModelMenuItems.noItems)

            Menu(localZhiXingStrings.current.view, content = ViewMenuItems(mainWindowState, settingsState))

            Menu(localZhiXingStrings.current.simulation,content = SimulationMenuItems(mainWindowState))

            Menu(localZhiXingStrings.current.result, content = RoomUsageMenuItems(mainWindowState))

            Menu(localZhiXingStrings.current.cloudAnalysis, content = OnlineModelMenuItems(mainWindowState))

            Menu(localZhiXingStrings.current.help, content = HelpMenuItems(mainWindowState))

        }
    }
}
