/*
 * Draws a full-width 30dp header row with an arrow and the title, and below it the caller's
 * content inside a ColumnPanel. A click on the row goes to CollapsibleState.clickOnIcon. The arrow
 * and whether the body is composed both follow state.unfolded.value, so the header and the body
 * always agree.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.zxapp.ui.common.ColumnPanel
import com.jalnevia.zxapp.ui.common.ColumnPanelScope

/**
 * Right-bar section: a title row that folds and unfolds the content below it.
 */
@Composable
fun CollapsiblePanel(
    title: String,
    expandAtStart: Boolean = true,
    content: @Composable ColumnPanelScope.() -> Unit,
) {
    // This is remembered without keys, so expandAtStart and title are read only on first
    // composition. Passing new values later leaves this panel's fold state as it was.
    val state = remember { CollapsibleState(title).apply { unfolded.value = expandAtStart } }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().height(30.dp).clickable { state.clickOnIcon() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // contentDescription is null, so the arrow carries no accessibility label of its own.
            // The Text beside it is the only label.
            Icon(
                if (state.unfolded.value) Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            Text(title, style = MaterialTheme.typography.h1, fontSize = 13.sp)
        }
        // Folding removes the content from composition. Anything the content remembers is dropped
        // and built again when the panel unfolds.
        if (state.unfolded.value) {
            ColumnPanel(
                modifier = Modifier.fillMaxWidth().padding(bottom = state.componentSpacer),
                content = content
            )
        }
    }
}
