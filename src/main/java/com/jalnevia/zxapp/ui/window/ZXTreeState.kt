/*
 * Keeps the domain's outline tree in step with incoming messages and drives selection and deletion
 * in the tree view. The UI message loop calls handleMessage, which adds or removes entity items
 * for create and delete messages. For batched group-child events, it refreshes each affected group
 * once. The selection methods keep each item's selected flag and selectedRSTreeItem in step.
 * deleteItemsFromTree detaches nodes from their parents and then removes their entities from the
 * outline tree.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.component.tree.RSTreeState
import com.jalnevia.zxapp.framework.message.EventMessage
import com.jalnevia.zxapp.framework.message.Message
import com.jalnevia.zxapp.framework.message.MultiEventMessage
import com.jalnevia.zxapp.model.entity.CreateMessage
import com.jalnevia.zxapp.model.entity.DeleteMessage
import com.jalnevia.zxapp.model.entity.EntityMessage
import com.jalnevia.zxapp.model.entity.group.GroupEntity
import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.model.tree.EntityItem
import com.jalnevia.zxapp.model.tree.GroupItem

class ZXTreeState(val mainWindowState: MainWindowState) : RSTreeState(),
    IMessageState {
    override fun handleMessage(message: Message) {
        if (message is EntityMessage<*>) {
            when (message) {
                is CreateMessage<*> -> {
                    mainWindowState.domain.outlineTree.addEntityItem(message.owner)
                }
                is DeleteMessage<*> -> {
                    mainWindowState.domain.outlineTree.removeEntityItem(message.owner)
                }
            }
        } else if (message is MultiEventMessage) {
            when (message.eventName) {
                "onGroupChildChange" -> {
                    val groups = mutableSetOf<GroupEntity>()

                    // Several events may name the same group, and the set makes each group refresh
                    // only once, so events for A, A, B give two updateSubGroup calls. The cast
                    // fails if an event has no GroupEntity under "group".
                    message.events.forEach { message: EventMessage ->
                        val group = message.customData["group"] as GroupEntity
                        if (groups.add(group)) {
                            mainWindowState.domain.outlineTree.updateSubGroup(group)
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty target does nothing. Otherwise it scrolls only when the first item after
     * sortInTreeView is not already visible.
     */
    fun scrollToFirst(target: List<RSTreeItem>) {
        if (target.isNotEmpty()) {
            val selection = sortInTreeView(target)
            if (!itemVisible(selection.first())) {
                scrollTo(selection.first())
            }
        }
    }

    /**
     * 选择单个结点
     */
    override fun onItemSelected(item: RSTreeItem) {
        selectedRSTreeItem.forEach {
            it.selected.value = false
        }
        selectedRSTreeItem.clear()

        item.selected.value = true
        selectedRSTreeItem.add(item)

        // Descendants of the clicked item are selected as well, except for Behavior, Elevator and
        // group items, which select only themselves.
        if (item is BaseItem) {
            if (item.type != BaseItem.Type.Behavior) {
                if (item !is GroupItem && item.type != BaseItem.Type.Elevator) {
                    item.getAllChildren().forEach {
                        it.selected.value = true
                        selectedRSTreeItem.add(it)
                    }
                }
            }
        }
    }

    /**
     * The given list replaces the selection. When from3D is true, the delete action is still
     * updated but the onItemSelect notification is skipped.
     */
    fun resetSelectedItem(list: List<RSTreeItem>, from3D: Boolean) {
        clearSelected()

        list.forEach {
            it.selected.value = true
        }
        selectedRSTreeItem.addAll(list)

        mainWindowState.deleteAction.updateDeleteAble()
        if (!from3D) mainWindowState.notifyEvent("onItemSelect")
    }

    fun deleteItemsFromTree(deleteItemList: List<RSTreeItem>) {
        // Children are grouped by parent so that each parent gets one removeChildren call. An item
        // with no parent is not detached, but its entity items are still removed from the outline
        // tree.
        val parentMap = mutableMapOf<RSTreeItem, MutableList<RSTreeItem>>()
        val deleteEntities = mutableListOf<EntityItem>()

        // 将children添加到对应父节点的列表中
        for (child in deleteItemList) {
            child.parent?.let {
                val childList = parentMap.getOrPut(it) { mutableListOf() }
                childList.add(child)
            }
            if (child is BaseItem) {
                deleteEntities.addAll(child.getEntityItems())
            }
        }

        parentMap.forEach { (parent, children) ->
            parent.removeChildren(children)
        }

        mainWindowState.domain.outlineTree.removeEntityItem(deleteEntities.map { it.entity })
    }

    /**
     * The tree's items are deleted through the Edit menu's Delete, whose shortcut is the same key
     * and runs deleteAction; their onItemDelete refuses, so the tree's own Delete leaves them.
     */
    override fun deleteItem() {
    }

    /**
     * Only group items that report a license lock are filtered out, and every other item returns
     * false.
     */
    override fun visitDiscardFilter(item: RSTreeItem): Boolean {
        return (item as? GroupItem)?.isLicenseLock() ?: false
    }
}

@Composable
fun rememberZXTreeState(
    state: MainWindowState,
    block: (ZXTreeState) -> Unit,
) = remember {
    // remember has no keys, so the state is built and block runs once for this call site, and a
    // later state argument is ignored.
    ZXTreeState(state).also(block)
}
