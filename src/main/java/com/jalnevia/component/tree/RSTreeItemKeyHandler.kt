/*
 * Handles keys for one tree item; only an Enter key-down returns true, leaving key-up and other
 * keys unconsumed.
 */
package com.jalnevia.component.tree

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// 按下回车时结束编辑，并消费该事件
internal class RSTreeItemKeyHandler(private val rsTreeItem: RSTreeItem) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        return if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Enter) {
            // Enter is consumed even when the item is not editing.
            if (rsTreeItem.editing) rsTreeItem.editing = false
            true
        } else false
    }
}
