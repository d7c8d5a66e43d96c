/*
 * Menu entry that opens the create-elevator dialog for one selected room by assigning new dialog
 * state to the shared holder on MainWindowState.
 */
package com.jalnevia.zxapp.model.tree

import com.jalnevia.component.tree.RSTreeItem
import com.jalnevia.zxapp.ui.dialog.CreateElevatorDialogState
import com.jalnevia.zxapp.ui.window.MainWindowState

class CreateElevatorProvider(mainWindowState: MainWindowState) : CheckSelectItemSizeOneProvider(mainWindowState) {
    override suspend fun uiCoroutine(selectedItems: List<RSTreeItem>) {
        // The cast matches what valid accepts: a single item that is a RoomItem.
        MainWindowState.createElevatorDialogState.value =
            CreateElevatorDialogState((selectedItems.first() as RoomItem).roomEntity)
    }

    override fun valid(selectedItems: List<RSTreeItem>): Boolean {
        // The size check runs first, so first() is never called on an empty list.
        if (!super.valid(selectedItems)) {
            return false
        }
        return selectedItems.first() is RoomItem
    }
}
