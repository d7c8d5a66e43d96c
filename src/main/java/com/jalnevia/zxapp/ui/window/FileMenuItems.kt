/*
 * Supplies the File menu's entries from the main window state's actions: new, open and save with
 * platform shortcuts, and import without one.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.MenuScope
import org.jetbrains.skiko.hostOs

/**
 * Returns the lambda rather than composing it, so the caller runs it in the menu's own scope.
 */
internal fun FileMenuItems(
    state: MainWindowState
): @Composable (MenuScope.() -> Unit) = {
        // Shortcuts use Cmd on macOS and Ctrl elsewhere; exactly one modifier is set, chosen from
        // the host OS at composition.
        Item(state.newAction, KeyShortcut(Key.N, ctrl = !hostOs.isMacOS, meta = hostOs.isMacOS))
        Item(state.openAction, KeyShortcut(Key.O, ctrl = !hostOs.isMacOS, meta = hostOs.isMacOS))
        Item(state.saveAction, KeyShortcut(Key.S, ctrl = !hostOs.isMacOS, meta = hostOs.isMacOS))

        // No shortcut is given, so this entry is reachable only by clicking.
        Item(state.newImportAction)
}
