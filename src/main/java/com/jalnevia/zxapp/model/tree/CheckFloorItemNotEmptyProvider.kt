/*
 * Menu provider base that is valid only when the selection holds at least one FloorItem, whatever
 * else is selected.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class CheckFloorItemNotEmptyProvider(mainWindowState: MainWindowState) : ZxMenuItemProvider(mainWindowState) {
    override fun valid(selectedItems: List<RSTreeItem>): Boolean = selectedItems.filterIsInstance<FloorItem>().isNotEmpty()
}
