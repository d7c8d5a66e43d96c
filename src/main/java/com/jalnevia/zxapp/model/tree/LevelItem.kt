/*
 * A tree leaf for a level entity, drawn with the floor icon and labeled with its name; like
 * LevelDoorItem, it carries Type.Elevator.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Floor
import com.jalnevia.zxapp.model.entity.elevator.LevelEntity

class LevelItem(tree: OutlineTree, entity: LevelEntity) : EntityItem(tree, Type.Elevator, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.Floor

    override fun itemName(): String {
        return (entity as LevelEntity).name
    }
}
