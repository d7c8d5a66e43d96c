/*
 * Draws one dropdown menu row per string in items and writes the user's choice back into state
 * shared with its caller. A click stores the row's index in selectedIndex, copies that item into
 * formNode.text and sets expanded to false, closing the menu that reads it. Each row takes its
 * width and height from the FormNode, so all rows share one size.
 */
package com.jalnevia.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class RSFormDropDownContent(
    private val items: List<String>,
    private val formNode: FormNode,
    private val selectedIndex: MutableState<Int>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The click handler sets the index before reading it back, so the copied text always
        // matches the stored index; clicking the third row stores 2 and copies items[2].
        items.forEachIndexed { index, s ->
            DropdownMenuItem(
                onClick = {
                    selectedIndex.value = index
                    formNode.text.value = items[selectedIndex.value]
                    println("formNode.text.value_____________" + formNode.text.value)
                    expanded.value = false
                },
                modifier = Modifier.background(Color.White).width(formNode.width.value.dp).height(formNode.height.value.dp),
                contentPadding = PaddingValues(0.dp),
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().background(Color.White),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The text box is textSize times 1.25 in dp tall, so a textSize of 16 gives a
                    // 20 dp box, with the text centered across the node's width.
                    Text(
                        text = s,
                        modifier = Modifier.width(formNode.width.value.dp).height((formNode.textSize * 1.25).dp),
                        style = TextStyle(
                            fontSize = formNode.textSize.sp
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
