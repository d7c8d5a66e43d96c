/*
 * Menu provider base that is valid when the selection contains at least one BaseItem; other item
 * types neither count nor block it.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class CheckSelectItemNotEmptyProvider(mainWindowState: MainWindowState) : ZxMenuItemProvider(mainWindowState) {
    override fun valid(selectedItems: List<RSTreeItem>): Boolean = selectedItems.filterIsInstance<BaseItem>().isNotEmpty()
}
