/*
 * Common base for toolbar entries: enabled is observable Compose state, and each subclass decides
 * how isSelect is stored.
 */
package com.jalnevia.zxapp.ui.action.topbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.jalnevia.zxapp.ui.action.IAction

abstract class TopBarBaseAction(enable: Boolean) : IAction {
    var enabled by mutableStateOf(enable)
    abstract var isSelect: Boolean
}
