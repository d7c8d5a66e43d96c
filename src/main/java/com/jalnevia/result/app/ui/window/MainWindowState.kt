package com.jalnevia.result.app.ui.window

import androidx.compose.runtime.mutableStateOf
import com.jalnevia.result.domain.Domain

/**
 * State of the viewer's main window: its domain and the result path it shows ("" when empty).
 */
class MainWindowState(val domain: Domain) {
    val resultPath = mutableStateOf("")
}
