/*
 * Declares one composable entry point, Dialog, which a main-window dialog implements and draws in
 * the window's scope.
 */
package com.jalnevia.result.app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.FrameWindowScope

/**
 * A dialog of the viewer's main window: composed inside the window, it shows itself while its own
 * state asks for it.
 */
interface DialogContent {
    @Composable
    fun Dialog(scope: FrameWindowScope)
}
