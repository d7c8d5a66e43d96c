/*
 * Menu provider base that is valid only when exactly one item of any type is selected, so empty or
 * multiple selections fail.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class CheckSelectItemSizeOneProvider(mainWindowState: MainWindowState) : ZxMenuItemProvider(mainWindowState) {
    override fun valid(selectedItems: List<RSTreeItem>): Boolean = selectedItems.size == 1
}
