/*
 * A tree leaf for an imported geometry entity, shown with the import-geometry icon and labeled
 * with the entity's name.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Tree
import com.jalnevia.component.ico.icons.tree.ImportGeometry
import com.jalnevia.zxapp.model.entity.importGeometry.ImportGeometry

class ImportGeometryItem(tree: OutlineTree, entity: ImportGeometry) :
    EntityItem(tree, Type.ImportGeometry, entity) {

    override fun itemIcon(): ImageVector = Icons.Tree.ImportGeometry

    /**
     * The cast holds as long as entity is the ImportGeometry given to the constructor.
     */
    override fun itemName(): String {
        return (entity as ImportGeometry).name
    }
}
