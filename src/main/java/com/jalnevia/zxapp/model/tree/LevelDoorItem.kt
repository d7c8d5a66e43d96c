/*
 * A tree leaf for a level door entity, drawn with the door icon and named after the entity; it is
 * created with Type.Elevator, the same type LevelItem uses.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Door
import com.jalnevia.zxapp.model.entity.door.LevelDoorEntity

class LevelDoorItem(tree: OutlineTree, entity: LevelDoorEntity) : EntityItem(tree, Type.Elevator, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.Door

    override fun itemName(): String {
        return (entity as LevelDoorEntity).name
    }
}
