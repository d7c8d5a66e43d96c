/*
 * Builds the window body as a horizontal split, with the main content in the left pane and the
 * right bar in the right pane, both fed from the same MainWindowState.
 */
package com.jalnevia.zxapp.ui.window

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.ui.window.maincontent.MainContent
import com.jalnevia.zxapp.ui.window.rightbar.RightBar
import com.jalnevia.zxapp.ui.window.rightbar.rememberRightBarState

import org.jetbrains.compose.splitpane.HorizontalSplitPane
import org.jetbrains.compose.splitpane.rememberSplitPaneState

/**
 * Returns a composable lambda rather than being composable itself, so it can be handed over as
 * window content; the remembered states live inside that lambda.
 */
fun AppWindowContent(mainWindowState: MainWindowState): @Composable () -> Unit = {
        val splitPaneState = rememberSplitPaneState(1F, false)
                    HorizontalSplitPane(splitPaneState = splitPaneState) {
                        first(150.dp) {
                            Box(modifier = Modifier.fillMaxSize()) {
                                MainContent(mainWindowState,modifier = Modifier.fillMaxSize())
                            }
                        }
                        second(246.dp) {
                            val rightBarState = rememberRightBarState(mainWindowState)
                            Box(modifier = Modifier.fillMaxSize().padding(end = 9.dp)) {
                                RightBar(rightBarState)
                            }
                        }

                        splitter {
                            visiblePart(SplitterParts.visiblePart)
                            handle(content = SplitterParts.handle)
                        }
                    }
}
