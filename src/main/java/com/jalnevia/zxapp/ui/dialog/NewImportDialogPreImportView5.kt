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
internal class NewImportDialogPreImportView5(
    private val importState: NewImportState,
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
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
}
