/*
 * Default delete handler: fill itemsToDelete, check the items with beforeDelete, then
 * executeDelete removes them from the outline tree.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.model.tree.BaseItem
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * 默认的删除处理器
 */
class DefaultDeleteHandler(val mainWindowState: MainWindowState) : IDeleteHandler {
    override suspend fun beforeDelete(): Boolean {

        // One failing deleteVerify stops the whole delete; an empty list passes.
        if (itemsToDelete.any { !it.deleteVerify() }) {
            return false
        }
        return true
    }
    override val itemsToDelete = mutableListOf<BaseItem>()
    override suspend fun executeDelete() {
        mainWindowState.domain.outlineTree.rsTreeState.deleteItemsFromTree(itemsToDelete)
    }
}
