/*
 * Renders a toolbar button for an action, inside a tooltip whose text depends on whether the
 * button can be clicked.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalnevia.component.toolBar.RSToolBarItem
import com.jalnevia.component.toolBar.RsBarShapeDefaults
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.action.IAction
import com.jalnevia.zxapp.ui.common.toolTip

/**
 * The tooltip shows the given tip only when a tip is passed and clickable is true; for example tip
 * "Locked" with clickable false still shows action.desc.
 */
@Composable
fun ToolItemWithName(
    action: IAction,
    clickable: Boolean = true,
    tip: String? = null
){
    toolTip(
        if(null != tip){ if(clickable) tip else action.desc}else{action.desc}
    ){
        // Only Action instances draw anything; any other IAction leaves the tooltip content empty.
        when(action){
            is Action -> {
                // Without an icon the button is skipped, which also keeps the icon!! below from
                // failing.
                if(action.icon == null) return@toolTip
                // The click reference is remembered per action, so recompositions with the same
                // action reuse it.
                RSToolBarItem(
                    remember(action){action::performAction},
                    action.name,12.sp, fontWeight = FontWeight.Normal,
                    modifier = Modifier.width(54.dp).height(54.dp).padding(0.dp,7.dp),
                    enabled = clickable,
                    colors = RsBarShapeDefaults.shape(
                        cornerRadius = 5.dp,
                        icon = action.icon!!,
                        brush = Color(247, 250, 252),
                        brush2 = Color(221, 250, 230)
                    ),
                    style = MaterialTheme.typography.h1,
                )
            }
            else -> {

            }
        }
    }

}
