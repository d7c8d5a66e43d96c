/*
 * Base for menu actions: holds the main window state, and name, description and icon stay empty
 * until a subclass sets them.
 */
package com.jalnevia.zxapp.ui.action

import androidx.compose.ui.graphics.vector.ImageVector
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class Action(val mainWindowState: MainWindowState)
    : IAction {
    override var name: String = ""
    override var desc: String = ""
    override var icon: ImageVector? = null

}
