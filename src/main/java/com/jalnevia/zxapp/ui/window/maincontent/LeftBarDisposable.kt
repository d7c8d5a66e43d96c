/*
 * Removes mainWindowState.graphicLeft, cast to IMessageState, from the window's listeners when the
 * DisposableEffect returning this object is disposed.
 */
package com.jalnevia.zxapp.ui.window.maincontent

import androidx.compose.runtime.DisposableEffectResult

import com.jalnevia.zxapp.ui.window.IMessageState
import com.jalnevia.zxapp.ui.window.MainWindowState

class LeftBarDisposable(private val mainWindowState: MainWindowState) : DisposableEffectResult {
  override fun dispose() {
    mainWindowState.unregisterListener(mainWindowState.graphicLeft as IMessageState)
  }
}
