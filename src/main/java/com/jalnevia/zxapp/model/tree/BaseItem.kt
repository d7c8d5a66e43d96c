/*
 * Base tree node for the outline tree's roots and entity rows, turning its Type into a localized
 * label and an icon. Visibility changes from the tree framework reach the overridable show and
 * hide, while couldChangeVisible and the context menu both depend on the subclass's
 * isVisibleExist. Clicks and menu providers reach the application through
 * tree.rsTreeState.mainWindowState, and events go out through tree.domain. getEntityItems walks
 * the subtree level by level to collect every EntityItem beneath, and including, this node.
 */
package com.jalnevia.zxapp.model.tree

import androidx.compose.ui.graphics.vector.ImageVector

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.tree
import com.jalnevia.component.ico.icons.tree.behaviorRoot
import com.jalnevia.component.ico.icons.tree.elevatorRoot
import com.jalnevia.component.ico.icons.tree.floorRoot
import com.jalnevia.component.ico.icons.tree.importGeometryRoot
import com.jalnevia.component.ico.icons.tree.occupantRoot
import com.jalnevia.component.ico.icons.tree.occupantTargetRoot
import com.jalnevia.component.ico.icons.tree.occupantsProfileRoot
import com.jalnevia.component.ico.icons.tree.occupantsSourceRoot
import com.jalnevia.component.ico.icons.tree.rescureTeamRoot
import com.jalnevia.component.ico.icons.tree.vehicleRoot
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.component.tree.RSTreeState
import com.jalnevia.zxapp.i18n.I18NUtil

abstract class BaseItem(val tree: OutlineTree, val type: Type) : RSTreeItem() {

    companion object {
        /**
         * Only this class can reassign SelectCommon; it starts at 0, unlike the fixed group
         * numbers below.
         */
        var SelectCommon = 0
            private set
        /**
         * Group numbers handed to menu entries: delete and rename share TreeModified, while show
         * all, hide and show share DisplayCommon.
         */
        val TreeModified = 5
        val ClipboardCommon = 6
        val DisplayCommon = 7
    }

    /**
     * Both typeName and itemIcon use exhaustive when expressions with no else branch, so a new
     * constant will not compile until each of them gets a branch for it.
     */
    enum class Type {
        Occupant, Behavior, Floor, SaveTeam, PeopleTarget, PeopleProfile, PeopleSource, ImportGeometry, Elevator, VehicleShape
    }

    /**
     * Read from I18NUtil.currentSetting on every access, so a change of the current setting shows
     * up the next time the name is requested.
     */
    private val typeName: String
        get() {
            return when (type) {
                Type.Occupant -> I18NUtil.currentSetting.occupantRootName
                Type.Behavior -> I18NUtil.currentSetting.behaviorRootName
                Type.Floor -> I18NUtil.currentSetting.floorRootName
                Type.SaveTeam -> I18NUtil.currentSetting.assistedEvacuationTeamRootName
                Type.PeopleTarget -> I18NUtil.currentSetting.occupantTargetRootName
                Type.PeopleProfile -> I18NUtil.currentSetting.occupantProfileRootName
                Type.PeopleSource -> I18NUtil.currentSetting.occupantSourceRootName
                Type.ImportGeometry -> I18NUtil.currentSetting.importedGeomRootName
                Type.Elevator -> I18NUtil.currentSetting.elevatorRootName
                Type.VehicleShape -> I18NUtil.currentSetting.vehicleShapeRootName
            }
        }

    /**
     * 给子类实现
     * */
    abstract fun isVisibleExist(): Boolean

    /**
     * Subclasses override show and hide to act on the change; these defaults only set the flag.
     */
    open fun show() {
        visible = true
    }

    open fun hide() {
        visible = false
    }

    override fun couldChangeVisible(): Boolean {
        return isVisibleExist()
    }

    /**
     * 可见性改变
     * */
    override fun onVisibleChange() {
        // Runs the framework's handling first, then calls show or hide according to the flag's
        // current value.
        super.onVisibleChange()

        if (visible) {
            show()
        } else {
            hide()
        }
    }

    /**
     * 获取树节点名称，通常由子类重写
     * */
    override fun itemName(): String {
        return typeName
    }

    override fun itemIcon(): ImageVector? {
        return when (type) {
            Type.Occupant -> Icons.tree.occupantRoot
            Type.Behavior -> Icons.tree.behaviorRoot
            Type.Floor -> Icons.tree.floorRoot
            Type.SaveTeam -> Icons.tree.rescureTeamRoot
            Type.PeopleTarget -> Icons.tree.occupantTargetRoot
            Type.PeopleProfile -> Icons.tree.occupantsProfileRoot
            Type.PeopleSource -> Icons.tree.occupantsSourceRoot
            Type.ImportGeometry -> Icons.tree.importGeometryRoot
            Type.Elevator -> Icons.tree.elevatorRoot
            Type.VehicleShape -> Icons.tree.vehicleRoot
        }
    }

    /**
     *
     * 是否可显示
     * */
    abstract val showAble: Boolean

    /**
     *
     * 是否可隐藏
     * */
    abstract val hideAble: Boolean

    /**
     * Delete availability is recomputed before any event is raised, and cleanOperation is always
     * sent ahead of onItemSelect.
     */
    override fun onItemClick() {
        tree.rsTreeState.mainWindowState.deleteAction.updateDeleteAble()
        notifyEvent("cleanOperation")
        notifyEvent("onItemSelect")
    }

    override fun onItemDoubleClick() {

    }

    /**
     * Menu state comes from this node's own tree rather than the rsTreeState argument. Delete,
     * rename and show all are always listed; hide and show are appended only when isVisibleExist
     * is true, so the list has either three or five entries.
     */
    override fun contextMenu(rsTreeState: RSTreeState): List<ARsMenuItemData> {
        val mainWindowState = tree.rsTreeState.mainWindowState
        val mutableListOf = mutableListOf(
            RsLabelMenuItemData(
                label = I18NUtil.currentSetting.delete,
                group = TreeModified,
                provider = DeleteProvider(mainWindowState),
                icon = mainWindowState.deleteAction.icon,
            ),
            RsLabelMenuItemData(
                label = I18NUtil.currentSetting.rename,
                group = TreeModified,
                provider = RenameProvider(mainWindowState), icon = null,
            ),
            RsLabelMenuItemData(
                label = I18NUtil.currentSetting.showAll,
                group = DisplayCommon,
                provider = ShowAllProvider(mainWindowState),
                icon = mainWindowState.showAllAction.icon,
            )
        )
        if (isVisibleExist()) {
            mutableListOf.add(
                RsLabelMenuItemData(
                    label = I18NUtil.currentSetting.hide,
                    group = DisplayCommon,
                    provider = HideProvider(mainWindowState),
                    icon = mainWindowState.hideAction.icon,
                )
            )
            mutableListOf.add(
                RsLabelMenuItemData(
                    label = I18NUtil.currentSetting.show,
                    group = DisplayCommon,
                    provider = ShowProvider(mainWindowState),
                    icon = mainWindowState.showAction.icon,
                )
            )
        }
        return mutableListOf
    }

    /**
     * Deleting a node through this call always throws NotImplementedError, with the message naming
     * another routine to call.
     */
    override fun onItemDelete() {
        throw NotImplementedError("调用 ZXTreeState.deleteItemsFromTree")
    }

    open fun deleteVerify(): Boolean {
        return true
    }

    override fun copy(): RSTreeItem {
        TODO("not implemented")
    }

    override fun paste(clipboardData: List<RSTreeItem>) {

    }

    protected fun notifyEvent(eventName: String, vararg args: Pair<String, Any>) {
        tree.domain.notifyEvent(eventName, *args)
    }

    /**
     * Collects in breadth-first order, this node first if it is itself an EntityItem. Example:
     * with children A (an EntityItem) and B, where B has one child C (an EntityItem), the first
     * pass adds A, the next level [C] adds C, the next level is empty, and the result is [A, C].
     */
    fun getEntityItems(): List<EntityItem> {
        val entityItems = mutableListOf<EntityItem>()
        if (this is EntityItem) {
            entityItems.add(this)
        }
        var list: List<RSTreeItem> = children.toList()
        while (list.isNotEmpty()) {
            entityItems.addAll(list.filterIsInstance<EntityItem>())
            // Non-entity nodes are still descended into, so entities under plain grouping nodes
            // are found; the loop stops once a level has no children.
            list = list.flatMap { it.getChildren() }
        }
        return entityItems
    }

}
