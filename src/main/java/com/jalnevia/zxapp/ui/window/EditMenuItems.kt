/*
 * Builds the Edit menu as a MenuScope lambda whose items take their actions and shortcuts from the
 * given MainWindowState.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.MenuScope

/**
 * Delete, hide and show all pass deleteAction.deleteAble as their third argument, while show-all
 * and the Escape-bound clean-option item omit it.
 */
internal fun EditMenuItems(
    mainWindowState: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        val scope = this
        scope.Item(mainWindowState.deleteAction, KeyShortcut(Key.Delete), mainWindowState.deleteAction.deleteAble)
        scope.Item(mainWindowState.hideAction, KeyShortcut(Key.H, alt=true, shift=true), mainWindowState.deleteAction.deleteAble)
        scope.Item(mainWindowState.showAction, KeyShortcut(Key.S, alt=true, shift=true), mainWindowState.deleteAction.deleteAble)
        scope.Item(mainWindowState.showAllAction, KeyShortcut(Key.A, alt=true, shift=true))
        scope.Item(mainWindowState.cleanOptionAction, KeyShortcut(Key.Escape))
}
