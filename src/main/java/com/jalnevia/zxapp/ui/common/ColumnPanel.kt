/*
 * Lays out caller content in a top-start column inside a box, and paints the box background only
 * when a colour is given. The content runs as an extension on a ColumnPanelScope, whose Spacer()
 * call draws the gap lambda built here. Spacing is never added automatically: items place a gap
 * only where they call Spacer().
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnPanel(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    contentSpaceColor: Color = Color.Unspecified,
    contentSpace: Dp = Dp.Hairline,
    content: @Composable ColumnPanelScope.() -> Unit
){
    val displaySpace: @Composable () -> Unit = {
        if(contentSpace != Dp.Hairline) {
            Spacer(
                if(contentSpaceColor == Color.Unspecified)
                    Modifier.height(contentSpace).fillMaxWidth()
                else
                    Modifier.height(contentSpace).fillMaxWidth().background(contentSpaceColor)
            )
        }
    }
    Box(
        modifier = if(backgroundColor == Color.Unspecified) {
                modifier
            } else {
                modifier.background(backgroundColor)
            },
        contentAlignment = Alignment.TopStart
    ) {
        val columnPanelScope = ColumnPanelScopeImpl(
            displaySpacer = displaySpace
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            columnPanelScope.content()
        }
    }
}
