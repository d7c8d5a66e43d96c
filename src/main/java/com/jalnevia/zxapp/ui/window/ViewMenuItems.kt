/*
 * Builds the View menu from an occupant-display submenu, a separator and a reset-view item.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.MenuScope
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import org.jetbrains.skiko.hostOs

/**
 * Reset-view is bound to Cmd+R on macOS and Ctrl+R on other systems, as chosen from skiko's
 * hostOs.
 */
internal fun ViewMenuItems(
    mainWindowState: MainWindowState,
    settingsState: SettingsState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Menu(text = LocalZhiXingStrings.current.showOccupant, content = {
            val state = settingsState
            val changePeopleDisplayActions = mainWindowState.changePeopleDisplayActions
            for (action in changePeopleDisplayActions) {
                // Each display action is checked only when its type equals the current
                // peopleDisplayMode value in settingsState.
                RadioButtonItem(action, action.type == state.peopleDisplayMode.value)
            }
        })
        scope.Separator()
        scope.Item(mainWindowState.resetViewAction, KeyShortcut(Key.R, ctrl=!hostOs.isMacOS, meta=hostOs.isMacOS))
}
