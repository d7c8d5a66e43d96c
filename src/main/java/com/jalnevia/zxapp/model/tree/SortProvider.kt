/*
 * Menu provider built on CheckFloorItemNotEmptyProvider whose coroutine runs the main window's
 * sort-in-floors action, leaving the selected items unread.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

class SortProvider(mainWindowState: MainWindowState) : CheckFloorItemNotEmptyProvider(mainWindowState) {
    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {
       mainWindowState.sortInFloorsAction.performAction()
    }
}
