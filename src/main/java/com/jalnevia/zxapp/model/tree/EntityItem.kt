/*
 * Shared tree node for one entity. Show and hide write the entity's visible flag only when it
 * implements IVisibleEntity and otherwise return without doing anything. hideAble and showAble use
 * visibleChangeable to allow or block the visibility toggles. Paste, drop and edit-done do nothing
 * for any entity node.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.Color
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.model.entity.BaseEntity
import com.jalnevia.zxapp.model.entity.IVisibleEntity

abstract class EntityItem constructor(
    tree: OutlineTree,
    type: Type,
    val entity: BaseEntity
) : BaseItem(tree, type) {
    override fun isVisibleExist(): Boolean {
        return entity is IVisibleEntity
    }
    override val hideAble: Boolean
        get() {
            if (entity !is IVisibleEntity) {
                return false
            }
            // A visible entity can be hidden only if visibleChangeable is true; an entity that is
            // already hidden reports true.
            return if (entity.visible) {
                entity.visibleChangeable
            } else {
                true
            }
        }
    override val showAble: Boolean
        get() {
            if (entity !is IVisibleEntity) {
                return false
            }
            // This is the same rule reversed: for example, visible=false with
            // visibleChangeable=false gives false, so the item cannot be shown.
            return if (!entity.visible) {
                entity.visibleChangeable
            } else {
                true
            }
        }

    override fun show() {
        if (entity !is IVisibleEntity) {
            return
        }
        super.show()
        entity.visible = true
    }

    override fun hide() {
        if (entity !is IVisibleEntity) {
            return
        }
        super.hide()
        entity.visible = false
    }

    override fun itemIconColor(): Color? {
        return super.itemIconColor()
    }

    override fun deleteVerify(): Boolean {
        return true
    }

    // 粘贴功能, 不干任何事
    override fun paste(list: List<RSTreeItem>) {

    }

    override fun dropOver(rsTreeItem: RSTreeItem, regionPercent: Float) {}

    override fun onEditDone() {}
}
