/*
 * File-menu import action that only sets its localized name, a matching description and a toolbar
 * icon. NewImportAction sets the same label and icon and runs the file dialog for importing.
 */
package com.jalnevia.zxapp.ui.action.fileMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.ImportGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.dialog.ImportResult
import com.jalnevia.zxapp.ui.window.MainWindowState

class ImportAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.import
        desc = I18NUtil.currentSetting.import
        icon = Icons.Toolbar.ImportGreen
    }

    private fun importEnd(result: ImportResult) {
    }

    override fun performAction() {
    }
}
