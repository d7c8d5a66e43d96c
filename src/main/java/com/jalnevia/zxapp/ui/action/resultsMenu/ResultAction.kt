/*
 * Base for result actions whose performAction is empty, so subclasses here only set their labels
 * and icons.
 */
package com.jalnevia.zxapp.ui.action.resultsMenu

import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState

abstract class ResultAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    override fun performAction() { }
}
