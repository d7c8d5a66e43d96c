/*
 * Builds the main window's content as a composable lambda with a FrameWindowScope receiver, so the
 * caller can install it as window content. Each composition starts the graphic view effects, calls
 * checkLM only in release builds, and then draws everything inside the theme. Menu, toolbar and
 * app content all read the same mainWindowState.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import com.jalnevia.zxapp.isRelease
import com.jalnevia.zxapp.ui.window.maincontent.launchedGraphicViewEffects

/**
 * Returns a composable function with a FrameWindowScope receiver, so it can be passed wherever
 * window content is expected.
 */
fun MainWindowContent(
    mainWindowState: MainWindowState,
    dialogContent: @Composable () -> Unit
): @Composable FrameWindowScope.() -> Unit = {
        val windowScope = this
        launchedGraphicViewEffects()
        if (isRelease()) {
            checkLM(mainWindowState)
        }
        contentWithTheme {
            dialogContent()
            // Fills the window with a light gray from integer RGB components, and pins children to
            // the top-left corner.
            Box(modifier = Modifier.fillMaxSize().background(Color(240, 240, 240)), contentAlignment = Alignment.TopStart) {
                // Passes the captured windowScope, because `this` inside the Box lambda is the
                // BoxScope, not the FrameWindowScope.
                Menu(windowScope, mainWindowState)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ToolBar(mainWindowState)
                    // Leaves a fixed 9 dp gap between the toolbar and the app content.
                    Spacer(Modifier.height(9.dp))
                    app(mainWindowState)
                }
            }
        }
}
