/*
 * Renders a column of dropdown rows for a multi-select input, where a plain click reports a row's
 * index through onMenuItemClick and a primary-button press with Ctrl or Meta held reports it
 * through onMultipleSelect. Both paths share the ctrlPressed state. A modified press sets it
 * before calling onMultipleSelect, a release clears it, and onClick forwards only while it is
 * false. Each row's body is drawn by RSMultipleSelectItemContent, which receives the row's hover
 * state and selectedIndexes.
 */
package com.jalnevia.component.input

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isCtrlPressed
import androidx.compose.ui.input.pointer.isMetaPressed
import androidx.compose.ui.input.pointer.isPrimaryPressed
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.unit.dp

/**
 * Holds the row texts, the sizing numbers, colors and the two index callbacks, and is drawn by
 * invoking it inside a ColumnScope.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal class RSMultipleSelectContent(
    val menuItems: List<String>,
    val onMenuItemClick: (Int) -> Unit,
    val textHeight: Int,
    val colors: RSSelectColors,
    val enabled: Boolean,
    val textWidth: Int,
    val onMultipleSelect: (Int) -> Unit,
    val ctrlPressed: MutableState<Boolean>,
    val selectedIndexes: SnapshotStateList<Int>
) {
    /**
     * Declared as an operator extension on ColumnScope, so callers run it as content(this) from a
     * column, the same way the row body is invoked below.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            menuItems.forEachIndexed { index, item ->
                val interactionSource = remember { MutableInteractionSource() }
                val isHovered = interactionSource.collectIsHoveredAsState()
                // Plain clicks are ignored while a Ctrl/Meta multi-select is in progress
                val onClick = remember(onMenuItemClick, index) {
                    {
                        if (!ctrlPressed.value){
                            onMenuItemClick(index)
                        }
                    }
                }
                // Rows get full width when all of them at 20 each fit under textHeight, for
                // example 5 items give 100, which is under 150. Otherwise they get textWidth minus
                // 9 dp, for example 10 items give 200, which is not under 150.
                DropdownMenuItem(
                    onClick = onClick,
                    modifier = if (menuItems.size * 20 < textHeight) Modifier.fillMaxWidth().height(20.dp)
                        .background(
                            color = colors.backgroundColor(enabled).value,
                            shape = RoundedCornerShape(4f)
                        ).onPointerEvent(PointerEventType.Press) {
                            val event = it
                            // Only a primary-button press counts, so other buttons never start a
                            // multi-select.
                            if (event.buttons.isPrimaryPressed) {
                                if (event.keyboardModifiers.isCtrlPressed || event.keyboardModifiers.isMetaPressed) {
                                    // The flag is set before onMultipleSelect runs, so the later
                                    // click on this row is not forwarded as a plain selection.
                                    ctrlPressed.value = true
                                    onMultipleSelect(index)
                                }
                            }
                        }.onPointerEvent(PointerEventType.Release) {
                            if (ctrlPressed.value) {
                                // The flag is cleared at release whether or not Ctrl or Meta is
                                // still held.
                                ctrlPressed.value = false
                            }
                        } else Modifier.width(textWidth.dp - 9.dp).height(
                        20.dp
                    ).background(
                        color = colors.backgroundColor(enabled).value,
                        shape = RoundedCornerShape(4f)
                    ).onPointerEvent(PointerEventType.Press) {
                        val event = it
                        if (event.buttons.isPrimaryPressed) {
                            // This branch applies the same Ctrl or Meta test as the full-width
                            // branch, so both sizings select the same way.
                            if (event.keyboardModifiers.isCtrlPressed || event.keyboardModifiers.isMetaPressed) {
                                ctrlPressed.value = true
                                onMultipleSelect(index)
                            }
                        }
                    }.onPointerEvent(PointerEventType.Release) {
                        if (ctrlPressed.value) {
                            ctrlPressed.value = false
                        }
                    },
                    enabled = enabled,
                    contentPadding = PaddingValues(0.dp),
                    interactionSource = interactionSource,
                ) {
                    // DropdownMenuItem's content scope is passed as this, so the item content
                    // renders inside the row.
                    RSMultipleSelectItemContent(isHovered, selectedIndexes, index, item)(this)
                }
            }
        }
    }
}
