/*
 * Renders one option of a multiple-select list as a full-width, centered, single-line label. The
 * background is light blue while the row is hovered or its index is in the shared selection list,
 * and white otherwise; both are snapshot state, so changes recompose the row.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalnevia.component.label.RSLabel

internal class RSMultipleSelectItemContent(
    private val isHovered: State<Boolean>,
    private val selectedIndexes: SnapshotStateList<Int>,
    private val index: Int,
    private val title: String
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Highlight uses a linear contains, so duplicates don't matter: index 3 with selection [1,
        // 3] is highlighted.
        Box(
            modifier = Modifier.background(
                 if (isHovered.value || selectedIndexes.contains(index)) Color(0xFFD7E0FB).copy(alpha = 1f) else Color.White
            )
        ) {
            // Fixed 20dp height with 2dp top padding; longer titles end in an ellipsis.
            RSLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .padding(top = 2.dp),
                text = title,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
