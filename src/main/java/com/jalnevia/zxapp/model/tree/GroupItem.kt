/*
 * A grouping node in the outline tree. Its visibility is read from, and pushed down to, its direct
 * EntityItem children. Deletion is refused for top-level nodes, and paste and drag-drop do
 * nothing. A per-type license check reports whether the group is locked.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.license.ZxCheckPoint

class GroupItem(tree: OutlineTree, type: Type) : BaseItem(tree, type) {

    /**
     * True only when this group is held in the tree's top-level node list; deleteVerify uses the
     * same test.
     */
    fun isRootItem(): Boolean {
        return tree.listOfTreeNodes.contains(this)
    }

    /**
     * Only direct EntityItem children count, so a group without them reports false here and for
     * showAble and hideAble.
     */
    override fun isVisibleExist(): Boolean =
        children.filterIsInstance<EntityItem>().any { it.isVisibleExist() }

    override val showAble: Boolean
        get() = children.filterIsInstance<EntityItem>().any { it.showAble }

    override val hideAble: Boolean
        get() = children.filterIsInstance<EntityItem>().any { it.hideAble }

    /**
     * The group's own state is updated through super first, then each direct EntityItem child is
     * shown; hide follows the same order.
     */
    override fun show() {
        super.show()
        children.filterIsInstance<EntityItem>().forEach { it.show() }
    }

    override fun hide() {
        super.hide()
        children.filterIsInstance<EntityItem>().forEach { it.hide() }
    }

    /**
     * The fallback from super is computed only while name is empty, and is stored into name so
     * later calls return it directly.
     */
    override fun itemName(): String {
        if (name == "") {
            name = name.ifBlank {
                super.itemName()
            }
        }
        return name
    }

    /**
     * For a top-level group, an affirm popup with the cannot-delete message is shown and false is
     * returned; the popup callback does nothing, so the refusal stands whatever is chosen.
     */
    override fun deleteVerify(): Boolean {
        if (tree.listOfTreeNodes.contains(this)) {
            tree.domain.dialogMgr.popupTwoStateAffirm(
                I18NUtil.currentSetting.cannotDeleteRootNode
            ) {
                // do nothing
            }
            return false
        }
        return true
    }

    override fun paste(list: List<RSTreeItem>) {
    }

    override fun dropOver(rsTreeItem: RSTreeItem, regionPercent: Float) {
        // do nothing
    }

    override fun dropIn(rsTreeItem: RSTreeItem, regionPercent: Float) {
        // do nothing
    }

    /**
     * VehicleShape and SaveTeam share the DISABLE_SAVE check point; any type not listed is never
     * locked.
     */
    fun isLicenseLock(): Boolean {
        when (type) {
            Type.VehicleShape -> {
                return tree.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_SAVE)
            }

            Type.SaveTeam -> {
                return tree.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_SAVE)
            }

            Type.PeopleSource -> {
                return tree.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_PEOPLE_SOURCE)
            }

            Type.PeopleTarget -> {
                return tree.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_PEOPLE_TARGET)
            }

            Type.Elevator -> {
                return tree.domain.productTypeManager.checkUI(ZxCheckPoint.DISABLE_ELEVATOR)
            }

            else -> return false
        }
    }
}
