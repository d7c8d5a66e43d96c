/*
 * Draws the window's top toolbar as one row of action groups, taken from a toolbar state derived
 * from the main window state. Groups are set apart by wide gaps and their items by thin ones, and
 * each group's outer corners are rounded so it reads as one segmented control. While the bar is
 * composed, its state is registered as a listener on the window state. Each item takes its colours
 * from its pressed, hovered and selected states and shows its description as a tooltip.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.action.topbar.TopBarBaseAction
import com.jalnevia.zxapp.ui.common.toolTip
import com.jalnevia.zxapp.ui.window.MainWindowState

/**
 * 顶部菜单栏
 */
@Composable
fun TopBar(state: MainWindowState) {
    val topBarState = rememberTopBarState(state)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopBarRow {
            topBarState.groupList.forEachIndexed { i, groupItem ->
                if (i != 0) {
                    Spacer(modifier = Modifier.width(20.dp))
                }
                val groupSize = groupItem.size
                groupItem.forEachIndexed { i1, item ->
                    if (i1 != 0) {
                        Spacer(modifier = Modifier.width(1.dp))
                    }
                    // Corner order is top-start, top-end, bottom-end, bottom-start, so the first
                    // item rounds its left side and the last item rounds its right side. A
                    // one-item group matches the first branch and gets only its left corners
                    // rounded.
                    val shape = if (i1 == 0) {
                        RoundedCornerShape(4.dp, 0.dp, 0.dp, 4.dp)
                    } else if (i1 == groupSize - 1) {
                        RoundedCornerShape(0.dp, 4.dp, 4.dp, 0.dp)
                    } else {
                        RectangleShape
                    }
                    TopBarItem(item, shape)
                }
            }
            // Keyed on topBarState, so if that object changes, the old one is unregistered and the
            // new one registered. onDispose also removes the listener when the bar leaves
            // composition.
            DisposableEffect(topBarState) {
                state.registerListener(topBarState)
                onDispose {
                    state.unregisterListener(topBarState)
                }
            }
        }
    }
}

@Composable
fun TopBarRow(
    function: @Composable RowScope.() -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        function()
    }
}

@Composable
fun TopBarItem(
    action: TopBarBaseAction,
    shape: Shape
) {
    val desc = action.desc
    // Remembered so the press and hover states survive recomposition; the same source is passed to
    // the item's clickable, which is what feeds these states.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val hovered by interactionSource.collectIsHoveredAsState()
    // A press shows the selected look at once, even before the action reports itself as selected.
    val select = pressed || action.isSelect
    val borderColor = if (select) {
        Color(66, 204, 111)
    } else {
        Color.Unspecified
    }
    // Selection is checked before hover, so a hovered item that is selected keeps its green
    // background.
    val bgColor = if (select) {
        Color(221, 250, 230)
    } else if (hovered) {
        Color(247, 250, 252)
    } else {
        Color.White
    }
    toolTip(
        text = desc,
        content = {
            TopBarItemContent(bgColor, shape, borderColor, action, interactionSource)
        }
    )
}
