/*
 * Tests RSMultipleSelect's handling of Ctrl. A press with Ctrl held adds an option through
 * onDeselect, and a later click without Ctrl replaces the whole selection through onSelect, even
 * when Ctrl came up before the mouse button. The callbacks here keep the selected list themselves.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class RSSelectTest {

    @Test
    fun `a plain click selects again after a Ctrl-press whose Ctrl was let go before the button`() = runComposeUiTest {
        // Starts with option 0 selected, so the Ctrl toggle gives [0, 1] rather than [1].
        val selected = mutableStateListOf(0)
        setContent {
            // as the control library's example lays it out
            Box(Modifier.width(200.dp).height(30.dp)) {
                RSMultipleSelect(
                    options = listOf("0", "1", "2"),
                    selected = selected,
                    onSelect = { selected.clear(); selected.add(it) },
                    onDeselect = { if (selected.contains(it)) selected.remove(it) else selected.add(it) },
                    width = 50,
                    modifier = Modifier.testTag("select"),
                )
            }
        }
        // The select itself is clicked, and the UI left to settle, before its options are looked
        // up by text.
        onNodeWithTag("select").performClick()
        waitForIdle()
        // Ctrl-press on "1" adds it; Ctrl comes up before the mouse button
        val one = onNodeWithText("1")
        one.performKeyInput { keyDown(Key.CtrlLeft) }
        one.performMouseInput { moveTo(center); press() }
        one.performKeyInput { keyUp(Key.CtrlLeft) }
        // Ctrl is held at press and already up at release; the plain click below shows that this
        // Ctrl state did not carry over.
        one.performMouseInput { release() }
        waitForIdle()
        assertEquals(listOf(0, 1), selected.toList())
        // a plain click on "2" then selects it alone
        onNodeWithText("2").performMouseInput { click() }
        waitForIdle()
        // Only onSelect gives [2]; a Ctrl toggle would have given [0, 1, 2].
        assertEquals(listOf(2), selected.toList())
    }
}
