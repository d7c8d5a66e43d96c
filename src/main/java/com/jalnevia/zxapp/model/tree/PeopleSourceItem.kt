/*
 * A tree leaf for an occupant source entity, shown with the occupants-source icon and the entity's
 * name.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.OccupantsSource
import com.jalnevia.zxapp.model.entity.peopleSource.PeopleSourceEntity

class PeopleSourceItem(
    tree: OutlineTree, entity: PeopleSourceEntity
) :
    EntityItem(tree, Type.PeopleSource, entity) {
    override fun itemIcon(): ImageVector? = Icons.Tree.OccupantsSource

    override fun itemName(): String {
        return (entity as PeopleSourceEntity).name
    }

    /**
     * A typed view of entity, so callers need no cast at each use; it holds because the
     * constructor takes a PeopleSourceEntity.
     */
    val peopleSourceEntity
        get() = entity as PeopleSourceEntity
}
