/*
 * Results-menu action that uses the same localized text as both name and description and opens a
 * CSV viewer for the main window when performed.
 */
package com.jalnevia.zxapp.ui.action.resultsMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.toolbar
import com.jalnevia.component.ico.icons.toolbar.curveGraphZr
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.csvViewer.CSVViewerState
import com.jalnevia.zxapp.ui.window.MainWindowState

class ViewRoomUsageAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.viewRoomUsage
        desc = I18NUtil.currentSetting.viewRoomUsage
        icon = Icons.toolbar.curveGraphZr
    }
    override fun performAction() {
        // csvViewers belongs to MainWindowState's companion, so it is shared across instances, and
        // every click adds another viewer instead of reusing an existing one.
        MainWindowState.csvViewers.add(CSVViewerState(mainWindowState))
    }
}
