/*
 * Keeps the webview token as Compose state, so readers recompose whenever it is reassigned.
 */
package com.jalnevia.zxapp.webview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalnevia.zxapp.ui.window.MainWindowState

class WebviewState(
    val mainWindowState: MainWindowState
) {
    var token by mutableStateOf("")
}
