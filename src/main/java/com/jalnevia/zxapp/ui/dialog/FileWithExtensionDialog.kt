/*
 * Shows a file chooser for loading or saving and returns the chosen path as a nullable String.
 * popupDialog reads the three mutable properties each time it composes, so set them before
 * showing.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.window.MainWindowState

class FileWithExtensionDialog(mainWindowState: MainWindowState) : Dialog<String?>(mainWindowState) {
    enum class Mode {
        LOAD,
        SAVE
    }

    var fileMode: Mode = Mode.LOAD

    var extensionList: List<FileExtensionInfo> = emptyList()

    var suggestedName: String? = null

    @Composable
    override fun popupDialog(state: DialogState<String?>) {
        // 标题随当前语言设置变化
        val title = when (fileMode) {
            Mode.LOAD -> LocalZhiXingStrings.current.selectFileToLoad
            Mode.SAVE -> LocalZhiXingStrings.current.selectALocationToSaveFile
        }
        // The title follows fileMode, and state::onResult lets DialogFileI18n deliver its result
        // to this dialog's state.
        DialogFileI18n(fileMode, title, suggestedName, extensionList, state::onResult)
    }

}
