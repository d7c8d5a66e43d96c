/*
 * Outline-tree node for a ramp entity that keeps the inherited floor-item behaviour, showing the
 * ramp icon and labelled with the entity's name.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.ramp
import com.jalnevia.zxapp.model.entity.ramp.RampEntity

class RampItem(tree : OutlineTree, entity: RampEntity) : FloorItem(tree,entity) {
    override fun itemIcon(): ImageVector? {
        return Icons.tree.ramp
    }

    override fun itemName(): String {
        return (entity!! as RampEntity).name
    }
}
