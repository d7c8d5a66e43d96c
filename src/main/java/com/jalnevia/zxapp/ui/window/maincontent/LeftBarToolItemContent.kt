/*
 * Draws one left-toolbar button as a 34dp clickable box around a centred 24dp icon. A
 * LeftBarToolAction gets a border when it is selected or marked, and a light green fill when
 * selected. Other actions get a plain white fill. Clicking passes barState to
 * action.performAction, and drawMark adds a dot near the icon's top-right corner.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.action.leftbar.LeftBarAction
import com.jalnevia.zxapp.ui.action.leftbar.LeftBarToolAction

/**
 * 显示左侧工具栏项目的可组合组件。
 *
 * @param action 左侧工具栏项目的动作。
 * @param boxShape 盒子的形状。
 * @param barState 左侧工具栏的状态。
 */
@Composable
internal fun LeftBarToolItemContent(
    action: LeftBarAction,
    boxShape: RoundedCornerShape,
    barState: LeftBarState
) {
    // A tool that is marked but not selected gets the colorCircleCenter border on a white fill.
    val mod = if (action is LeftBarToolAction) {
        Modifier
            .border(
                1.dp,
                if (action.isSelected() || action.drawMark) colorCircleCenter else Color.Unspecified,
                boxShape
            )
            .background(
                if (action.isSelected()) Color(221, 250, 230) else Color.White,
                boxShape
            )
    } else {
        // This fill is not given boxShape, and because it comes before clip in the chain, its
        // corners stay square.
        Modifier
            .background(
                Color.White
            )
    }

    // clip comes before clickable so the press indication stays inside boxShape; clicks are
    // ignored while action.isEnabled is false.
    Box(
        Modifier
            .size(34.dp, 34.dp)
            .then(mod)
            .clip(boxShape)
            .clickable(
                onClick = {
                    action.performAction(barState)
                },
                enabled = action.isEnabled
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // When action.icon is null the block returns early, leaving an empty box that can still be
        // clicked. Disabled actions tint the icon colorGray; enabled ones use Color.Unspecified,
        // which keeps the icon's own colours.
        Icon(
            action.icon ?: return@Box,
            contentDescription = null,
            modifier = Modifier
                .size(24.dp, 24.dp)
                .align(Alignment.Center)
                .drawWithContent {
                    // The content is drawn first so that the mark dot paints over the icon.
                    drawContent()
                    // Offset traced: x = width − 6 − (2 × −2) = width − 2, and y = height − 6 + (8
                    // × −2) = height − 22, in pixels, with a 4-pixel radius.
                    if (action.drawMark) {
                        // 在图标右上角画一个标记圆点
                        drawCircle(
                            color = colorCircleCenter,
                            center = Offset(size.width - 6 - 2 * -2, size.height - 6 + 8 * -2),
                            radius = 4f
                        )
                    }
                },
            tint = if (action.isEnabled) (if (action is LeftBarToolAction) Color.Unspecified else Color.Unspecified) else colorGray
        )
    }
}
