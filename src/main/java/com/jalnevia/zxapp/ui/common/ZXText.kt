/*
 * Small text and line layouts shared by the panels: grey 12 sp text, full-width label and input
 * lines that differ only in height, and a column that spaces out groups of lines. Both kinds of
 * line go through one private box, so their padding and alignment always match.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

/**
 * Plain panel text in the label colour of the column cells.
 */
@Composable
fun ZXText(text: String, modifier: Modifier = Modifier) {
    // Colour and font size are fixed here, so callers can only add a modifier.
    RSLabel(text = text, modifier = modifier, color = Color(0x67, 0x67, 0x67), fontSize = 12.sp)
}

/**
 * Full-width label line above the inputs it names.
 */
@Composable
fun ZXItemLabel(content: @Composable BoxScope.() -> Unit) = ZXItemLine(24.dp, content)

/**
 * Full-width input line, one input per line.
 */
@Composable
fun ZXItemInput(content: @Composable BoxScope.() -> Unit) = ZXItemLine(30.dp, content)

/**
 * Content starts at the left and is centred vertically, with 5 dp side padding. Only the height
 * varies: 24 dp for labels and 30 dp for inputs.
 */
@Composable
private fun ZXItemLine(height: Dp, content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().height(height).padding(horizontal = 5.dp),
        contentAlignment = Alignment.CenterStart,
        content = content
    )
}

/**
 * A group of item lines, set apart from the next group by a gap.
 */
@Composable
fun ZXInterval(content: @Composable ColumnScope.() -> Unit) {
    // Each group gets 5 dp above and below, so two consecutive groups sit 10 dp apart.
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp), content = content)
}
