/*
 * Tests RSTree and RSTreeState with CustomItem nodes. The first test sends Delete and F2 through
 * the composed tree's key handling. The second drives shift-selection on the state alone, with no
 * UI.
 */
package com.jalnevia.component.tree

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.runComposeUiTest
import com.jalnevia.example.CustomItem
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

@OptIn(ExperimentalTestApi::class)
class RSTreeKeyTest {

    @Test
    fun `Delete and F2 on the tree's selected item delete and rename it`() = runComposeUiTest {
        // the library's example item, which allows renaming; its deletion is recorded
        var deleted = false
        val item = object : CustomItem("key test item") {
            override fun onItemDelete() {
                deleted = true
            }
        }
        // The item is added before composing, so RSTree shows it on its first frame.
        val state = RSTreeState().apply { addChild(item) }
        setContent { RSTree(state) }
        // a press on the item selects it and gives the tree the focus
        onNodeWithText("key test item").performClick()
        onRoot().performKeyInput { pressKey(Key.Delete) }
        // F2 goes to the same item right after Delete, and its effect is read from item.editing.
        onRoot().performKeyInput { pressKey(Key.F2) }
        waitForIdle()
        runOnUiThread { state.removeChild(item) }
        assertTrue(deleted)
        assertTrue(item.editing)
    }

    @Test
    fun `Shift-click from an item inside a folded parent selects up to the clicked item`() {
        val parent = CustomItem("parent")
        val child = CustomItem("child")
        val next = CustomItem("next")
        parent.addChild(child)
        val state = RSTreeState().apply { addChild(parent); addChild(next) }
        // Expanding first lets child be selected while it is visible. Collapsing afterwards leaves
        // it in the selection as the anchor.
        parent.expand()
        state.onItemSelected(child)
        // the parent is folded while its child stays selected, then a later item is shift-clicked
        parent.collapse()
        try {
            state.onItemSelectedWithShift(next)
            // The expected list has the anchor child first, then the items from parent down to
            // next.
            assertEquals(listOf(child, parent, next), state.getSelectedItems())
        } finally {
            state.removeChild(parent)
            state.removeChild(next)
        }
    }
}
