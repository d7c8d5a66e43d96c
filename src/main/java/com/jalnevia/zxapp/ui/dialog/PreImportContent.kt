package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.action.fileMenu.checkModelToSave
import com.jalnevia.zxapp.ui.action.fileMenu.clearAndReset
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell

@Composable
fun ColumnPanelScope.PreImportContent(importState: NewImportState) {
    TitleColumnCell(LocalZhiXingStrings.current.whereDoYouWantToImportTo)

    Spacer()

    // The current-project radio is disabled when onlyNewProject is set, leaving new project as the
    // only choice.
    RadioColumnCell(LocalZhiXingStrings.current.currentProject, RadioColumnState(!importState.newProject.value, {
        importState.newProject.value = false
    }),
        enabled = !importState.onlyNewProject.value
    )

    Spacer()

    // Picking a new project first runs checkModelToSave, and clearAndReset happens only inside its
    // callback, so the current model is cleared only once that check calls back.
    RadioColumnCell(LocalZhiXingStrings.current.newProject, RadioColumnState(importState.newProject.value, {
        checkModelToSave(importState.mainWindowState) {
            clearAndReset(importState.mainWindowState)
        }
        importState.newProject.value = true
    }))

    if (importState.newProject.value) {

        Spacer()

        TitleColumnCell(LocalZhiXingStrings.current.saveCurrentProject)

        Spacer()

        RadioColumnCell(LocalZhiXingStrings.current.yes, RadioColumnState(importState.save.value, {
            importState.save.value = true
        }), content = {
            NewImportDialogPreImportView4(importState)(this)
        })

        // Name and path rows show only when saving the current project is chosen.
        if (importState.save.value) {

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.name, height = 40.dp, content = { NewImportDialogPreImportView5(importState)(this) })


        }

        if (importState.save.value) {

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.path, height = 40.dp, content = { NewImportDialogPreImportView6(importState)(this) })


        }

    }


}
