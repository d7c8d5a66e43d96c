/*
 * Shows a pointer-anchored dropdown menu whose visibility is a caller-owned Boolean state, which
 * this function also sets to false. Items are sorted by group, then passed with the padding and
 * the same state to RSMenuItemsContent, whose invoke() supplies the menu body.
 */
package com.jalnevia.component.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CursorDropdownMenu
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 菜单组件
 * @param state 菜单状态
 * @param list 菜单列表
 * @param width 菜单宽度
 * @param padding 菜单内边距
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RSMenu(
    state: MutableState<Boolean>,
    list: List<IRSMenuItem>,
    width: Int = 168,
    padding: Int = 8,
) {
    // An empty list forces the state to false, so the menu is not shown with no items.
    if (list.isEmpty()) {
        state.value = false
    }
    // sortedBy is stable, so items in the same group keep their input order: groups [2, 1, 2] on
    // A, B, C give B, A, C.
    val newList = list.sortedBy { it.group }
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Visibility follows state.value, and a dismiss request writes false back to that state.
        CursorDropdownMenu(
            state.value,
            { state.value = false },
            focusable = false,
            modifier = Modifier
                .width(width.dp)
                .background(
                    Color.White,
                    shape = RoundedCornerShape(4.dp)
                ),
            content = {
                RSMenuItemsContent(newList, padding, state).run { invoke() }
            }
        )
    }
}
