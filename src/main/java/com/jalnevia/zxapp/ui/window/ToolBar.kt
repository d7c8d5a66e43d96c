/*
 * Draws the main window's toolbar: a 72 dp white strip holding one row of named tool actions taken
 * from MainWindowState, grouped by thin grey dividers, with a round avatar button at the far
 * right. Undo and redo get their enabled flag and description from the domain's history command
 * manager, while delete uses its own deleteAble flag. The avatar click depends on the state's
 * token flag: it either goes through a QR login dialog first or opens account details directly.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.jalnevia.common.ui.CircularImageButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Composable
fun ToolBar(state: MainWindowState) {
    // Vertical separator between groups of tool items
    val divider: @Composable RowScope.() -> Unit = {
        Spacer(Modifier.width(1.dp).fillMaxHeight(0.5f).background(Color.LightGray))
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(72.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {

        Row(
            modifier = Modifier.fillMaxSize().padding(horizontal = 9.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ToolItemWithName(state.newAction)
            ToolItemWithName(state.openAction)
            ToolItemWithName(state.saveAction)
            ToolItemWithName(state.newImportAction)
            // The divider spans half the row height and, like every child, gets the row's 12 dp
            // spacing on both sides.
            divider()
            RedoAndUndo(state)
            ToolItemWithName(state.deleteAction, state.deleteAction.deleteAble)
            divider()
            ToolItemWithName(state.runAction)

            // The weighted spacer takes all leftover width, so the avatar box stays at the right
            // end however many tool items come before it.
            Spacer(Modifier.weight(1f))

            Box(
                Modifier.fillMaxHeight().padding(end = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                val painter = painterResource("accountAvatar/avatar_red.svg")
                val click: () -> Unit = {
                    if (state.tokenExpirer) {
                        state.dialogMgr.wechatQRLoginDialog.popup {
                            if (it != null) {
                                // Unlike the else branch, the details popup here is launched as a
                                // coroutine on the Main dispatcher from inside the login callback.
                                GlobalScope.launch(Dispatchers.Main) {
                                    state.dialogMgr.accountDetailsDialog.popupAccountDetails()
                                }
                            }
                        }
                    } else {
                        state.dialogMgr.accountDetailsDialog.popupAccountDetails()
                    }
                }
                CircularImageButton(40.dp, painter, click)
            }
        }
    }
}

/**
 * Emits two tool items into the caller's row, undo first and then redo, each paired with the
 * manager's matching enabled flag and description.
 */
@Composable
private fun RedoAndUndo(state: MainWindowState) {
    ToolItemWithName(
        state.undoAction,
        state.domain.historyCommandManager.undoEnabled,
        state.domain.historyCommandManager.undoDes
    )
    ToolItemWithName(
        state.redoAction,
        state.domain.historyCommandManager.redoEnabled,
        state.domain.historyCommandManager.redoDes
    )
}
