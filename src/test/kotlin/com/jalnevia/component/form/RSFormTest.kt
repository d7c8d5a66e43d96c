/*
 * Checks, through the Compose UI test harness, that pressing Enter in a form's text cell hands the
 * typed text to the form's controller and takes focus off the cell.
 */
package com.jalnevia.component.form

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotFocused
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class RSFormTest {

    @Test
    fun `Enter in a form's input cell takes the typed text and leaves the cell`() = runComposeUiTest {
        // lateinit because the controller only exists once setContent has composed RSForm; reading
        // it before then would throw.
        lateinit var controller: RsFormController
        // a header and one row of an input column, as the form example lays it out
        setContent { controller = RSForm(list = listOf("name" to CellStyle.Input), rowCount = 2) }
        // onNode needs exactly one match, so this layout must hold a single node that accepts
        // text.
        val cell = onNode(hasSetTextAction())
        cell.requestFocus()
        cell.performTextReplacement("exit 1")
        cell.performKeyInput { pressKey(Key.Enter) }
        // Lets the Enter handler's focus change and state write settle before anything is
        // asserted.
        waitForIdle()
        cell.assertIsNotFocused()
        // The text is read back from the controller, not from the UI node, so it shows what the
        // form kept after Enter.
        assertEquals("exit 1", controller.foundNode(2, 1)!!.text.value)
    }
}
