/*
 * Builds the pre-import dialog body, where the user picks whether to import into the current
 * project or a new one and, for a new one, whether to save the current project first. All choices
 * read and write mutable values held in NewImportState, so changing one recomposes the panel and
 * shows or hides the dependent rows. The helper functions below return composable RowScope lambdas
 * that the cells invoke with their own row scope to place extra controls beside a label.
 */
package com.jalnevia.zxapp.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.jalnevia.zxapp.i18n.LocalZhiXingStrings
import com.jalnevia.zxapp.ui.action.fileMenu.checkModelToSave
import com.jalnevia.zxapp.ui.common.RadioColumnCell
import com.jalnevia.zxapp.ui.common.RadioColumnState
import com.jalnevia.zxapp.ui.common.ColumnPanelScope
import com.jalnevia.zxapp.ui.common.TitleColumnCell
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.remember
import com.jalnevia.zxapp.i18n.localZhiXingStrings
import com.jalnevia.zxapp.ui.common.ZXRadioButtonWithLabel
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import com.jalnevia.component.input.RSTextInput
import androidx.compose.foundation.layout.Spacer
import com.jalnevia.zxapp.ui.common.ZXButtonWhite

@Composable
fun ColumnPanelScope.PreImportContent(importState: NewImportState) {
    TitleColumnCell(LocalZhiXingStrings.current.whereDoYouWantToImportTo)

    Spacer()

    // The current-project option is selected whenever newProject is false, and it is disabled
    // while onlyNewProject is true. Choosing it sets the flag directly, with no save check.
    RadioColumnCell(LocalZhiXingStrings.current.currentProject, RadioColumnState(!importState.newProject.value, {
        importState.newProject.value = false
    }),
        enabled = !importState.onlyNewProject.value
    )

    Spacer()

    // Picking a new project first runs checkModelToSave and is taken once that check calls back;
    // the current model is cleared only when the import goes on (NewImportState.toNextStage), after
    // the save-current-project choice below.
    RadioColumnCell(LocalZhiXingStrings.current.newProject, RadioColumnState(importState.newProject.value, {
        checkModelToSave(importState.mainWindowState) {
            importState.newProject.value = true
        }
    }))

    // The save question and its inputs appear only while newProject is true. Switching back hides
    // them but leaves save, fileName and filePath unchanged.
    if (importState.newProject.value) {

        Spacer()

        TitleColumnCell(LocalZhiXingStrings.current.saveCurrentProject)

        Spacer()

        // Yes is selected when save is true, and No sits in the same row and is selected when save
        // is false. Both write the one flag, so exactly one shows as selected.
        RadioColumnCell(LocalZhiXingStrings.current.yes, RadioColumnState(importState.save.value, {
            importState.save.value = true
        }), content = {
            DoNotSaveRadioButton(importState)(this)
        })

        // The name and path rows test the same flag, so they appear and disappear together, with
        // name above path.
        if (importState.save.value) {

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.name, height = 40.dp, content = { SaveNameInput(importState)(this) })


        }

        if (importState.save.value) {

            Spacer()

            TitleColumnCell(LocalZhiXingStrings.current.path, height = 40.dp, content = { SavePathInputRow(importState)(this) })


        }

    }


}

/**
 * Keying remember on importState keeps one click handler across recompositions until a different
 * state object is passed.
 */
internal fun DoNotSaveRadioButton(
    importState: NewImportState,
): @Composable RowScope.() -> Unit = {
        ZXRadioButtonWithLabel(
            selected = !importState.save.value,
            text = localZhiXingStrings.current.no,
            onClick = remember(importState) {
                {
                    importState.save.value = false
                }
            },
        )
}

internal fun SaveNameInput(
    importState: NewImportState,
): @Composable RowScope.() -> Unit = {
        RSTextInput(
            value = importState.fileName.value,
            onValueChange = remember(importState) {
                {
                    // Every keystroke is written straight into fileName.
                    importState.fileName.value = it
                }
            },
            isEditable = true,
            modifier = Modifier.width(300.dp),
        )
}

/**
 * The read-only field, the gap and the button take 220 + 5 + 75 = 300 dp, which matches the width
 * of the name field.
 */
internal fun SavePathInputRow(
    importState: NewImportState,
): @Composable RowScope.() -> Unit = {
        RSTextInput(
            value = importState.filePath.value,
            onValueChange = remember {
                {
                    // The path is only set through the chooser, so typed edits are ignored.
                }
            },
            isEditable = false,
            modifier = Modifier.width(220.dp),
        )
        Spacer(Modifier.width(5.dp))
        ZXButtonWhite(
            text = localZhiXingStrings.current.selectPath,
            modifier = Modifier.width(75.dp),
            onClick = remember(importState) {
                {
                    // filePath changes only when chooseFile calls back with a value.
                    importState.chooseFile {
                        importState.filePath.value = it
                    }
                }
            },
        )
}
