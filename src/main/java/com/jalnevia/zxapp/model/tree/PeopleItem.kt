/*
 * A tree leaf for a people entity, typed Occupant, that uses the occupant icon and the entity's
 * name as its label; PeopleTargetItem reuses the same icon.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Occupant
import com.jalnevia.zxapp.model.entity.people.PeopleEntity

class PeopleItem(tree: OutlineTree, entity: PeopleEntity) : EntityItem(tree, Type.Occupant, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.Occupant

    override fun itemName(): String = (entity as PeopleEntity).name
}
