/*
 * Checks when RSFloatInput commits a value: typed text becomes the value only when focus leaves
 * the field, and only if it parses as a number that isValid accepts. The second input is there
 * only to take focus away. Each step types, moves focus, waits for idle, then reads the shown text
 * and the list of values onChange reported.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class RSFloatInputTest {

    @Test
    fun `typed channel value is taken only when it parses and is in range`() = runComposeUiTest {
        // red is Compose state, so the write in onChange feeds back into the field's value on the
        // next recomposition.
        var red by mutableStateOf(0.5f)
        val reported = mutableListOf<Float>()
        setContent {
            // Two channel inputs as the colour selector lays them out; leaving one commits it.
            Column {
                RSFloatInput(
                    value = red,
                    isValid = { it in 0.0..1.0 },
                    onChange = { reported += it; red = it },
                    modifier = Modifier.width(120.dp).height(20.dp).testTag("red")
                )
                // This input has the same bounds but ignores what it commits; it only receives
                // focus.
                RSFloatInput(
                    value = 0f,
                    isValid = { it in 0.0..1.0 },
                    onChange = {},
                    modifier = Modifier.width(120.dp).height(20.dp).testTag("green")
                )
            }
        }
        val redField = onNodeWithTag("red")

        // Not a number: the committed value comes back, nothing is reported.
        redField.requestFocus()
        redField.performTextReplacement("abc")
        onNodeWithTag("green").requestFocus()
        waitForIdle()
        // After a refused entry the field shows the last committed value again, written as "0.5".
        assertEquals("0.5", redField.text())

        // A number out of range is refused the same way.
        redField.requestFocus()
        redField.performTextReplacement("2")
        onNodeWithTag("green").requestFocus()
        waitForIdle()
        assertEquals("0.5", redField.text())
        // Neither refused entry reached onChange.
        assertEquals(emptyList(), reported)

        // A valid number is committed and reported once.
        redField.requestFocus()
        redField.performTextReplacement("0.25")
        onNodeWithTag("green").requestFocus()
        waitForIdle()
        // 0.25 is exact in Float, so the reported value equals 0.25f without any tolerance.
        assertEquals(listOf(0.25f), reported)
        // The field then shows the new value, fed back through red.
        assertEquals("0.25", redField.text())
    }
}

/** The text the field shows. */
private fun SemanticsNodeInteraction.text(): String =
    fetchSemanticsNode().config[SemanticsProperties.EditableText].text
