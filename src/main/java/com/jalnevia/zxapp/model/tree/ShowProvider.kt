/*
 * Menu provider built on CheckSelectItemNotEmptyProvider whose coroutine runs the main window's
 * show action without reading the selected items.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

class ShowProvider(mainWindowState: MainWindowState) : CheckSelectItemNotEmptyProvider(mainWindowState) {
    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {
        mainWindowState.showAction.performAction()
    }
}
