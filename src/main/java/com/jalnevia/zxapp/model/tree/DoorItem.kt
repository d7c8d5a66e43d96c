/*
 * Tree node for a door entity in the floor category that shows the door's name. It picks the exit
 * icon when the entity's isExit flag is true and the door icon otherwise.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.door
import com.jalnevia.component.ico.icons.tree.exit
import com.jalnevia.zxapp.model.entity.door.DoorEntity

class DoorItem constructor(
    tree: OutlineTree,
    entity: DoorEntity
) : FloorItem(tree, entity = entity) {
    override fun itemIcon(): ImageVector? {
        return if ((entity as DoorEntity).isExit) {
            Icons.tree.exit
        } else {
            Icons.tree.door
        }
    }

    override fun itemName(): String = (entity as DoorEntity).name
}
