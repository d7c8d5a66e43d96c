/*
 * Holds the New project action and the confirmation helpers that other file actions reuse. Each
 * helper either calls afterCheck at once or opens a three-state dialog, and the answer decides
 * between afterCheck and the optional onCancel, so the caller's work runs only after the user
 * agrees. NewAction chains checkModelToSave into clearAndReset, which resets the domain and its
 * saved path.
 */
package com.jalnevia.zxapp.ui.action.fileMenu

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.jalnevia.component.ico.Icons
import com.jalnevia.component.ico.icons.Toolbar
import com.jalnevia.component.ico.icons.toolbar.NewGreen
import com.jalnevia.io.FileOperations
import com.jalnevia.zxapp.i18n.I18NUtil
import com.jalnevia.zxapp.ui.action.Action
import com.jalnevia.zxapp.ui.window.MainWindowState
import com.jalnevia.zxapp.ui.window.updateTitle

class NewAction(mainWindowState: MainWindowState) : Action(mainWindowState) {
    init {
        name = I18NUtil.currentSetting.new
        desc = I18NUtil.currentSetting.createANewProject
        icon = Icons.Toolbar.NewGreen
    }

    override fun performAction() {
        checkModelToSave(mainWindowState) {
            clearAndReset(mainWindowState)
        }
    }
}

/**
 * Guards actions that would drop unsaved work when needSaveFlag is set. Yes saves first and passes
 * afterCheck on as afterSave, No skips saving and runs afterCheck, and Cancel only logs and calls
 * onCancel.
 */
fun checkModelToSave(mainWindowState: MainWindowState, onCancel: (() -> Unit)? = null, afterCheck: () -> Unit) {
    // check need to save
    if (mainWindowState.domain.needSaveFlag) {
        mainWindowState.dialogMgr.popupThreeStateAffirm(
            I18NUtil.currentSetting.saveFileNow,
            cancelVisible = true,
            onCancel = {
                println(I18NUtil.currentSetting.cancelSave)
                onCancel?.invoke()
            }
        ) { yes: Boolean ->
            if (yes) {
                mainWindowState.save(afterSave = afterCheck, onCancel = onCancel)
            } else {
                afterCheck()
            }
        }
    } else {
        afterCheck()
    }


}


fun checkModelToRun(mainWindowState: MainWindowState, onCancel: (() -> Unit)? = null, afterCheck: () -> Unit) {
    // ask before overwriting an existing run file
    val havaRunFile =
        mainWindowState.domain.pathManager.saveFilePath?.replace("zx", "zpfr")?.let {
            it.isNotEmpty() && FileOperations.checkFileExists(it)
        }
    if (havaRunFile == true) {
        mainWindowState.dialogMgr.popupThreeStateAffirm(
            I18NUtil.currentSetting.runOverrideConfirm,
            cancelVisible = false,
            size = DpSize(325.dp, 152.dp),
            onCancel = { onCancel?.invoke() }
        ) { yes: Boolean ->
            if (yes) {
                afterCheck()
            } else {
                onCancel?.invoke()
            }
        }
    } else {
        afterCheck()
    }

}


/**
 * The path is cleared before updateTitle runs, so the title update sees the new project with no
 * file path.
 */
fun clearAndReset(mainWindowState: MainWindowState) {
    mainWindowState.domain.newProject()
    mainWindowState.domain.pathManager.saveFilePath = null
    updateTitle(mainWindowState)
}
