/*
 * A base for menu providers whose action is unavailable: valid returns false for every selection,
 * empty or not.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class NotImplementedProvider(
    mainWindowState: MainWindowState
) : ZxMenuItemProvider(mainWindowState) {

    override fun valid(selectedItems: List<RSTreeItem>): Boolean {
        return false
    }
}
