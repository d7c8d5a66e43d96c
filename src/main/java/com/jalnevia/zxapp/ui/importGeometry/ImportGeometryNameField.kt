/*
 * Shows an editable name field for the imported geometry that rejects blank input. A committed
 * rename goes through the history command manager as an old-to-new pair, so it can be undone.
 */
package com.jalnevia.zxapp.ui.importGeometry

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.jalnevia.zxapp.model.entity.importGeometry.UpdateImportGeometryCommand
import com.jalnevia.zxapp.ui.common.ZXTextInput

@Composable
fun RowScope.ImportGeometryNameField(state: ImportGeometryEntityState){

    // 使用普通的 String
    val nameString = state.name.value


    ZXTextInput(
        nameString,
        onValueChange = {

        },
        validator = {input -> input.isNotBlank()},
        onChanged = { oldValue, newValue ->
            val command = UpdateImportGeometryCommand(state.importGeometryEntity)
            command.name = Pair(oldValue, newValue)
            state.mainWindowState.domain.historyCommandManager.executeCommand(command)
        }
    )
}
