/*
 * Two row layouts for property panels. Both are 30 dp high with 5 dp side padding, and their
 * contents are centred vertically. ZXInputLine puts two fixed 74 dp text columns before its
 * content, so its input starts 148 dp in; PropertyRow has a single 74 dp label column, so its
 * input starts 74 dp in.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One input line: a title slot (empty on follow-up lines, so their inputs line up under the
 * first), the description of the value, then the input.
 */
@Composable
fun ZXInputLine(
    title: String = "",
    descriptive: String = "",
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(30.dp).padding(horizontal = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.width(74.dp)) { ZXText(title) }
        Box(modifier = Modifier.width(74.dp)) { ZXText(descriptive) }
        // The content runs in RowScope after the two fixed boxes and takes whatever width is left.
        content()
    }
}

/**
 * A label followed by its input on one line.
 */
@Composable
fun PropertyRow(
    label: @Composable () -> Unit,
    input: @Composable () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(30.dp).padding(horizontal = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label can be any composable, and the box fixes its width whatever it draws.
        Box(modifier = Modifier.width(74.dp)) { label() }
        input()
    }
}
