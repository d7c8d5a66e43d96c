/*
 * Delete handler contract: caller fills itemsToDelete, checks beforeDelete, then calls
 * executeDelete.
 */
package com.jalnevia.zxapp.ui.action.editMenu

import com.jalnevia.zxapp.model.tree.BaseItem

interface IDeleteHandler {
    val itemsToDelete:MutableList<BaseItem>
    suspend fun beforeDelete():Boolean
    suspend fun executeDelete()
}
