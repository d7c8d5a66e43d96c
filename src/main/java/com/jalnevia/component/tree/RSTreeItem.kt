/*
 * Tree node whose display and interaction flags live in Compose state, so a composable that reads
 * them recomposes when they change. Parent links and the children list change only through
 * addChild, the remove methods, replaceParent, syncChildren and clear. Each of these keeps the
 * fold state consistent and stamps the shared indexDirtyTime. getIndex and totalItemCount cache
 * their results with a timestamp and recompute when that stamp is not newer than indexDirtyTime,
 * so a structural change in any tree invalidates every cache. Subclasses supply copy, paste and
 * double-click handling, and may override the hooks for renaming, menus, drops and deletion.
 */
package com.jalnevia.component.tree

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.component.menu.IRSMenuItem
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.icon.RSIcon
import com.jalnevia.component.menu.RSLabelMenuItem

abstract class RSTreeItem {
    /**
     * 名称
     */
    var name by mutableStateOf("")


    /**
     * Only this class and subclasses can set it. It is null for a detached node or for the top of
     * a tree.
     */
    var parent: RSTreeItem? = null
        protected set

    /**子节点列表*/
    protected val children = mutableStateListOf<RSTreeItem>()
    var enabled by mutableStateOf(true)
    var visible by mutableStateOf(true)

    /**当前层级*/
    var level = 0

    private val _editing = mutableStateOf(false)

    private val _doubleClicked = mutableStateOf(false)
    var foldState by mutableStateOf(FoldState.None)

    /** 选中状态 */
    var selected: MutableState<Boolean> = mutableStateOf(false)

    var dragOverMode by mutableStateOf(DragOverMode.None)

    var dragOver by mutableStateOf(false)

    open fun itemIcon(): ImageVector? {
        return null
    }

    open fun itemIconColor(): Color? {
        return null
    }

    open fun itemName(): String {
        return name
    }

    /**
     * Writes are ignored unless couldRename() returns true, so with the default editing never
     * turns on. Writing false calls onEditDone even if editing was already off.
     */
    var editing: Boolean
        get() = _editing.value
        set(value) {
            if (couldRename()) {
                _editing.value = value
                if (!value) {
                    onEditDone()
                }
            }
        }

    /**是否可以编辑，加这里目前是为了修改名称的状态*/
    open fun couldRename(): Boolean {
        return false
    }

    open fun rename(newName: String) {
        name = newName
    }

    open fun renameValid(newName: String): Boolean {
        return true
    }

    /**是否可以编辑visible属性*/
    open fun couldChangeVisible(): Boolean {
        return false
    }

    /**是否可以编辑enable属性*/
    open fun couldChangeEnable(): Boolean {
        return false
    }

    open fun onVisibleChange() {

    }

    open fun onEnableChange() {

    }

    open fun onEditDone() {

    }

    open fun onItemClick() {

    }

    var doubleClicked: Boolean
        get() = _doubleClicked.value
        set(value) {
            _doubleClicked.value = value
        }

    abstract fun onItemDoubleClick()

    /**创建menu*/
    open fun contextMenu(rsTreeState: RSTreeState): List<ARsMenuItemData> {
        return emptyList()
    }

    /**删除前进行的操作，会递归通知子节点*/
    open fun onItemDelete() {
        // An override that does not call super stops the notice from reaching descendants.
        if (children.isNotEmpty()) {
            for (item in children) {
                item.onItemDelete()
            }
        }
    }

    /**复制，由具体的item实现*/
    abstract fun copy(): RSTreeItem

    /**粘贴*/
    abstract fun paste(list: List<RSTreeItem>)

    /**
     * Asserts that the node is detached, and assertions only run when the JVM has them enabled.
     * Use replaceParent to move a node that already has a parent.
     */
    fun addChild(rsTreeItem: RSTreeItem) {
        //节点在加入新父节点时，必须从原父节点移除
        assert(rsTreeItem.parent == null) {
            "节点在加入新父节点时，必须从原父节点移除"
        }
        rsTreeItem.parent = this
        children.add(rsTreeItem)
        // The first child turns the fold state from None to Collapse. An existing Expand or
        // Collapse is kept.
        checkFoldState()
        // The stamp is shared by all nodes, so this invalidates cached indexes and counts
        // everywhere.
        indexDirtyTime = System.currentTimeMillis()
    }

    /**
     * Same as addChild, but inserts at index, which must be within 0..children.size.
     */
    fun addChild(index: Int, rsTreeItem: RSTreeItem) {
        //节点在加入新父节点时，必须从原父节点移除
        assert(rsTreeItem.parent == null) {
            "节点在加入新父节点时，必须从原父节点移除"
        }
        rsTreeItem.parent = this
        children.add(index, rsTreeItem)
        checkFoldState()
        indexDirtyTime = System.currentTimeMillis()
    }

    /**
     * Clears parent on every listed item, then returns true if at least one of them was a child.
     */
    fun removeChildren(itemList: List<RSTreeItem>): Boolean {
        for (item in itemList) {
            item.parent = null
        }
        indexDirtyTime = System.currentTimeMillis()
        return children.removeAll(itemList).also { checkFoldState() }
    }

    fun removeChild(rsTreeItem: RSTreeItem): Boolean {
        rsTreeItem.parent = null
        indexDirtyTime = System.currentTimeMillis()
        return children.remove(rsTreeItem).also { checkFoldState() }
    }

    /**
     * Throws for an index outside the list. The removed node is returned already detached.
     */
    fun removeChildAt(index: Int): RSTreeItem {
        indexDirtyTime = System.currentTimeMillis()
        return children.removeAt(index).apply {
            this.parent = null
            this@RSTreeItem.checkFoldState()
        }
    }

    /**
     * When there is no parent the tree is unchanged, but the dirty stamp is still bumped.
     */
    fun removeFromParent() {
        indexDirtyTime = System.currentTimeMillis()
        parent?.let { parent ->
            parent.removeChild(this)
        }
    }

    /**
     * Example: with children [A, B] and a list [B, C], A is removed, leaving [B]. Because 1
     * differs from 2, C is appended and B stays where it is. New items are attached only when the
     * counts differ.
     */
    fun syncChildren(childrenItem: List<RSTreeItem>) {
        children.toList().forEach {
            if (!childrenItem.contains(it)) {
                removeChild(it)
            }
        }
        if (childrenItem.size != children.size) {
            childrenItem.forEach {
                it.replaceParent(this)
            }
        }
    }

    /**
     * Skipped when the node is already under parentItem, so it keeps its position. Otherwise it is
     * detached and appended last.
     */
    fun replaceParent(parentItem: RSTreeItem) {
        if (this.parent == null || this.parent != parentItem) {
            removeFromParent()
            parentItem.addChild(this)
        }
    }

    fun getChildAt(index: Int): RSTreeItem {
        return children[index]
    }

    /**
     * Keeps the rule that a node without children is None and a node with children is never None.
     */
    private fun checkFoldState() {
        if (children.isEmpty()) {
            foldState = FoldState.None
        } else if (foldState == FoldState.None) {
            foldState = FoldState.Collapse
        }
    }

    fun getChildren(): List<RSTreeItem> {
        return children
    }

    /**
     * Breadth-first and excludes this node. For A with children B and C, where B has child D, the
     * result is B, C, D.
     */
    fun getAllChildren(): List<RSTreeItem> {
        val allItems = mutableListOf<RSTreeItem>()

        val queue = ArrayDeque<RSTreeItem>()
        queue.addAll(children)
        while (queue.isNotEmpty()){
            val item = queue.removeFirst()
            allItems.add(item)
            queue.addAll(item.children)
        }
        return allItems
    }

    fun toggleFoldState() {
        when (foldState) {
            FoldState.None -> {}
            FoldState.Expand -> {
                foldState = FoldState.Collapse
            }

            FoldState.Collapse -> {
                foldState = FoldState.Expand
            }
        }
    }

    fun collapse() {
        when (foldState) {
            FoldState.None -> {}
            FoldState.Expand -> {
                foldState = FoldState.Collapse
            }

            FoldState.Collapse -> {}
        }
    }

    fun expand() {
        when (foldState) {
            FoldState.None -> {}
            FoldState.Expand -> {
            }

            FoldState.Collapse -> {
                foldState = FoldState.Expand
            }
        }
    }

    /**处理覆盖*/
    open fun dropOver(rsTreeItem: RSTreeItem, regionPercent: Float) {
    }

    /**处理放入*/
    open fun dropIn(rsTreeItem: RSTreeItem, regionPercent: Float) {
    }

    /**
     * Only the direct children are detached. Their own subtrees stay intact.
     */
    open fun clear() {
        _doubleClicked.value = false
        selected.value = false
        children.toList().forEach {
            it.parent = null
        }
        children.clear()
        checkFoldState()
        indexDirtyTime = System.currentTimeMillis()
    }

    /**遍历，先访问自身再访问子节点*/
    fun visitNodeBreathFirst(block: (RSTreeItem) -> Unit) {
        // Each node reaches block before its descendants. Recursion goes child by child, so each
        // subtree finishes before its next sibling starts.
        block(this)
        for (nodeItem in children) {
            nodeItem.visitNodeBreathFirst(block)
        }
    }

    /**深度优先遍历，先访问子节点再访问自身*/
    fun visitNodeDepthFirst(block: (RSTreeItem) -> Unit) {
        for (nodeItem in children) {
            nodeItem.visitNodeDepthFirst(block)
        }
        block(this)
    }

    /**查找满足条件的节点，有多个时返回最后访问到的*/
    fun findChild(predicate: (RSTreeItem) -> Boolean): RSTreeItem? {
        var result: RSTreeItem? = null
        // The post-order walk includes this node and visits it last, so a matching receiver is
        // returned over any matching descendant.
        visitNodeDepthFirst {
            if (predicate(it)) {
                result = it
            }
        }
        return result
    }

    private var index = 0
    private var indexUpdateTime: Long = -1
    fun getIndex(): Int {
        // The cache is recomputed unless it is strictly newer than the last structural change.
        // Using <= also catches a change made in the same millisecond as the last update.
        if (indexUpdateTime <= indexDirtyTime) {
            index = if (parent == null) {
                //自己是根节点则永远为0
                0
            } else {
                val parent = parent!!
                var base = 0
                // Adds up the subtree size of every earlier sibling. If this node is not in
                // parent.children, indexOf returns -1 and the range is empty.
                for (childIndex in 0..<parent.children.indexOf(this)) {
                    base += parent.children[childIndex].totalItemCount()
                }
                // This is the position in a pre-order listing from the top. With top R holding A
                // (which has child A1) and then B: A = 0+1+0 = 1, A1 = 1+1+0 = 2, and B = 0+1+2 =
                // 3, because A's subtree counts 2.
                parent.getIndex() + 1 + base
            }
            indexUpdateTime = System.currentTimeMillis()
        }
        return index
    }

    /**获取当前节点下包括自己在内有多少个子孙节点*/
    private var itemCount = 0
    private var itemCountUpdateTime: Long = -1

    /**
     * Counts level by level, adding the size of each level while collecting the next one. For A
     * with children B and C, where B has child D, the count is 1+2+1 = 4.
     */
    private fun totalItemCount(): Int {
        if (itemCountUpdateTime <= indexDirtyTime) {
            var count = 1
            val list = mutableListOf<RSTreeItem>()
            list.addAll(children)
            val list2 = mutableListOf<RSTreeItem>()
            while (list.isNotEmpty()) {
                count += list.size
                list2.clear()
                list.forEach {
                    list2.addAll(it.children)
                }
                list.clear()
                list.addAll(list2)
            }
            itemCount = count
            itemCountUpdateTime = System.currentTimeMillis()
        }
        return itemCount
    }

    /**
     * Walks upward from the parent and returns null when this node has none. With RSTreeItemRoot >
     * A > B, B gives A. A gives RSTreeItemRoot, because its parent is null.
     */
    fun getRootParent(): RSTreeItem? {
        var p: RSTreeItem? = this.parent
        while (p != null) {
            if (p.parent == null || p.parent == RSTreeItemRoot) {
                return p
            } else {
                p = p.parent
            }
        }
        return null
    }

    companion object {
        /**
         * Shared by every node of every tree, so a change anywhere invalidates all caches.
         */
        private var indexDirtyTime = 0L

        init {
            indexDirtyTime = System.currentTimeMillis()
        }
    }

    /**
     * Supplies a menu entry's action and its validity check from the current selection.
     */
    abstract class ARsMenuItemActionProvider {
        abstract fun createAction(selectedItems: List<RSTreeItem>): () -> Unit
        abstract fun valid(selectedItems: List<RSTreeItem>): Boolean
    }

    abstract class ARsMenuItemData {
        abstract fun toIRSMenuItem(selectedItems: List<RSTreeItem>): IRSMenuItem?
    }

    enum class FoldState {
        None,
        Expand,
        Collapse
    }

    enum class DragOverMode {
        None,
        Highlight,
        HighlightError,
        EdgeTop,
        EdgeBottom,
    }

    /** 获取右键菜单记录，若为空则表示不要右键菜单 **/
    open fun onRightClickMenuFactories(): List<() -> IRSMenuItem>? { return null }

    /** 图标 若为空表示显示默认**/
    open fun icon(): ImageVector? {return null}

    data class RsLabelMenuItemData(
        val label: String,
        val group: Int,
        val provider: ARsMenuItemActionProvider,
        val icon: ImageVector?
    ) : ARsMenuItemData() {
        /**
         * Returns null when provider rejects the selection, so the entry is left out. Otherwise
         * the action is built now from this selection.
         */
        override fun toIRSMenuItem(selectedItems: List<RSTreeItem>): IRSMenuItem? {
            return if (provider.valid(selectedItems)) {
                RSLabelMenuItem(label, group, {
                    if (icon != null) {
                        // Draws a 12dp icon centred in a 22dp-wide slot. With no icon the slot
                        // stays empty.
                        Box(modifier = Modifier.width(22.dp), contentAlignment = Alignment.TopStart) {
                            RSIcon(icon, null,
                                Modifier.width(12.dp).height(12.dp).align(Alignment.Center),
                                Color.Unspecified
                            )
                        }
                    }
                }, provider.createAction(selectedItems))
            } else {
                null
            }
        }
    }

}
