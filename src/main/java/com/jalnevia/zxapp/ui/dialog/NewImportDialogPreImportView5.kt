package com.jalnevia.zxapp.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnevia.component.input.RSTextInput

/**
 * Row content with an editable file name field bound to the import state.
 */
internal fun NewImportDialogPreImportView5(
    importState: NewImportState,
): @Composable RowScope.() -> Unit = {
        RSTextInput(
            value = importState.fileName.value,
            onValueChange = remember(importState) {
                {
                    importState.fileName.value = it
                }
            },
            isEditable = true,
            modifier = Modifier.width(300.dp),
        )
}
