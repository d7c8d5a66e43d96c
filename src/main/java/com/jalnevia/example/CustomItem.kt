/*
 * A tree item that shows a face icon, allows renaming, enabling and visibility changes, and
 * handles its own copy, paste and drag-and-drop. copy clones the subtree, paste appends items as
 * children, dropOver only sets the highlight mode, and dropIn moves the dragged item without
 * checking that mode.
 */
package com.jalnevia.example

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.tree.RSTreeItem

open class CustomItem(name: String) : RSTreeItem() {
    init {
        this.name = name
    }

    override fun itemIcon(): ImageVector? {
        return Icons.Default.Face
    }

    override fun onItemClick() {
        println("hi")
    }

    override fun onItemDoubleClick() {
        println("双击")
    }

    override fun onItemDelete() {
        super.onItemDelete()
        println("delete $this")
    }

    /**
     * Only the name is carried over, and each child's own copy is called, so the whole subtree is
     * cloned recursively.
     */
    override fun copy(): RSTreeItem {
        val item = CustomItem(name)
        children.map { it.copy() }.forEach {
            item.addChild(it)
        }
        return item
    }

    /**
     * Every item, of any type, is appended as a child, but only CustomItem instances get their
     * names changed first.
     */
    override fun paste(item: List<RSTreeItem>) {
        for (rsTreeItem in item) {
            if (rsTreeItem is CustomItem) {
                rsTreeItem.name = rsTreeItem.name + "_copy"
                rsTreeItem.rename(rsTreeItem.name + "_copy")
            }
            addChild(rsTreeItem)
        }
    }

    override fun couldRename(): Boolean {
        return true
    }

    override fun onEditDone() {
        println("onEditDone")
    }

    override fun dropOver(rsTreeItem: RSTreeItem, regionPercent: Float) {
        // Matches only the exact same runtime class, so subclasses get HighlightError, and the
        // item cannot be dropped on itself. regionPercent is ignored.
        dragOverMode = if (rsTreeItem.javaClass == this.javaClass && rsTreeItem != this) {
            RSTreeItem.DragOverMode.Highlight
        } else {
            RSTreeItem.DragOverMode.HighlightError
        }
    }

    /**
     * The item is detached before it is re-added, so it never sits under two parents. A drop on a
     * node with children nests it there, and a drop on a leaf makes it a sibling. If the leaf has
     * no parent, the item stays detached.
     */
    override fun dropIn(rsTreeItem: RSTreeItem, regionPercent: Float) {
        if (rsTreeItem != this) {
            rsTreeItem.removeFromParent()
            if (children.size > 0) {
                addChild(rsTreeItem)
            } else {
                parent?.addChild(rsTreeItem)
            }
        }
    }

    override fun couldChangeEnable(): Boolean {
        return true
    }

    override fun couldChangeVisible(): Boolean {
        return true
    }
}
