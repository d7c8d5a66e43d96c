/*
 * Outline-tree node for a nested group whose item type comes from the entity. Deletion checks and
 * show or hide calls pass down to its children.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.model.entity.group.GroupEntity

class SubGroupItem(tree: OutlineTree, entity: GroupEntity) : EntityItem(tree, entity.type, entity) {
    override fun itemIcon(): ImageVector? {
        return super<EntityItem>.itemIcon()
    }

    override fun itemName(): String {
        return group.name
    }

    /**
     * The group manager must approve first. Then each child is checked in order, and the first
     * refusal returns false, so one undeletable member blocks the whole group.
     */
    override fun deleteVerify(): Boolean {
        return if (tree.domain.groupManager.deleteVerify(group)) {
            for (i in this.children) {
                if (!(i as BaseItem).deleteVerify()) {
                    return false
                }
            }
            return true
        } else {
            false
        }
    }

    private val group: GroupEntity
        get() {
            return entity!! as GroupEntity
        }

    /**
     * The group itself is shown first, then every EntityItem child. Other child types are skipped,
     * and hide follows the same order.
     */
    override fun show() {
        super.show()
        this.children.filterIsInstance<EntityItem>().forEach {
            it.show()
        }
    }

    override fun hide() {
        super.hide()
        this.children.filterIsInstance<EntityItem>().forEach {
            it.hide()
        }
    }
}
