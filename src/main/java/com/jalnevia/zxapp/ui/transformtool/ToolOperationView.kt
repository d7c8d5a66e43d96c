/*
 * Builds the side-panel views for the move, rotate and mirror tools. Each view registers its tool
 * state as a listener on the main window state when it enters composition. It then shows the
 * shared tool-mode panel from basePart, followed by a tool-parameters panel. When it leaves
 * composition, it passes the state to a tool-specific disposer.
 */
package com.jalnevia.zxapp.ui.transformtool

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.unit.dp
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.common.ColumnCell
import com.jalnevia.zxapp.ui.window.rightbar.CollapsiblePanel

/**
 * 工具模式面板
 */
@Composable
private fun basePart(
    toolOperationState: ToolOperationState
) {
    val strings = LocalZhiXingStrings.current
    CollapsiblePanel(title = strings.toolMode) {
        // The content object is invoked with the panel's receiver scope, so it renders inside the
        // collapsible panel.
        ToolOperationBasePartContent(toolOperationState)(this)
    }
}

/**
 * 带文字的单行按钮单元格
 */
@Composable
fun buttonPart(
    toolOperationState: ToolOperationState,
    text: String
) {
    ColumnCell(30.dp){
        // Same pattern as basePart: the content is invoked with the cell's scope as its receiver.
        ToolOperationButtonPartContent(text, toolOperationState)(this)
    }
}

@Composable
fun moveToolOperationView(moveToolOperationState: MoveToolOperationState) {
    // Keyed on the state object, so swapping in a different state runs the old onDispose before
    // the new state is registered.
    DisposableEffect(moveToolOperationState) {
        moveToolOperationState.mainWindowState.registerListener(moveToolOperationState)
        onDispose {
            MoveToolOperationDisposable(moveToolOperationState).dispose()
        }
    }
    Column {
        basePart(
            toolOperationState = moveToolOperationState
        )
        val strings = LocalZhiXingStrings.current
        CollapsiblePanel(title = strings.toolParameters) {
            MoveToolOperationContent(moveToolOperationState)(this)
        }
    }
}

@Composable
fun rotateToolOperationView(rotateToolOperationState: RotateToolOperationState) {
    // Registration and disposal follow the same order as the move view.
    DisposableEffect(rotateToolOperationState) {
        rotateToolOperationState.mainWindowState.registerListener(rotateToolOperationState)
        onDispose {
            RotateToolOperationDisposeEffect(rotateToolOperationState).dispose()
        }
    }
    Column {
        basePart(
            toolOperationState = rotateToolOperationState,
        )
        val strings = LocalZhiXingStrings.current
        CollapsiblePanel(title = strings.toolParameters) {
            RotateToolOperationColumn(rotateToolOperationState)
        }
    }
}

@Composable
fun mirrorToolOperationView(mirrorToolOperationState: MirrorToolOperationState) {
    // Registration and disposal follow the same order as the move view.
    DisposableEffect(mirrorToolOperationState) {
        mirrorToolOperationState.mainWindowState.registerListener(mirrorToolOperationState)
        onDispose {
            MirrorToolOperationDisposable(mirrorToolOperationState).dispose()
        }
    }
    Column {
        basePart(mirrorToolOperationState)
        val strings = LocalZhiXingStrings.current
        CollapsiblePanel(title = strings.toolParameters) {
            MirrorToolOperationViewContent(mirrorToolOperationState)(this)
        }
    }
}
