/*
 * Import action that asks for a file through the dialog manager, limited to the types from
 * getFileExtensionInfo. It passes the chosen path as a File to newImportFile and calls
 * onProcessFinish on the object its callback receives.
 */
package com.jalnevia.zxapp.ui.action.fileMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.ImportGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.dialog.FileExtensionInfo
import com.jalnevia.zxapp.ui.window.MainWindowState
import java.io.File

class NewImportAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.import
        desc = I18NUtil.currentSetting.import
        icon = Icons.Toolbar.ImportGreen
    }

    override fun performAction() {
        this@NewImportAction.mainWindowState.dialogMgr.openFile(
            getFileExtensionInfo(),
        ) { filePath: String ->
            val file = filePath
            this@NewImportAction.mainWindowState.dialogMgr.newImportFile(
                File(file),
            ) {
                it.onProcessFinish()
            }
        }
    }

    /**
     * Builds the dialog filters from three per-format entries, ifc, dwg and pth. It then inserts
     * at index 0 an all-supported entry whose extensions are flattened from them, giving four
     * entries with [ifc, dwg, pth] first. The flatMap runs before the insert, so that entry does
     * not include itself.
     */
    private fun getFileExtensionInfo(): List<FileExtensionInfo> {
        val list = mutableListOf(
            FileExtensionInfo(I18NUtil.currentSetting.ifcDescription, listOf("ifc")),
            FileExtensionInfo(I18NUtil.currentSetting.dwgDescription, listOf("dwg")),
            FileExtensionInfo(I18NUtil.currentSetting.pthDescription, listOf("pth")),
        )
        list.add(
            0, FileExtensionInfo(
                I18NUtil.currentSetting.allSupportedFiles,
                list.flatMap { it.extensions })
        )
        return list
    }


}
