/*
 * Outline-tree node for a stair entity that keeps the inherited floor-item behaviour, showing the
 * stair icon and labelled with the entity's name.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.stair
import com.jalnevia.zxapp.model.entity.stair.StairEntity

class StairItem(tree: OutlineTree, entity: StairEntity) : FloorItem(tree,entity) {
    override fun itemIcon(): ImageVector? {
        return Icons.tree.stair
    }

    override fun itemName(): String {
        return (entity!! as StairEntity).name
    }
}
