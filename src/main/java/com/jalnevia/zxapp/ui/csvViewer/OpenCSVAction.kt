/*
 * Menu or toolbar action that opens a file chooser limited to the csv extension and hands the
 * chosen path to the onOpenFile callback from the caller. Its label, description and icon are read
 * once from the current language setting when the action is built.
 */
package com.jalnevia.zxapp.ui.csvViewer

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.OpenGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.dialog.FileExtensionInfo
import com.jalnevia.zxapp.ui.window.MainWindowState

class OpenCSVAction(mainWindowState: MainWindowState, private val onOpenFile: (String) -> Unit) :
        Action(mainWindowState) {
    init {
        name = "${I18NUtil.currentSetting.open}... Ctrl+O"
        desc = I18NUtil.currentSetting.open
        icon = Icons.Toolbar.OpenGreen
    }

    override fun performAction() {
        // The dialog manager passes the selected path to fileToOpen, and this action only forwards
        // it, so all reading and checking of the file is left to the callback.
        mainWindowState.dialogMgr.openFile(
            extensionInfo =
                listOf(
                    FileExtensionInfo(
                        description = I18NUtil.currentSetting.csvDescription,
                        extensions = listOf("csv")
                    )
                ),
            fileToOpen = { filePath ->
                onOpenFile(filePath)
            }
        )
    }
}
