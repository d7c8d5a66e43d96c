/*
 * Shows the fixed-size "special thanks" dialog, centred on screen and not resizable. The dialog
 * only wraps the content: the logo, background text, owner app name and close callback all go
 * through to thanksWindowContent. The same onCloseRequest closes the window from its title bar.
 */
package com.jalnevia.component.helpwindow

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.window.WindowDraggableArea
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogState
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition

/**
 * 特别感谢窗口
 */
@Composable
fun thanksWindowInfo(
    logo: Painter,
    textBackground: String,
    icon: Painter,
    ownerAppName: String,
    onCloseRequest: () -> Unit
) {
    DialogWindow(onCloseRequest = onCloseRequest,
        state = DialogState(
            position = WindowPosition(Alignment.Center),
            width = 556.dp,
            height = 560.dp
        ),
        title = "特别感谢",
        icon = icon,
        resizable = false
    ) {
        // 不要删
        WindowDraggableArea() {
            // Because the Surface fills the whole dialog, the draggable area spans the full window
            // rather than shrinking to the size of the content.
            Surface(modifier = Modifier.fillMaxSize()) {
                thanksWindowContent(logo, textBackground, ownerAppName, onCloseRequest)
            }
        }
    }
}
