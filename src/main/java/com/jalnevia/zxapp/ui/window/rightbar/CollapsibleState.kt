/*
 * Holds the unfolded flag for a titled collapsible right-bar section, starting unfolded, and keeps
 * one instance per composition through remember.
 */
package com.jalnevia.zxapp.ui.window.rightbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

class CollapsibleState (val title: String ) {
    val unfolded = mutableStateOf(true)
    val componentSpacer = 10.dp

    fun clickOnIcon(){
        unfolded.value = !unfolded.value
    }
}

@Composable
fun rememberCollapsibleState(title: String) = remember {
    CollapsibleState(title)
}
