package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.FrameWindowScope

object ComposableSingletonsGuiSimple {
    /**
     * The window content is only SwitchColumnCellSimple, drawn inside the frame window scope.
     */
    internal val lambda_1: @Composable FrameWindowScope.() -> Unit =
        {
            SwitchColumnCellSimple()
        }
}
