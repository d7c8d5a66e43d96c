/*
 * A tree leaf for a people target entity, typed PeopleTarget but drawn with the same Occupant icon
 * as PeopleItem, and labeled with the entity's name.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.Occupant
import com.jalnevia.zxapp.model.entity.peopleTarget.PeopleTargetEntity

class PeopleTargetItem(
    tree: OutlineTree, entity: PeopleTargetEntity
) : EntityItem(tree, Type.PeopleTarget, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.Occupant

    override fun itemName(): String = (entity as PeopleTargetEntity).name
}
