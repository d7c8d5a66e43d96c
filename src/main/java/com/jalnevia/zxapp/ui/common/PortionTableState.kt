/*
 * Holds Compose state for a table view; any composable that reads one of these fields recomposes
 * when that field changes.
 */
package com.jalnevia.zxapp.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PortionTableState {
    val showOnlyNoneZeroLine: MutableState<Boolean> = mutableStateOf(false)
    val showGroupTag: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both search strings start empty.
     */
    val searchInfo: MutableState<String> = mutableStateOf("")
    val tempSearchInfo: MutableState<String> = mutableStateOf("")
    val needUpdate: MutableState<Boolean> = mutableStateOf(false)
}
