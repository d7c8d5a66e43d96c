/*
 * Rename menu provider for the outline tree, extending NotImplementedProvider with the main window
 * state.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

class RenameProvider(mainWindowState: MainWindowState) : NotImplementedProvider(mainWindowState) {
    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {

    }
}
