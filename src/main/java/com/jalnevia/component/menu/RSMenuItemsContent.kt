/*
 * Renders a list of menu items inside a dropdown column, inserting a thin divider with 2dp gaps
 * above and below wherever an item's group differs from the item before it. Each row is a fixed
 * 20dp-high box holding a DropdownMenuItem that tracks its own hover state to paint a rounded
 * highlight. A click first collapses the menu through the shared expandedState and then runs the
 * item's action. The row's inner content is delegated to RSMenuItemContent for that item.
 */
package com.jalnevia.component.menu

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerMoveFilter
import androidx.compose.ui.unit.dp
import com.jalnevia.component.theme.menuHoverColor

/**
 * Holds the items to draw, the horizontal row padding in dp (the divider is inset by padding + 4),
 * and the expanded flag the caller owns; writing false to that flag is how a click closes the
 * menu.
 */
internal class RSMenuItemsContent(
    private val sortMenuItems: List<IRSMenuItem>,
    private val padding: Int,
    private val expandedState: MutableState<Boolean>
) {

    /**
     * Declared as an invoke extension on ColumnScope so the caller renders this content inside its
     * own column; the opt-in covers the experimental pointerMoveFilter.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun ColumnScope.invoke() {
        // -1 marks that no item has been seen yet, so the first item never gets a divider; an item
        // whose own group is -1 leaves the marker unchanged, and the next item is again treated as
        // the first.
        var preGroup = -1
        sortMenuItems.forEach { menuItem ->
            if (preGroup == -1) {
                preGroup = menuItem.group
            } else if (preGroup != menuItem.group) {
                // Groups are compared only with the item just before, so items of one group must
                // sit together: groups 0,0,1,1 give one divider, while 0,1,0 give two.
                preGroup = menuItem.group

                // 上方距离
                Spacer(modifier = Modifier.height(2.dp).fillMaxWidth())

                // 分割线
                Box(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(start = (padding + 4).dp, end = (padding + 4).dp)
                        .background(Color(220, 220, 220))
                        .wrapContentSize(Alignment.Center, false)
                )

                // 下方距离
                Spacer(modifier = Modifier.height(2.dp).fillMaxWidth())
            }

            // Hover state is remembered by the row's position in this loop rather than by the
            // item, and it only drives the highlight colour.
            val hovered = remember { mutableStateOf(false) }

            // 内容
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(20.dp)
                    .padding(start = padding.dp, end = padding.dp),
                contentAlignment = Alignment.TopStart
            ) {
                val hoverColor =
                    if (hovered.value) MaterialTheme.colors.menuHoverColor else Color.Transparent

                // The click lambda is remembered with expandedState and the item as keys, so it is
                // rebuilt only when either of them changes.
                DropdownMenuItem(
                    onClick = remember(expandedState, menuItem) {
                        {
                            // 在执行动作前先关闭菜单
                            expandedState.value = false
                            // The menu is already marked closed when the action runs, so it stays
                            // closed even if the action throws.
                            menuItem.action.invoke()
                        }
                    },
                    modifier = Modifier
                        .background(hoverColor, RoundedCornerShape(4.dp))
                        .pointerMoveFilter(
                            onExit = remember {
                                {
                                    // Leaving the row clears the highlight; returning true reports
                                    // the pointer event as consumed.
                                    hovered.value = false
                                    true
                                }
                            },
                            onEnter = remember {
                                {
                                    // Entering the row turns the highlight on, using the theme's
                                    // menuHoverColor.
                                    hovered.value = true
                                    true
                                }
                            }
                        ),
                    contentPadding = PaddingValues(0.dp, 0.dp),
                    content = { RSMenuItemContent(menuItem)(this) }
                )
            }
        }
    }
}
