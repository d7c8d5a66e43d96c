/*
 * Opens a saved .zx project. After checkModelToSave, the file dialog returns a path, the domain's
 * preCheckBeforeRestore must accept it, and the load then runs on a new thread while autoProgress
 * shows progress. The AutoProgress field lives as long as the action, so its lastProgressRun flag
 * makes a second open be ignored while an earlier one is still reporting.
 */
package com.jalnevia.zxapp.ui.action.fileMenu

import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.OpenGreen
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.dialog.AutoProgress
import com.jalnevia.zxapp.ui.dialog.FileExtensionInfo
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.updateTitle

class OpenAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    private val autoProgress = AutoProgress(this.mainWindowState.dialogMgr)

    init {
        name = I18NUtil.currentSetting.open
        desc = I18NUtil.currentSetting.open
        icon = Icons.Toolbar.OpenGreen
    }

    override fun performAction() {
        checkModelToSave(mainWindowState) {
            this@OpenAction.mainWindowState.dialogMgr.openFile(
                listOf(
                    FileExtensionInfo(
                        I18NUtil.currentSetting.open,
                        listOf("zx")
                    )
                )
            ) { filePath: String ->
                val filePathString = filePath

                // A false result means the current product type may not open the file. The user
                // sees a hint naming that type, and nothing is cleared.
                val preCheckBeforeRestore = preCheck(this@OpenAction.mainWindowState, filePathString)
                if (!preCheckBeforeRestore) {
                    this.mainWindowState.domain.dialogMgr.popupHint(
                        I18NUtil.currentSetting.theCurrentLicenseCannotOpenThisFile(
                            this.mainWindowState.domain.productTypeManager.getProductTypeString()
                        ),
                    ) {}
                    return@openFile
                }
                if (autoProgress.lastProgressRun) return@openFile
                autoProgress.startThreadToReceive(
                    I18NUtil.currentSetting.openFile,
                    98,
                    I18NUtil.currentSetting.readingFile
                )?.let { (onProgress, onFinish) ->
                    Thread {
                        println("打开项目文件${filePathString}")
                        this@OpenAction.mainWindowState.domain.clearProject()
                        // A file that fails to read throws out of restore; the progress still
                        // ends, so later opens are not refused.
                        try {
                            this@OpenAction.mainWindowState.domain.restore(filePathString)
                            onProgress(100, I18NUtil.currentSetting.readingFile)
                            // The path is stored only after restore returns normally, so a failed
                            // read does not record this file as the save path or update the title.
                            this@OpenAction.mainWindowState.domain.pathManager.saveFilePath = filePathString
                            updateTitle(this@OpenAction.mainWindowState)
                        } finally {
                            onFinish()
                        }
                    }.start()
                }


            }
        }
    }

    /**
     * Thin wrapper over the domain check, run in the dialog callback before any thread starts.
     */
    private fun preCheck(mainWindowState: MainWindowState, filePath: String): Boolean {
        return mainWindowState.domain.preCheckBeforeRestore(filePath)
    }


}
