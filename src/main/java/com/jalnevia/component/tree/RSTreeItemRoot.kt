/*
 * A single top node named "root" whose copy returns itself and whose paste ignores input.
 */
package com.jalnevia.component.tree

/**
 * 根文件夹结点
 */
object RSTreeItemRoot : RSTreeItem() {

    override fun itemName(): String {
        return "root"
    }

    override fun onItemDoubleClick() {
        println("doubleClick")
    }

    override fun copy(): RSTreeItem {
        return this
    }

    override fun paste(list: List<RSTreeItem>) {

    }
}
