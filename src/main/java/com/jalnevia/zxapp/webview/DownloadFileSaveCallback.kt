/*
 * Connects browser download events to the app's dialogs. When a download needs a destination, it
 * opens a save dialog whose filter matches a .zx or .zr suggested name. It shows a progress dialog
 * while the download runs and a success prompt at the end. downloadStart must run first, because
 * the progress calls act only through the handle it stores; downloadEnd clears that handle.
 */
package com.jalnevia.zxapp.webview

import com.jalnevia.common.FileSaveCallback
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.dialog.AutoProgress
import com.jalnevia.zxapp.ui.dialog.FileExtensionInfo

class DownloadFileSaveCallback(
    val state: WebviewState
) : FileSaveCallback {

    private var autoProgress: AutoProgress? = null
    /**
     * The first function sends a percent and message to the progress dialog, and the second closes
     * it. It is null outside a download, so progress calls then do nothing.
     */
    private var progressHandle: Pair<(Int, String) -> Unit, () -> Unit>? = null

    override fun askUserForFilePath(
        suggestedName: String?,
        onSave: (String) -> Unit,
        onCancel: () -> Unit
    ) {
        // A null name or one with neither suffix gives an empty filter list; for example "a.zr"
        // yields only the zr entry.
        val currentResultFileFormat = if (suggestedName?.endsWith(".zx") == true) {
            listOf(
                FileExtensionInfo(
                    I18NUtil.currentSetting.zxDescription,
                    listOf("zx")
                )
            )
        } else if (suggestedName?.endsWith(".zr") == true) {
            listOf(
                FileExtensionInfo(
                    I18NUtil.currentSetting.zrDescription,
                    listOf("zr")
                )
            )
        } else {
            listOf<FileExtensionInfo>()
        }
        println("suggestedName = $suggestedName")
        state.mainWindowState.dialogMgr.saveFile(
            suggestedName,
            currentResultFileFormat,
            cancel = onCancel,
            saveToFile = onSave
        )
    }

    override fun downloadStart() {
        autoProgress = AutoProgress(state.mainWindowState.dialogMgr)
        progressHandle = autoProgress?.startThreadToReceive(
            "下载模型", 0, "下载模型中...", false, 0L
        )
    }

    override fun downloadProcess(percent: Int) {
        progressHandle?.first?.invoke(percent, "下载模型中...")
    }

    override fun downloadEnd() {
        // Reports 100 before closing, so the bar ends full even if the last reported percent was
        // lower.
        progressHandle?.first?.invoke(100, "下载模型中...")
        progressHandle?.second?.invoke()
        autoProgress = null
        progressHandle = null
        state.mainWindowState.dialogMgr.popupTwoStateAffirm(
            "下载成功", I18NUtil.currentSetting.tips
        ) { }
    }

}
