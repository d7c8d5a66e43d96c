/*
 * Draws one 32 dp square top-bar button for a TopBarBaseAction. The outer box paints the
 * background and border in the given shape, clips to that shape, and forwards clicks to the
 * action's performAction through the caller's interaction source. An inner centered box shows the
 * action's icon, and the action's enabled flag both blocks clicks and greys that icon.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.ui.action.topbar.TopBarBaseAction

@Composable
internal fun TopBarItemContent(
    backgroundColor: Color,
    shape: Shape,
    borderColor: Color,
    topBarAction: TopBarBaseAction,
    interactionSource: MutableInteractionSource,
) {
    Box(
        modifier = Modifier
            .width(32.dp)
            .height(32.dp)
            .background(color = backgroundColor, shape = shape)
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = remember(backgroundColor) {
                    ripple(
                        bounded = true,
                        radius = 0.dp,
                        color = backgroundColor
                    )
                },
                enabled = topBarAction.enabled,
                role = Role.Button,
                onClick = remember(topBarAction) { topBarAction::performAction }
            ),
        contentAlignment = Alignment.TopStart,
    ) {

        Box(modifier = Modifier.align(Alignment.Center), contentAlignment = Alignment.TopStart) {
            // When icon is null, nothing is drawn inside and only the bordered square remains; the
            // icon has no content description.
            topBarAction.icon?.apply {
                Icon(
                    this,
                    null,
                    modifier = Modifier.width(23.dp).height(23.dp),
                    // 如果控件不可点击，着色为灰色
                    tint = if (topBarAction.enabled) Color.Unspecified else colorGray
                )
            }
        }
    }
}
