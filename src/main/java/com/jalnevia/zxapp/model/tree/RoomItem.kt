/*
 * Outline-tree node for a room that reuses floor-item behaviour and labels itself with the room
 * entity's name. Its context menu takes every inherited entry and can append a create-elevator
 * entry, depending on a license check.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.floor
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.component.tree.RSTreeState
import com.jalnevia.license.ProductTypeManager
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.model.entity.room.RoomEntity
import com.jalnevia.zxapp.ui.license.ZxCheckPoint

class RoomItem(tree : OutlineTree, entity: RoomEntity) : FloorItem(tree,entity) {
    override fun itemIcon(): ImageVector? {
        return Icons.tree.floor
    }

    override fun itemName(): String {
        return (entity!! as RoomEntity).name
    }

    override fun contextMenu(rsTreeState: RSTreeState): List<RSTreeItem.ARsMenuItemData> {
        val mgr = this.tree.rsTreeState.mainWindowState
        return mutableListOf<RSTreeItem.ARsMenuItemData>().apply {
            addAll(super.contextMenu(rsTreeState))
            // The elevator entry goes after the inherited entries, and only when checkUI for
            // DISABLE_ELEVATOR returns false. Its provider receives the tree's main window state.
            if (!(tree.domain.productTypeManager as ProductTypeManager<ZxCheckPoint>).checkUI(ZxCheckPoint.DISABLE_ELEVATOR)) {
                add(RSTreeItem.RsLabelMenuItemData(I18NUtil.currentSetting.createElevator,TreeModified, CreateElevatorProvider(mgr),null))
            }
        }
    }

    /**
     * Typed view of the entity, which throws if entity is null or is not a RoomEntity.
     */
    val roomEntity: RoomEntity
        get() {
            return entity!! as RoomEntity
        }
}
