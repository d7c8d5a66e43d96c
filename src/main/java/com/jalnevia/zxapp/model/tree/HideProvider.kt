/*
 * Ignores the passed selection and hands the work to the main window state's hideAction.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

class HideProvider(mainWindowState: MainWindowState) : CheckSelectItemNotEmptyProvider(mainWindowState) {
    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {
        mainWindowState.hideAction.performAction()
    }
}
