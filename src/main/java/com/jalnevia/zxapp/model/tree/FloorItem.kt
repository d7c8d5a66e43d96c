/*
 * Base class for tree nodes in the floor category. Its context menu keeps every inherited entry
 * and adds a sort-in-floors entry in the TreeModified group, taking its label and icon from the
 * main window's sortInFloorsAction and its handling from a new SortProvider.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.component.tree.RSTreeState
import com.jalnevia.zxapp.model.entity.BaseEntity

abstract class FloorItem constructor(
    tree: OutlineTree,
    entity: BaseEntity
) : EntityItem(tree, type = Type.Floor, entity) {

    override fun contextMenu(rsTreeState: RSTreeState): List<RSTreeItem.ARsMenuItemData> {
        val mainWindowState = tree.rsTreeState.mainWindowState
        val sortInFloorsAction = mainWindowState.sortInFloorsAction
        val contextMenu = mutableListOf<RSTreeItem.ARsMenuItemData>()
        // The inherited entries are added first, so the sort entry always ends up last in the
        // menu.
        contextMenu.addAll(super.contextMenu(rsTreeState))
        contextMenu.add(
            RSTreeItem.RsLabelMenuItemData(
                label = sortInFloorsAction.name,
                group = TreeModified,
                provider = SortProvider(mainWindowState),
                icon = sortInFloorsAction.icon
            )
        )
        return contextMenu
    }
}
