/*
 * Menu entry, valid when any BaseItem is selected, that triggers the main window's shared delete
 * action.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

class DeleteProvider(mainWindowState: MainWindowState) : CheckSelectItemNotEmptyProvider(mainWindowState) {

    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {
        mainWindowState.deleteAction.performAction()
    }
}
