/*
 * Builds the window's menu bar from MainWindowState and wraps the Compose Desktop menu items so
 * each one is driven by an IAction. Both wrappers take the item's text and optional icon from the
 * action, and on click they launch performAction in a coroutine scope tied to the composition.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.key.KeyShortcut
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.MenuBar
import androidx.compose.ui.window.MenuScope

import com.jalnevia.zxapp.ui.action.IAction

import kotlinx.coroutines.launch


@Composable
fun Menu(scope: FrameWindowScope, state: MainWindowState) = scope.MenuBar {
    MenuBarContent(state)(this)
}

@Composable
fun MenuScope.Item(
    action: IAction,
    shortcut: KeyShortcut? = null,
    enabled: Boolean = true
) {
    val coroutineScope = rememberCoroutineScope()
    Item(
        text = action.name,
        icon = action.icon?.let { rememberVectorPainter(it) },
        enabled = enabled,
        shortcut = shortcut,
        // The action runs in the composition's coroutine scope, off the click callback
        onClick = remember(coroutineScope, action) { { coroutineScope.launch { action.performAction() } } }
    )
}

@Composable
fun MenuScope.RadioButtonItem(
    action: IAction,
    selected: Boolean,
    shortcut: KeyShortcut? = null,
    enabled: Boolean = true
) {
    val coroutineScope = rememberCoroutineScope()
    RadioButtonItem(
        text = action.name,
        selected = selected,
        icon = action.icon?.let { rememberVectorPainter(it) },
        enabled = enabled,
        shortcut = shortcut,
        onClick = remember(coroutineScope, action) { { coroutineScope.launch { action.performAction() } } }
    )
}
