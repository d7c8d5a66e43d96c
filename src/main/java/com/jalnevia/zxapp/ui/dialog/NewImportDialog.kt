/*
 * Runs an import dialog for one model file and returns either the chosen IModelProcessor or a
 * cancellation to the caller. importFile first builds a NewImportState around an Importer for the
 * file, presets the new-project flags from the detected file type, and then shows the dialog.
 * popupDialog renders importView from that shared state. Closing the window or disposing its
 * content clears the state, so every import needs a fresh importFile call.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindow
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.rememberDialogState

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.io.importer.ImportFileType
import com.jalnevia.zxapp.io.importer.Importer
import com.jalnevia.zxapp.io.importer.fileProcessor.IModelProcessor
import com.jalnevia.zxapp.ui.window.MainWindowState

import java.io.File

class NewImportDialog(mainWindowState: MainWindowState): Dialog<IModelProcessor?>(mainWindowState) {
    private var importState: NewImportState? = null

    fun importFile(file: File, importResult: (IModelProcessor)->Unit, cancel: ()->Unit) {
        importState = NewImportState(mainWindowState, Importer(file.path,mainWindowState.domain))
        importState?.let { importState->
            if (importState.importer.importProcessor.importFileType == ImportFileType.PTH) {
                // A PTH file can only become a new project, so both flags are set to true. For
                // every other type, both start false.
                importState.newProject.value = true
                importState.onlyNewProject.value = true
            } else {
                importState.newProject.value = false
                importState.onlyNewProject.value = false
            }
        }

        // A null result goes to cancel and any processor goes to importResult, so exactly one of
        // the two callbacks runs for each result.
        this.popup { importModelProcessor ->
            if (importModelProcessor==null) {
                cancel()
            } else {
                importResult(importModelProcessor)
            }
        }
    }

    @Composable
    override fun popupDialog(state: DialogState<IModelProcessor?>) {
        // Copied into a local val so the null check below smart-casts, since the mutable property
        // itself cannot be smart-cast.
        val importStateFinal = importState
        if (importStateFinal==null) {
            state.onResult(null)
            return
        }

        DialogWindow(
            onCloseRequest = {
                importState = null
                state.onResult(null)
            },
            title = LocalZhiXingStrings.current.importModel,
            state = rememberDialogState(position = WindowPosition(Alignment.Center), width = 485.dp, height = 460.dp),
            icon = painterResource("icons/icon_title_green.png"),
            resizable = false,
            content = {
                DisposableEffect(Unit) {
                    // Clears the shared state when the window content leaves composition. A later
                    // composition without a new importFile call then hits the null check and
                    // reports null.
                    onDispose {
                        importState = null
                    }
                }
                importView(importStateFinal,state)
            })
    }


}
